/*
 * Exposes the eleven views of a phone-number registration screen whose root is a NestedScrollView.
 * Callers can inflate it standalone with the one-argument inflate, inflate it against a parent
 * with optional attachment, or call bind on a view they already have. bind resolves the ten
 * children one by one and stops at the first absent id, throwing a NullPointerException that names
 * it, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.login.ui.views.BannerRegisterPhoneNumberCV;
import com.dortedex.net.features.registrations.views.NumberFieldCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterPhoneNumberBinding implements ViewBinding {
  /**
   * The scroll container returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerRegisterPhoneNumberCV bannerView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ButtonCV submitButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NumberFieldCv phoneField;

  /**
   * hintText uses the same id value as subtitleText in ActionCardBinding; each binding resolves it
   * separately inside its own root.
   */
  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView errorText;

  private RegisterPhoneNumberBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerRegisterPhoneNumberCV bannerView, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatTextView titleText, @NonNull TextView descriptionText,
      @NonNull ButtonCV submitButton, @NonNull AppCompatImageView closeImage,
      @NonNull CardView cardView, @NonNull NumberFieldCv phoneField,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView errorText) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
    this.closeImage = closeImage;
    this.cardView = cardView;
    this.phoneField = phoneField;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; keeping attachToRoot false makes inflate return
    // the new root, so bind receives that root rather than parent, and addView attaches it when
    // requested.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPhoneNumberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // For example, if banner, logo, title and description resolve but submitButton does not, id is
    // 2131363959 when control leaves this block and the remaining five lookups never run.
    missingId: {
      id = 2131362129;
      BannerRegisterPhoneNumberCV bannerView = (BannerRegisterPhoneNumberCV) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131362225;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363196;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363959;
      ButtonCV submitButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131363962;
      AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131363983;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364247;
      // The view under this id must be a NumberFieldCv or a subclass of it, or the cast throws
      // ClassCastException.
      NumberFieldCv phoneField = (NumberFieldCv) ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131365177;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // All ten children are non-null here; the NestedScrollView cast on the root is the last step
      // that can throw.
      return new RegisterPhoneNumberBinding((NestedScrollView) rootView, bannerView, logoImage,
          titleText, descriptionText, submitButton, closeImage, cardView, phoneField, hintText,
          errorText);
    }
    // The id resolved here is always the one whose lookup returned null, since every break follows
    // the assignment for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
