/*
 * Exposes two image views and a LottieImageCV from a layout inflated straight into a supplied
 * parent. inflate adds the layout's children to that parent, and bind then finds all three by ID
 * below it. The parent is kept as the root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.LottieImageCV;

public final class ImagePairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LottieImageCV lottieImage;

  private ImagePairBinding(@NonNull View rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull LottieImageCV lottieImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.lottieImage = lottieImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; the result of inflate is ignored because bind searches the parent, which
    // now holds the new views.
    inflater.inflate(2131558911, parent);
    return bind(parent);
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Each of the three lookups follows the same steps: assign id, search, break on null. A view
    // present under the ID but of a different class fails the cast with ClassCastException
    // instead.
    missingId: {
      id = 2131363206;
      AppCompatImageView firstImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363207;
      AppCompatImageView secondImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363972;
      LottieImageCV lottieImage = (LottieImageCV) ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      return new ImagePairBinding(rootView, firstImage, secondImage, lottieImage);
    }
    // Only reachable after a break, so id names the first of the three views not found. For
    // example, if both images are found but the LottieImageCV is not, the LottieImageCV is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
