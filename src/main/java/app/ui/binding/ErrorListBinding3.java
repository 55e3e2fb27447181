/*
 * Collects sixteen views under one root into typed fields, among them two RecyclerViews, several
 * cards and a custom error view. inflate adds a layout resource directly to the caller's parent
 * and then binds that parent, so the parent becomes the root. bind checks each view by id in a
 * fixed order and throws a NullPointerException naming the first missing id. An instance is
 * therefore never built with a field left unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorViewHorizontal;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorListBinding3 implements ViewBinding {
  /**
   * The view handed to bind, which is the caller's parent when the binding comes from inflate.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final CardView actionCard;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView closeText;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ErrorListBinding3(@NonNull View root, @NonNull RecyclerView itemList,
      @NonNull AppCompatImageView headerImage, @NonNull CardView headerCard,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatImageView actionImage, @NonNull CardView actionCard,
      @NonNull CustomErrorViewHorizontal errorView, @NonNull RecyclerView secondList,
      @NonNull CardView firstCard, @NonNull CardView secondCard,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView closeText) {
    this.root = root;
    this.itemList = itemList;
    this.headerImage = headerImage;
    this.headerCard = headerCard;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.actionImage = actionImage;
    this.actionCard = actionCard;
    this.errorView = errorView;
    this.secondList = secondList;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.frameContainer = frameContainer;
    this.closeImage = closeImage;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ErrorListBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the layout is inflated into it and it is then used
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the views, so there is no separate
    // addView step.
    inflater.inflate(2131558884, parent);
    // Any children parent already had are searched along with the new ones.
    return bind(parent);
  }

  @NonNull
  public static ErrorListBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the throw; only a full set of views returns
    // from inside it.
    missingId: {
      // The order of these lookups decides which id is named when more than one view is missing.
      id = 2131362539;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362565;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131362698;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131362699;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362701;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362702;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362885;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131362947;
      CardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = 2131362948;
      // The result is cast to the custom view type before the null check; a null value casts
      // without error, so a missing view still reaches the break.
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363741;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131363919;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131363981;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131364170;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131364740;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This id is shared with DetailListBinding and ImageTextItemBinding, which is harmless
      // because each search is limited to the given root.
      id = 2131365156;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      return new ErrorListBinding3(rootView, itemList, headerImage, headerCard, iconImage,
          titleText, subtitleText, captionText, actionImage, actionCard, errorView, secondList,
          firstCard, secondCard, frameContainer, closeImage, closeText);
    }
    // id holds the last id tried, which is the one that was not found, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
