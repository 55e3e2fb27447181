/*
 * Binds the progress_layout card, a CardView with two images, a title, a ProgressBar and a value
 * text, to typed fields. inflate creates the card from its layout and may add it to a parent
 * before calling bind. bind resolves each child by id and either returns the holder or throws with
 * the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Declared as the platform ImageView, unlike iconImage, so the view under the img id need not be
   * an AppCompat widget.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView value;

  private ProgressCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView iconImage,
      @NonNull ImageView img, @NonNull AppCompatTextView title, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.img = img;
    this.title = title;
    this.progress = progress;
    this.value = value;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the card itself, which bind then
    // casts. parent only supplies layout params.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The CardView cast runs only after all five lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new ProgressCardBinding((CardView) rootView, iconImage, img, title, progress, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
