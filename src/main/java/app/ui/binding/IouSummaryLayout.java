/*
 * Binds a summary card with a title, an amount, an icon, a logo, two buttons, a container and a
 * summary view under a RelativeLayout root. inflate produces the tree, optionally attaches it to a
 * parent, and calls bind, which looks up nine required children in a fixed order and aborts with a
 * NullPointerException naming the first absent one. Only when all nine are found is the instance
 * built, so every public field is non-null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.iou.customviews.IouSummaryCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IouSummaryLayout implements ViewBinding {
  /**
   * rootView stays private and is reached through getRoot, which returns it typed as
   * RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * primaryButton and secondaryButton share the ButtonCV type, so they are told apart only by the
   * id each was bound from.
   */
  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final LinearLayoutCompat summaryContainer;

  @NonNull
  public final IouSummaryCV summaryView;

  @NonNull
  public final TextView titleText;

  /**
   * Being private, the constructor is only reached from bind, after every child has been found.
   */
  private IouSummaryLayout(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull CardView cardView, @NonNull AppCompatImageView iconImage,
      @NonNull ImageView logoImage, @NonNull ButtonCV primaryButton,
      @NonNull ButtonCV secondaryButton, @NonNull LinearLayoutCompat summaryContainer,
      @NonNull IouSummaryCV summaryView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.summaryContainer = summaryContainer;
    this.summaryView = summaryView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IouSummaryLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent shape the root's layout parameters while the attach
    // choice stays with the caller.
    View root = inflater.inflate(2131558812, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IouSummaryLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // summaryContainer is looked up first; if it and amountText are both absent, the error names
      // summaryContainer's id.
      id = 2131362271;
      LinearLayoutCompat summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = 2131362272;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131362273;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362275;
      ButtonCV primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362276;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362278;
      ButtonCV secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362279;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362621;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131363659;
      // summaryView is the last check, so a layout lacking only this view fails after eight
      // successful lookups.
      IouSummaryCV summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and the arguments are reordered from lookup order
      // to the constructor's parameter order.
      return new IouSummaryLayout((RelativeLayout) rootView, amountText, cardView, iconImage,
          logoImage, primaryButton, secondaryButton, summaryContainer, summaryView, titleText);
    }
    // id still holds the value from the failed lookup, which is resolved to a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
