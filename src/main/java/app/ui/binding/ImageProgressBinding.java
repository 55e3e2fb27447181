/*
 * Binds a layout whose views are added directly into a caller's parent rather than under a root of
 * their own: four images, a progress bar and a text view. inflate inflates into the parent,
 * attaching at once, and then binds the parent itself, so the parent becomes this holder's root.
 * bind checks all six views by ID in a fixed order and throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was bound; after inflate it is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final AppCompatTextView titleView;

  private ImageProgressBinding(@NonNull View rootView, @NonNull ImageView firstImageView,
      @NonNull ImageView fourthImageView, @NonNull ProgressBar progressBar,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.fourthImageView = fourthImageView;
    this.progressBar = progressBar;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and it is then bound as the
    // root, so null is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because bind then searches parent.
    inflater.inflate(2131558985, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order follows ascending IDs rather than field names: firstImageView,
    // secondImageView and thirdImageView, then progressBar before fourthImageView, then titleView.
    missingId: {
      id = 2131362084;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362623;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131363049;
      ImageView thirdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131363933;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364609;
      ImageView fourthImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the lookup order, with fourthImageView
      // passed second.
      return new ImageProgressBinding(rootView, firstImageView, fourthImageView, progressBar,
          secondImageView, thirdImageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
