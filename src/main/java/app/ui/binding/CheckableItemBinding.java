/*
 * Binds four children of a layout that is inflated straight into a caller's parent, so that parent
 * becomes the root this binding reports. inflate adds the layout's views to parent and then binds
 * against parent. bind checks the four IDs in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView subtitleText;

  private CheckableItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.checkBox = checkBox;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the merge layout directly into {@code parent} and binds against it. */
  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this explicit check makes a null parent
    // fail at once with the argument's name instead of later inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent. Its return value is ignored
    // because the lookups below search parent itself.
    inflater.inflate(2131558901, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362772;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = 2131363293;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364916;
      AppCompatCheckBox switchCompat = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = 2131365136;
      TextView supportText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type can serve as root as long as all four
      // children are found under it.
      return new CheckableItemBinding(rootView, headlineText, iconView, switchCompat, supportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
