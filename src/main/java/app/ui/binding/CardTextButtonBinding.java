/*
 * Binds a CardView-rooted layout that holds a title, an image, a subtitle and one ButtonCV action
 * button. inflate creates the tree, attaches it to parent when asked and calls bind. bind finds
 * the four children by id in order and either returns a fully populated binding or throws for the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonCV actionButton;

  /**
   * Reached only through bind, after all four views were found.
   */
  private CardTextButtonBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView image, @NonNull TextView subtitleText,
      @NonNull ButtonCV actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.image = image;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent supply layout parameters without adding the
   * view. The explicit addView then attaches it, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static CardTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559251, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView for the final cast to succeed. The child views are checked only
   * for presence; each cast throws ClassCastException if the view found has an incompatible type.
   */
  @NonNull
  public static CardTextButtonBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // The first failed lookup leaves id at that view's value. For example, a missing subtitle
    // leaves id at 2131364178, and that resource's name is reported below.
    missingId: {
      id = 2131362778;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362869;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364178;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364763;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new CardTextButtonBinding((CardView) rootView, titleText, image, subtitleText,
          actionButton);
    }
    // Runs only after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
