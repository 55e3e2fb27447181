/*
 * Binds the lottie_item layout, which holds an image view, title and description text views, and a
 * LottieImageCV under a ConstraintLayout root. inflate creates the layout, adds it to a parent
 * only when asked, and hands the new root to bind. bind requires all four children and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;
import com.dortedex.net.customViews.LottieImageCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * The view found under lottie_image is cast to this type on assignment, so a view of a different
   * class with that ID throws ClassCastException.
   */
  @NonNull
  public final LottieImageCV lottieImage;

  @NonNull
  public final TextView descriptionText;

  private LottieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView titleText,
      @NonNull LottieImageCV lottieImage, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.lottieImage = lottieImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.lottie_item, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a failed lookup can be reported by name.
    int id;
    // image_view is checked first. If several views are missing, the earliest in this order is the
    // one named.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lottie_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lottie_image;
      LottieImageCV lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type is.
      return new LottieItemBinding((ConstraintLayout) rootView, imageView, titleText, lottieImage,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
