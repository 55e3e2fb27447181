/*
 * Binds a SurfaceView held in a FrameLayout root. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, optionally attaches it to a parent, and calls
 * bind. bind finds the surface by ID and builds the binding, or throws NullPointerException naming
 * that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurfaceFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private SurfaceFrameBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and without parent-derived
    // layout params; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the following addView does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(2131558494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurfaceFrameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131362472;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the lookup, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new SurfaceFrameBinding((FrameLayout) rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
