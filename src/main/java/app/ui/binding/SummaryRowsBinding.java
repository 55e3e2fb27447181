/*
 * Binds summary_rows, whose root is a RelativeLayout. bind looks up two LinearLayoutCompat bars
 * and five text views by id and reuses the root itself as contentLayout. Lookups run in order and
 * stop at the first missing id, which is reported by name in a NullPointerException. Otherwise the
 * private constructor stores all eight references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class SummaryRowsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat leftBar;

  /**
   * Not a separate child view: bind assigns the root to this field, so contentLayout and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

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

  /**
   * Looked up from id right, while leftBar comes from id left. The field names differ from the
   * ids.
   */
  @NonNull
  public final LinearLayoutCompat footerBar;

  private SummaryRowsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat leftBar, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView labelFive, @NonNull LinearLayoutCompat footerBar) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.footerBar = footerBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand afterward, so bind always receives the
    // layout root rather than parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.summary_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left;
      LinearLayoutCompat leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      // The root is cast here, before any label is checked. A root that is not a RelativeLayout
      // throws ClassCastException at this point, even if label_one is missing. id still holds
      // R.id.left at this point but is not used, since no lookup is done for this field.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The five labels are checked in order. If only label_three is absent, id holds
      // R.id.label_three when the block breaks, and that name is reported.
      id = R.id.label_one;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayoutCompat footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for the root field. It is the same object
      // already stored as contentLayout.
      return new SummaryRowsBinding((RelativeLayout) rootView, leftBar, contentLayout, labelOne,
          labelTwo, labelThree, labelFour, labelFive, footerBar);
    }
    // Runs only after a break, so id names the failed lookup and never the cast of the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
