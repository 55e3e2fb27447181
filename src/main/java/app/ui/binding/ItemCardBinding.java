/*
 * Binds an action button, an icon and a label that are inflated straight into a caller-supplied
 * parent, so the parent itself serves as the binding root. Here inflate takes a required parent
 * and runs bind on that parent. The root is typed as plain View, and there is no getRootLayout
 * accessor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate, that is the parent passed in, not a view
   * created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  private ItemCardBinding(@NonNull View rootView, @NonNull ImageButton actionButton,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to parent, and bind then searches parent, so a
    // null parent would leave nothing to bind against; the check fails early with a named
    // exception instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call adds the layout's views into parent and returns parent, so
    // the return value is dropped and parent is bound below.
    inflater.inflate(2131558867, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362083;
      ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363962;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // No cast is applied to the root, so a root of any View type is accepted.
      return new ItemCardBinding(rootView, actionButton, iconView, labelText);
    }
    // id names the first of the three lookups that returned null, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
