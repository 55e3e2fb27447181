/*
 * Binds the item_image_text layout, whose ConstraintLayout root contains a divider, an image and a
 * text view. inflate creates the layout and passes its root to bind, which resolves the three
 * views in the order divider, imageView, textView and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ImageTextBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  private ImageTextBinding4(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding4 bind(@NonNull View rootView) {
    int id;
    // On a failed lookup control leaves the block with id still set to the ID just searched, so
    // the error names that view; for example, a layout lacking imageView reports imageView even if
    // textView is also absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ImageTextBinding4((ConstraintLayout) rootView, divider, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root get layout params from the parent; the
    // addView below attaches it only on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageTextBinding4.bind(root);
  }
}
