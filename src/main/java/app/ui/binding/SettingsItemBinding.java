/*
 * Binds a layout inflated straight into a caller's parent, with that parent as root, to a
 * LinearLayoutCompat, a CardView, two text views, a SwitchCompat and a nested LinearHeaderBinding.
 * bind first resolves the five direct views by id. It then finds the included view and passes it
 * to LinearHeaderBinding.bind, so the nested binding is built only after every other lookup has
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Holds a nested binding rather than a View, so the included layout's own children are reached
   * through this field.
   */
  @NonNull
  public final LinearHeaderBinding includedLayout;

  private SettingsItemBinding(@NonNull View rootView, @NonNull LinearLayoutCompat container,
      @NonNull CardView card, @NonNull AppCompatTextView title, @NonNull SwitchCompat toggle,
      @NonNull AppCompatTextView subtitle, @NonNull LinearHeaderBinding includedLayout) {
    this.rootView = rootView;
    this.container = container;
    this.card = card;
    this.title = title;
    this.toggle = toggle;
    this.subtitle = subtitle;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation is not enforced at run time; a null parent
    // fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate always attaches the content to the parent, and bind then uses the
    // parent as root.
    inflater.inflate(2131558800, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362060;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362655;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362768;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364987;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131365106;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365642;
      // Kept as a plain View because this method only checks that it is present; its own children
      // are resolved by the nested bind call.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Called only after the included view is found. Anything this call throws propagates out of
      // this method unchanged and bypasses the missing-id message below.
      LinearHeaderBinding binding_includedLayout = LinearHeaderBinding.bind(includedLayout);

      return new SettingsItemBinding(rootView, container, card, title, toggle, subtitle,
          binding_includedLayout);
    }
    // Covers only the six lookups in this method; the id reported is whichever one was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
