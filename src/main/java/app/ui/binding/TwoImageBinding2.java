/*
 * Binds two_image, a FrameLayout root holding two image views found by the ids background and
 * stamp. bind looks them up in that order, throws a NullPointerException naming the first missing
 * id, and otherwise stores both views with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class TwoImageBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  private TwoImageBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so bind always receives the
    // layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageBinding2 bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // firstImage comes from background and secondImage from stamp. The field names carry no id,
      // so check this mapping before reusing either field.
      id = R.id.background;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.stamp;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a missing image is
      // reported before a wrong root type.
      return new TwoImageBinding2((FrameLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
