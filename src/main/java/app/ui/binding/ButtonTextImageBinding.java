/*
 * Gives typed access to a button, an icon and two text views that a layout places directly inside
 * a caller's parent. inflate adds the layout's views to that parent and binds against the parent
 * itself, so getRoot returns the parent. bind can also be called on any view that already holds
 * the children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private ButtonTextImageBinding(@NonNull View rootView, @NonNull ButtonCV button,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the name parent before inflating, since without a parent the views would have
    // nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When a parent is given, this overload attaches the views and returns the parent, so its
    // result is not needed here.
    inflater.inflate(2131558916, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonTextImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups run in the order button, title, icon, subtitle. If title and icon are both absent,
    // only the title's id is reported.
    missingId: {
      id = 2131362456;
      ButtonCV button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363310;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ButtonTextImageBinding(rootView, button, iconImage, subtitleText, titleText);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
