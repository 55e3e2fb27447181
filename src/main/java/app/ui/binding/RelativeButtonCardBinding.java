/*
 * Binds a RelativeLayout-rooted layout that holds title, subtitle and price text views, an
 * AppCompatButton and a nested CardView. inflate creates the tree and optionally attaches it to
 * parent. bind then resolves the five children by id in a fixed order. The binding is created only
 * when all five are present; otherwise an exception names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The CardView is a child field here, not the root, which getRoot returns as the RelativeLayout.
 */
public final class RelativeButtonCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Reached only from bind, so every argument is a view that was found.
   */
  private RelativeButtonCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatTextView subtitleText, @NonNull CardView card,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.card = card;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters only during inflation. Attaching is a separate addView,
   * so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static RelativeButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed. A found view of the wrong
   * type fails at its own cast.
   */
  @NonNull
  public static RelativeButtonCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // Order is title, action button, subtitle, card, price. If the card is absent, id stays
    // 2131365561 and the price text is never looked up.
    missingId: {
      id = 2131362315;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362344;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362822;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365561;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131365592;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new RelativeButtonCardBinding((RelativeLayout) rootView, titleText, actionButton,
          subtitleText, card, priceText);
    }
    // Runs only after a break, turning the last tried id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
