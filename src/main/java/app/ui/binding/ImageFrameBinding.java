/*
 * Binds the image_frame layout, a FrameLayout whose one required child is an ImageView, and gives
 * callers that view through a typed field. inflate creates the tree and bind checks for the child,
 * throwing with its resource name if the lookup finds nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBtn;

  private ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBtn) {
    this.rootView = rootView;
    this.imgBtn = imgBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the FrameLayout itself, which bind must receive for
    // its cast to work.
    View root = inflater.inflate(R.layout.image_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFrameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      // findChildViewById searches below the root, so a root that itself carries img_btn does not
      // satisfy this lookup.
      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-FrameLayout root fails with ClassCastException
      // only once the ImageView was found.
      return new ImageFrameBinding((FrameLayout) rootView, imgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
