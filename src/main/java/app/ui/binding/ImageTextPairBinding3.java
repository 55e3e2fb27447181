/*
 * Binds a ConstraintLayout layout that pairs two images with two texts around a divider view.
 * inflate builds the root, adds it to the parent only on request and hands it to bind. bind looks
 * the five children up in a fixed order and fails on the first one absent. Callers without a
 * parent pass null and false to get a detached root.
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

public final class ImageTextPairBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Kept as a plain View; bind does no cast for it, so any view class under its ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView secondText;

  private ImageTextPairBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView firstText,
      @NonNull View divider, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.divider = divider;
    this.secondImage = secondImage;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout parameters here; attaching happens below
    // so that root is the inflated layout rather than the parent.
    View root = inflater.inflate(2131559241, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Lookups run in this order: first image, first text, divider, second image, second text. If
    // the divider and the second text are both absent, the divider is reported since its check
    // comes first.
    missingId: {
      id = 2131361957;
      AppCompatImageView firstImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView firstText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362848;
      // Unlike the other lookups this one has no cast, so only an absent view can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView secondImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364178;
      AppCompatTextView secondText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ImageTextPairBinding3((ConstraintLayout) rootView, firstImage, firstText, divider,
          secondImage, secondText);
    }
    // Reached only through a break; id holds the failing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
