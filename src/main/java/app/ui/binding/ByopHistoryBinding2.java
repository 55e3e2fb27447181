/*
 * Wraps a history-entry layout whose root is a ConstraintLayout and exposes eight child views as
 * final fields: a frame, two image types, a ByopHistoryCV card and three text views. Both inflate
 * overloads inflate the layout detached and then hand the new root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all eight are present. The
 * one-argument inflate passes a null parent and no attachment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.features.byop.others.ui.views.ByopHistoryCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ByopHistoryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ByopHistoryCV historyCard;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView amountText;

  private ByopHistoryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFrame, @NonNull ImageView icon,
      @NonNull ByopHistoryCV historyCard, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView amountText) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.icon = icon;
    this.historyCard = historyCard;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.dateText = dateText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByopHistoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByopHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the view stays
    // detached; attaching is done separately below, so the view returned here is the inflated root
    // and not the parent.
    View root = inflater.inflate(2131558454, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopHistoryBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The IDs are checked in this order, so if several children are missing, only the first one
      // here, the container frame, is reported.
      id = 2131362081;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = 2131362084;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362463;
      ByopHistoryCV historyCard = ViewBindings.findChildViewById(rootView, id);
      if (historyCard == null) {
        break missingId;
      }

      id = 2131364266;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131364267;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131364961;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131365728;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a ConstraintLayout
      // then fails with a ClassCastException rather than the missing-view message.
      return new ByopHistoryBinding2((ConstraintLayout) rootView, containerFrame, icon,
          historyCard, leadingIcon, trailingIcon, titleText, dateText, amountText);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, which makes
    // the message readable; it throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
