/*
 * Binds an ImageView, a TextView and an AppCompatButton that are inflated straight into a
 * caller-supplied container. inflateInto attaches the layout's views to parent and then calls bind
 * on parent itself, so the container becomes the binding's root. bind also accepts any existing
 * view. It throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatButton actionButton;

  private ImageTextButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the container is needed both as the
    // inflation target and as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // inflate directly into the provided container
    inflater.inflate(2131558893, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131363317;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131365059;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365179;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is made and any container type is accepted as
      // root.
      return new ImageTextButtonBinding(rootView, imageView, textView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
