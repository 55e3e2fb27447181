/*
 * Binds the summary_layout card to typed fields: balance and voucher texts, a SummaryErrorCV and
 * its text, a SummaryMaintenanceCV, a ShimmerFrameLayout, an image and an inner ConstraintLayout.
 * inflate builds the CardView root, may add it to a parent, and then calls bind. bind looks up ten
 * children by id in a fixed order and stops at the first missing one, throwing with that id's
 * resource name. Otherwise it casts the root to CardView and builds the holder. Fields are final,
 * so a holder always refers to the views that were present when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.home.views.SummaryErrorCV;
import com.dortedex.net.features.home.views.SummaryMaintenanceCV;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView balanceCaption;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final AppCompatImageView balanceVoucherCta;

  /**
   * SummaryErrorCV and SummaryMaintenanceCV are found by id like the platform widgets; the holder
   * only stores them and does not configure them.
   */
  @NonNull
  public final SummaryErrorCV errorView;

  @NonNull
  public final AppCompatTextView errorViewText;

  /**
   * Typed as ShimmerFrameLayout, so the view under the shimmerLayout id must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatImageView summaryImage;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final SummaryMaintenanceCV summaryMaintenanceCV;

  /**
   * Filled from the textValue id, so a missing view here gives an error message that names
   * textValue.
   */
  @NonNull
  public final AppCompatTextView voucherCaption;

  private SummaryCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView balanceCaption,
      @NonNull AppCompatTextView balanceValue, @NonNull AppCompatImageView balanceVoucherCta,
      @NonNull SummaryErrorCV errorView, @NonNull AppCompatTextView errorViewText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatImageView summaryImage,
      @NonNull ConstraintLayout summaryLayout,
      @NonNull SummaryMaintenanceCV summaryMaintenanceCV,
      @NonNull AppCompatTextView voucherCaption) {
    this.rootView = rootView;
    this.balanceCaption = balanceCaption;
    this.balanceValue = balanceValue;
    this.balanceVoucherCta = balanceVoucherCta;
    this.errorView = errorView;
    this.errorViewText = errorViewText;
    this.shimmerLayout = shimmerLayout;
    this.summaryImage = summaryImage;
    this.summaryLayout = summaryLayout;
    this.summaryMaintenanceCV = summaryMaintenanceCV;
    this.voucherCaption = voucherCaption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but does not attach, so bind receives the card root.
    // Attaching, if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.summary_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.balance_caption;
      AppCompatTextView balanceCaption = ViewBindings.findChildViewById(rootView, id);
      if (balanceCaption == null) {
        break missingId;
      }

      id = R.id.balance_value;
      AppCompatTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.balance_voucher_cta;
      AppCompatImageView balanceVoucherCta = ViewBindings.findChildViewById(rootView, id);
      if (balanceVoucherCta == null) {
        break missingId;
      }

      id = R.id.errorView;
      SummaryErrorCV errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // errorView_text is searched for from the root, not from inside errorView, so it is found
      // wherever it sits in the card's tree.
      id = R.id.errorView_text;
      AppCompatTextView errorViewText = ViewBindings.findChildViewById(rootView, id);
      if (errorViewText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.summary_image;
      AppCompatImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summaryMaintenanceCV;
      SummaryMaintenanceCV summaryMaintenanceCV = ViewBindings.findChildViewById(rootView, id);
      if (summaryMaintenanceCV == null) {
        break missingId;
      }

      id = R.id.textValue;
      AppCompatTextView voucherCaption = ViewBindings.findChildViewById(rootView, id);
      if (voucherCaption == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups pass, so a root that is not a CardView
      // throws ClassCastException rather than the missing-view error.
      return new SummaryCardBinding((CardView) rootView, balanceCaption, balanceValue,
          balanceVoucherCta, errorView, errorViewText, shimmerLayout, summaryImage, summaryLayout,
          summaryMaintenanceCV, voucherCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
