/*
 * Gives typed access to a vertical card layout rooted in a LinearLayoutCompat. The layout holds an
 * image, a button, a nested CardView, a badge image, a content layout, an included row and seven
 * text labels. inflate creates the tree and passes its root to bind. bind finds each child by ID
 * in declaration order, hands the included row to RelativeImageTextBinding.bind, and returns a
 * binding only when every view is present. The first missing ID stops the lookup and is reported
 * by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearCardBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it with its concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding rather than a raw view, so the row's own children are reached through it.
   */
  @NonNull
  public final RelativeImageTextBinding includedRow;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  private LinearCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatButton button,
      @NonNull CardView cardView, @NonNull AppCompatImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeImageTextBinding includedRow,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView labelFive, @NonNull AppCompatTextView labelSix,
      @NonNull AppCompatTextView labelSeven) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.cardView = cardView;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.includedRow = includedRow;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root instead of parent, which is
    // what bind needs; parent only contributes layout parameters. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(2131559014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break the code below knows which view was
    // absent. Lookups run in the order shown, so when several views are missing only the first is
    // reported.
    missingId: {
      id = 2131362407;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362414;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362521;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363374;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131364343;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365194;
      // Fetched as a plain View and then handed to the nested binding, which does its own lookups.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Called before the labels are looked up, so any exception it raises surfaces before a
      // missing label here is reported.
      RelativeImageTextBinding binding_includedRow = RelativeImageTextBinding.bind(includedRow);

      id = 2131365458;
      AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131365464;
      AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131365465;
      AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131365470;
      AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131365475;
      AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131365484;
      AppCompatTextView labelSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131365490;
      AppCompatTextView labelSeven = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException when bind is given a root of
      // another type.
      return new LinearCardBinding((LinearLayoutCompat) rootView, imageView, button, cardView,
          badgeImage, contentLayout, binding_includedRow, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven);
    }
    // Reached only through a break; it resolves the stored id to its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
