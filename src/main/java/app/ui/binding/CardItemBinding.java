/*
 * Holds typed references to the views of one card layout: a CardView root with two ButtonCV
 * buttons, a divider, a close ImageButton, an image and three text views. inflate builds the view
 * tree from a fixed layout resource, adds it to a parent if asked, and passes it to bind. bind
 * looks up each required child by resource id in a fixed order. It builds the binding only when
 * every lookup succeeds; otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and is called only from bind, so every public field holds a view that
 * was actually found.
 */
public final class CardItemBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which returns it typed as a CardView rather than a plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  private CardItemBinding(@NonNull CardView rootView, @NonNull ButtonCV primaryButton,
      @NonNull View divider, @NonNull ButtonCV secondaryButton, @NonNull ImageButton closeButton,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only so the root gets layout parameters from it; attaching is
   * done separately. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558776, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eight required ids, whether from inflate or an
   * existing hierarchy. rootView itself must be a CardView, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // Each null result breaks out of this labelled block, so later ids are never checked. For
    // example, if the primary button is found but the divider is not, id stays at 2131362099 and
    // that resource's name goes into the message.
    missingId: {
      id = 2131361862;
      ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362099;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362567;
      ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362621;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363416;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364465;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364902;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new CardItemBinding((CardView) rootView, primaryButton, divider, secondaryButton,
          closeButton, image, titleText, subtitleText, priceText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
