/*
 * Binds a layout whose ConstraintLayout root is also exposed as container, with two plain views
 * and an image found inside it. inflate builds the tree and hands it to bind. bind reuses the root
 * for container, looks up the other three views by id, and throws for the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView image;

  private OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull View topView, @NonNull View bottomView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.topView = topView;
    this.bottomView = bottomView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets the parent's layout params; attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(2131559587, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131364811;
      // Held as a plain View with no cast, so any view class with this id is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131364835;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131364844;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new OverlayBinding((ConstraintLayout) rootView, container, topView, bottomView, image);
    }
    // For example, if topView and bottomView are found but the image is not, the image's id is the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
