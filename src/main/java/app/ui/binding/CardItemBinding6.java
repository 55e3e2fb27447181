/*
 * Binds the seven required children of an item layout whose root is a CardView and exposes them as
 * final fields. inflate always inflates without attaching, optionally adds the root to the given
 * parent, then passes it to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only the three-argument inflate
 * exists, so callers with no parent pass null and false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.ButtonCV;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class CardItemBinding6 implements LayoutBinding {
  /**
   * The same view bind received, narrowed to CardView; exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView secondIconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayoutCompat linearLayoutContent;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private CardItemBinding6(@NonNull CardView rootView, @NonNull ButtonCV actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull AppCompatImageView secondIconImage, @NonNull TextView descriptionText,
      @NonNull LinearLayoutCompat linearLayoutContent, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.secondIconImage = secondIconImage;
    this.descriptionText = descriptionText;
    this.linearLayoutContent = linearLayoutContent;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false applies the parent's layout params to the card root
   * without adding the card to it.
   */
  @NonNull
  public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card itself rather than the parent.
    View root = inflater.inflate(2131559364, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding6 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // A break skips the constructor call entirely, so no partly filled binding is ever created.
    missingId: {
      id = 2131361862;
      ButtonCV actionButton = (ButtonCV) ViewFinder.findChildView(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361873;
      AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362120;
      TextView titleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is also bound as the icon in PackageDetailCardBinding and the arrow image in
      // ProductSummaryBinding.
      id = 2131363291;
      AppCompatImageView secondIconImage = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (secondIconImage == null) {
        break missingId;
      }

      id = 2131364178;
      TextView descriptionText = (TextView) ViewFinder.findChildView(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364231;
      LinearLayoutCompat linearLayoutContent = (LinearLayoutCompat) ViewFinder.findChildView(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      // The casts throw ClassCastException if a view under the id has another type; only a null
      // result from ViewFinder.findChildView is reported as missing.
      id = 2131364233;
      AppCompatTextView footerText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Relies on the layout's root element being a CardView, otherwise this cast throws.
      return new CardItemBinding6((CardView) rootView, actionButton, iconImage, titleText,
          secondIconImage, descriptionText, linearLayoutContent, footerText);
    }
    // Runs only after a break, when id holds the first child that could not be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
