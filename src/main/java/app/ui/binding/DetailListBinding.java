/*
 * Holds typed references to twenty-one views found under one root view, so callers reach them
 * through fields instead of repeated id lookups. inflate expands a layout resource straight into
 * the given parent and then binds that parent, so the parent itself becomes the root. bind can
 * also be called on its own for a tree that already holds the layout. It looks the views up one at
 * a time in a fixed order and throws a NullPointerException naming the first id it cannot find, so
 * a binding is only built when every field can be set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailListBinding implements ViewBinding {
  /**
   * The view that bind received; after inflate this is the caller's parent, not a view created by
   * the inflation.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final CardView footerCard;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null; the constructor only stores them.
   */
  private DetailListBinding(@NonNull View root, @NonNull AppCompatImageView avatarImage,
      @NonNull TextView nameText, @NonNull LinearLayout infoLayout, @NonNull TextView dateText,
      @NonNull ImageView arrowImage, @NonNull LinearLayout detailLayout,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull CardView cardContainer,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatImageView actionIcon,
      @NonNull ImageView badgeImage, @NonNull TextView captionText, @NonNull TextView summaryText,
      @NonNull RecyclerView recyclerList, @NonNull FrameLayout emptyContainer,
      @NonNull TextView statusText, @NonNull AppCompatImageView statusIcon,
      @NonNull TextView footerText, @NonNull TextView extraText, @NonNull CardView footerCard) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.dateText = dateText;
    this.arrowImage = arrowImage;
    this.detailLayout = detailLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.cardContainer = cardContainer;
    this.actionLayout = actionLayout;
    this.actionIcon = actionIcon;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.recyclerList = recyclerList;
    this.emptyContainer = emptyContainer;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.footerText = footerText;
    this.extraText = extraText;
    this.footerCard = footerCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The layout is attached to parent during inflation, so a null parent is rejected up front with
   * a NullPointerException whose message is "parent", before anything is inflated.
   */
  @NonNull
  public static DetailListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because the binding is built from parent instead.
    inflater.inflate(2131558810, parent);
    // bind searches all of parent's children, including views parent held before this call, so an
    // older child with one of these ids can be returned in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below, while success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order; when several views are missing, only the first one in
      // this order is reported.
      id = 2131362251;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362591;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362605;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362607;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362633;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362634;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131362638;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362778;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362830;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131362974;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363276;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131363291;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131364373;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364374;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131364448;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131364587;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = 2131364589;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364590;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131364961;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // ErrorListBinding3 and ImageTextItemBinding look up this same id; each search covers only
      // the root passed in, so every binding finds its own view.
      id = 2131365156;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131365697;
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null views.
      return new DetailListBinding(rootView, avatarImage, nameText, infoLayout, dateText,
          arrowImage, detailLayout, valueText, labelText, cardContainer, actionLayout, actionIcon,
          badgeImage, captionText, summaryText, recyclerList, emptyContainer, statusText,
          statusIcon, footerText, extraText, footerCard);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the missing view; getResourceName turns the number into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
