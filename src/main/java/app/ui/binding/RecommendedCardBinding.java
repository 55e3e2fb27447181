/*
 * Binds a product card view and an image under a FrameLayout root. inflate builds the layout,
 * optionally attaches it, and calls bind. bind resolves the two ids in order and returns the
 * holder, or throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.features.products.ui.views.dashboard.ProductRecommendedCardCV;

public final class RecommendedCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProductRecommendedCardCV card;

  @NonNull
  public final AppCompatImageView image;

  private RecommendedCardBinding(@NonNull FrameLayout rootView,
      @NonNull ProductRecommendedCardCV card, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent alone decides whether addView runs, and then
    // parent must be non-null.
    View root = inflater.inflate(2131559336, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If card is missing, image is never looked up, and the message names only the card's id,
    // 2131364467.
    missingId: {
      id = 2131364467;
      ProductRecommendedCardCV card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131364528;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, even if both children were
      // found.
      return new RecommendedCardBinding((FrameLayout) rootView, card, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
