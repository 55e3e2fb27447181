/*
 * Holds typed references to the views of one layout whose root is a FrameLayout, so callers reach
 * its children through fields instead of repeated lookups. inflate builds the view tree and hands
 * it to bind. bind finds each required child under the root and either returns a fully filled
 * binding or throws. Instances are created only through bind and never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Not filled by a child lookup: bind assigns the root view itself here, so container and the
   * view returned by getRoot are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  private CardButtonBinding(@NonNull FrameLayout rootLayout, @NonNull ButtonCV button,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull CardView card, @NonNull AppCompatImageView iconImage,
      @NonNull FrameLayout container, @NonNull AppCompatTextView labelText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.card = card;
    this.iconImage = iconImage;
    this.container = container;
    this.labelText = labelText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and a non-null parent only supplies layout params for the root.
    // Inflating with attach set to true would return the parent, so attaching is done separately
    // and bind always receives the layout's own root.
    View root = inflater.inflate(2131559009, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For example, if the title lookup fails, id keeps the
    // second value and that resource name is reported.
    missingId: {
      id = 2131362604;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362606;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362769;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362814;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131363285;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = 2131365115;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CardButtonBinding((FrameLayout) rootView, button, titleText, subtitleText, card,
          iconImage, container, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
