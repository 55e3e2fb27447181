/*
 * Holds the views of the card_image layout: inflate builds the layout and passes its root to bind,
 * which looks up the single image view by ID and wraps it together with the root card. Instances
 * come only from bind, so both fields are always set on any binding that exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class CardImageBinding5 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  private CardImageBinding5(@NonNull CardView rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding5 bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the labelled block is left with id still holding the requested ID, so the
    // exception names the view that was absent, in the form package:id/name.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other root type makes this cast throw
      // ClassCastException.
      return new CardImageBinding5((CardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardImageBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardImageBinding5.bind(root);
  }
}
