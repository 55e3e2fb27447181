/*
 * Binds a ConstraintLayout form layout to eight children: an editable gift card view, a tab
 * layout, an alert view, a number field, a ButtonCV, an image, a divider and a helper text. The
 * only inflate inflates detached, adds the root to parent when asked and then calls bind. bind
 * resolves each child by ID in a fixed sequence. Any absent child stops binding with an NPE naming
 * that ID, and the root is cast to ConstraintLayout only once every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.features.prisaRa.ui.views.EditableGiftCardCV;
import com.dortedex.net.features.registrations.views.NumberFieldCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrisaRaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditableGiftCardCV giftCardInput;

  @NonNull
  public final TabLayoutCV tabLayout;

  @NonNull
  public final AlertCV alertView;

  @NonNull
  public final NumberFieldCv numberField;

  @NonNull
  public final ButtonCV submitButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView helperText;

  private PrisaRaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditableGiftCardCV giftCardInput, @NonNull TabLayoutCV tabLayout,
      @NonNull AlertCV alertView, @NonNull NumberFieldCv numberField,
      @NonNull ButtonCV submitButton, @NonNull AppCompatImageView iconImage,
      @NonNull View divider, @NonNull AppCompatTextView helperText) {
    this.rootView = rootView;
    this.giftCardInput = giftCardInput;
    this.tabLayout = tabLayout;
    this.alertView = alertView;
    this.numberField = numberField;
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.divider = divider;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrisaRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; the view it returns is the layout
    // root that bind and getRoot work with.
    View root = inflater.inflate(2131558756, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrisaRaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Order matters only for the error: a layout lacking both the gift card view and the helper
      // text reports the gift card view's ID, since that check runs first.
      id = 2131362502;
      EditableGiftCardCV giftCardInput = ViewBindings.findChildViewById(rootView, id);
      if (giftCardInput == null) {
        break missingId;
      }

      id = 2131362563;
      TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363409;
      AlertCV alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = 2131363424;
      NumberFieldCv numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = 2131364209;
      ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131364269;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364862;
      // Declared as View, so the check passes for any view with this ID, whatever its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365107;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast fails with
      // ClassCastException if the root is some other view type.
      return new PrisaRaBinding((ConstraintLayout) rootView, giftCardInput, tabLayout,
          alertView, numberField, submitButton, iconImage, divider, helperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
