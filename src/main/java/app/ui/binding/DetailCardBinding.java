/*
 * Wraps an inflated detail_card view tree and holds typed references to its twelve required
 * children, so callers reach them without repeated findViewById calls. inflate builds the tree
 * from the layout and hands the root to bind. bind looks up each child by id and fails with a
 * NullPointerException naming the first absent id; otherwise it passes them all to the private
 * constructor. The root must be a MaterialCardView, because bind casts it when building the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.google.android.material.card.MaterialCardView;

public final class DetailCardBinding implements ViewBinding {
  /**
   * The card returned by getRoot. It is the view that was passed to bind, not one of the looked-up
   * children.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled by bind from the child whose id is cardTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Filled by bind from the child whose id is subtitleText, not from an id that matches this
   * field's name.
   */
  @NonNull
  public final TextView noteText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private DetailCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull LinearLayout bodyLayout, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull View divider, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull ButtonCV actionButton, @NonNull TextView statusText,
      @NonNull ImageView badgeImage, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyLayout = bodyLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.badgeImage = badgeImage;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout using parent only for its layout parameters, then attaches the view by
   * hand when asked. parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value returned is the card itself
    // rather than parent. With a null parent the card gets no layout parameters from it.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any required child, and by then the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. The view must be a MaterialCardView with every
   * required id somewhere below it.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break from this labelled block skips the return and lands on the throw below, with id
    // still holding the id that failed. For example, if badgeImage is absent, the ten lookups
    // before it succeed and the message names badgeImage's resource.
    missingId: {
      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView, even after
      // every child was found.
      return new DetailCardBinding((MaterialCardView) rootView, titleText, iconImage, bodyLayout,
          labelText, valueText, divider, footerLayout, footerText, actionButton, statusText,
          badgeImage, noteText);
    }
    // getResourceName gives the full package:type/entry name of the failed id. If the id has no
    // name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
