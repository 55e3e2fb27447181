/*
 * Holds typed references to the five child views of a card item layout whose root is a CardView.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException that names the first id it cannot
 * find. A caller gets back one object that keeps the root and its children ready to be filled in,
 * and separate instances share no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class CardItemBinding4 implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    private final CardView cardView;

    private CardItemBinding4(
            @NonNull CardView cardView,
            @NonNull View divider,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView priceText) {
          this.cardView = cardView;
          this.divider = divider;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.iconImage = iconImage;
          this.priceText = priceText;
    }

    @NonNull
    public CardView getCardView() {
      return cardView;
    }

    @Override
    @NonNull
    public View getRoot() {
      // Returns the same object as getCardView, typed as a plain View to satisfy ViewBinding.
      return getCardView();
    }

    @NonNull
    public static CardItemBinding4 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater give the new root layout params
      // that suit parent without adding it yet. Adding happens on the next line, and only when the
      // caller asks for it.
      View root = inflater.inflate(R.layout.item_category_card, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      // Each failed lookup breaks out of this labelled block while id still holds the id that
      // failed, so the code after the block can name it. For example, if title_text is absent, id
      // equals R.id.title_text at the break, and later ids are never checked.
      missingId: {
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.subtitle_text;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.icon_image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = R.id.price_text;
        AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
          break missingId;
        }

        // The cast assumes the layout root is a CardView and throws ClassCastException otherwise.
        // It runs only after all five children were found.
        return new CardItemBinding4((CardView) rootView, divider, titleText, subtitleText,
            iconImage, priceText);
      }
      // getResourceName turns the numeric id into its package:type/entry name, which makes the
      // error readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
