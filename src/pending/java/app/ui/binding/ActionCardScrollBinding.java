/*
 * Binds a layout whose root is a NestedScrollView holding a top image, a card, an icon, an action
 * card view, a constraint Layer helper, a button, a close icon and two text views. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument form inflates
 * unattached, adds the root to parent when attachToParent is true, and binds the root. bind
 * performs nine lookups in a fixed order and returns a binding only when every child is present,
 * otherwise throwing with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.widget.NestedScrollView;

import com.dortedex.net.features.registrations.views.ActionCardCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ActionCardCV actionCard;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageTop;

  /**
   * A Layer is a ConstraintLayout helper that groups referenced views so they can be transformed
   * together.
   */
  @NonNull
  public final Layer layer;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  private ActionCardScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView imageTop, @NonNull CardView cardContainer,
      @NonNull AppCompatImageView imageIcon, @NonNull ActionCardCV actionCard,
      @NonNull Layer layer, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView titleText,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.imageTop = imageTop;
    this.cardContainer = cardContainer;
    this.imageIcon = imageIcon;
    this.actionCard = actionCard;
    this.layer = layer;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root, so the caller's
    // container must supply them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCardScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the scroll view itself, which bind casts.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookup order is top image, card, icon, action card, layer, button, close icon, title, body.
    // The constructor follows the same order, so its argument list matches the order in which ids
    // are checked.
    missingId: {
      id = 2131362076;
      AppCompatImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = 2131362516;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131363393;
      ActionCardCV actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = 2131364630;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = 2131364721;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365025;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131365061;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365062;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a root of another type throws
      // ClassCastException after all nine lookups succeed.
      return new ActionCardScrollBinding((NestedScrollView) rootView, imageTop, cardContainer,
          imageIcon, actionCard, layer, actionButton, closeIcon, titleText, bodyText);
    }
    // id holds the failed lookup. If the layer is missing, the button, the close icon and both
    // texts are never checked, and only the layer's id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
