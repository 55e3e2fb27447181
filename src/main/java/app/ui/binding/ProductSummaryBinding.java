/*
 * Binds a ConstraintLayout-rooted layout with ten required children: five image views, two
 * LinearLayoutCompat containers and three text views. inflate creates the root unattached,
 * optionally adds it to the parent, and hands it to bind. bind fetches each child in a fixed
 * order. The first missing child stops binding with a NullPointerException carrying its resource
 * name, and only a complete set of children reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import viewsupport.LayoutBinding;
import viewsupport.ViewFinder;

public final class ProductSummaryBinding implements LayoutBinding {
  /**
   * The view bind received, narrowed to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final LinearLayoutCompat linearLayoutTop;

  @NonNull
  public final AppCompatImageView imageIconFirst;

  @NonNull
  public final AppCompatImageView imageIconSecond;

  @NonNull
  public final AppCompatImageView imageIconThird;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayoutCompat linearLayoutBottom;

  @NonNull
  public final TextView footerText;

  /**
   * Private; bind calls it only once all ten children have been found.
   */
  private ProductSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBack, @NonNull LinearLayoutCompat linearLayoutTop,
      @NonNull AppCompatImageView imageIconFirst, @NonNull AppCompatImageView imageIconSecond,
      @NonNull AppCompatImageView imageIconThird, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView imageArrow, @NonNull TextView subtitleText,
      @NonNull LinearLayoutCompat linearLayoutBottom, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.linearLayoutTop = linearLayoutTop;
    this.imageIconFirst = imageIconFirst;
    this.imageIconSecond = imageIconSecond;
    this.imageIconThird = imageIconThird;
    this.titleText = titleText;
    this.imageArrow = imageArrow;
    this.subtitleText = subtitleText;
    this.linearLayoutBottom = linearLayoutBottom;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; a given
    // parent still supplies layout params for it.
    View root = inflater.inflate(2131559235, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // For example, if the back image, the top container and the three icons resolve but the title
    // lookup returns null, id still holds the title's value, so the exception names the title
    // rather than any image.
    missingId: {
      id = 2131361952;
      AppCompatImageView imageBack = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = 2131362042;
      LinearLayoutCompat linearLayoutTop = (LinearLayoutCompat) ViewFinder.findChildView(rootView, id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      // The three icons and the title text use neighbouring ids, but each is looked up and
      // null-checked separately.
      id = 2131362231;
      AppCompatImageView imageIconFirst = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (imageIconFirst == null) {
        break missingId;
      }

      id = 2131362232;
      AppCompatImageView imageIconSecond = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (imageIconSecond == null) {
        break missingId;
      }

      id = 2131362233;
      AppCompatImageView imageIconThird = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (imageIconThird == null) {
        break missingId;
      }

      id = 2131362234;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same id is bound as the icon in PackageDetailCardBinding and as the second icon in
      // CardItemBinding6.
      id = 2131363291;
      AppCompatImageView imageArrow = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = 2131364333;
      TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364334;
      LinearLayoutCompat linearLayoutBottom = (LinearLayoutCompat) ViewFinder.findChildView(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = 2131364335;
      // The last lookup; the constructor below is reached only when all ten results are non-null.
      TextView footerText = (TextView) ViewFinder.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ProductSummaryBinding((ConstraintLayout) rootView, imageBack, linearLayoutTop,
          imageIconFirst, imageIconSecond, imageIconThird, titleText, imageArrow, subtitleText,
          linearLayoutBottom, footerText);
    }
    // Runs only after a break, so id is the first child that could not be found and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
