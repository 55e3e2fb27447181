/*
 * Holds typed references to the nineteen named views of the error_progress layout, so callers can
 * reach them without their own findViewById calls. inflate adds the layout's views straight into a
 * required parent and then hands that same parent to bind, so the binding's root is the parent
 * rather than a view of its own. bind looks up each ID below the root in a fixed order and builds
 * the binding only when all are found. The first absent ID ends the search and is reported by
 * resource name in a NullPointerException. Every field is final and set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorViewHorizontal;
import com.dortedex.net.customViews.IconProgressBar;

public final class ErrorProgressBinding implements ViewBinding {
  /**
   * The view the lookups run against; after inflate this is the caller's parent group, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final CustomErrorViewHorizontal errorView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final AppCompatTextView footnoteText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final AppCompatTextView minorText;

  @NonNull
  public final IconProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView rowText;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView valueLabel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; several parameters share a type, so a swapped pair of arguments would still compile
   * and silently mix up views.
   */
  private ErrorProgressBinding(@NonNull View rootView, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatTextView badgeText, @NonNull CustomErrorViewHorizontal errorView,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView detailText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView trailingIcon,
      @NonNull AppCompatTextView footnoteText, @NonNull AppCompatTextView hintText,
      @NonNull ConstraintLayout progressLayout, @NonNull AppCompatTextView minorText,
      @NonNull IconProgressBar progressBar, @NonNull AppCompatTextView progressText,
      @NonNull AppCompatTextView rowText, @NonNull ConstraintLayout rowLayout,
      @NonNull View separator, @NonNull AppCompatTextView valueLabel) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.arrowIcon = arrowIcon;
    this.leadingIcon = leadingIcon;
    this.badgeText = badgeText;
    this.errorView = errorView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.contentLayout = contentLayout;
    this.trailingIcon = trailingIcon;
    this.footnoteText = footnoteText;
    this.hintText = hintText;
    this.progressLayout = progressLayout;
    this.minorText = minorText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rowText = rowText;
    this.rowLayout = rowLayout;
    this.separator = separator;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view given to bind, and that group may hold
    // children beyond this layout's views.
    return rootView;
  }

  /**
   * Unlike the other inflate methods in this package, there is no attachToParent flag: the layout
   * is always attached to parent.
   */
  @NonNull
  public static ErrorProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflated views unattached and give bind nothing to search, so
    // it is rejected at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's top-level views directly to parent and
    // returns parent, so its result is ignored and parent itself is searched.
    inflater.inflate(R.layout.error_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorProgressBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so when a break leaves the labeled block it still names the
    // view that was missing.
    int id;
    // Each break skips the return and falls to the error path; checks run in the order written, so
    // if both hint_text and value_label are absent the message names hint_text.
    missingId: {
      id = R.id.action_text;
      // findChildViewById searches the views below rootView; if a view with this ID exists but is
      // not an AppCompatTextView, the cast throws ClassCastException instead of the missing-view
      // error.
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.error_view;
      CustomErrorViewHorizontal errorView = (CustomErrorViewHorizontal) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.footnote_text;
      AppCompatTextView footnoteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.minor_text;
      AppCompatTextView minorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (minorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      IconProgressBar progressBar = (IconProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.row_text;
      AppCompatTextView rowText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.row_layout;
      ConstraintLayout rowLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator stays a plain View, so any widget type with this ID is accepted without a cast.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value_label;
      AppCompatTextView valueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every field of the binding is
      // non-null.
      return new ErrorProgressBinding(rootView, actionText, arrowIcon, leadingIcon, badgeText,
          errorView, captionText, detailText, contentLayout, trailingIcon, footnoteText, hintText,
          progressLayout, minorText, progressBar, progressText, rowText, rowLayout, separator,
          valueLabel);
    }
    // getResourceName turns the stored ID into a full name of the form package:id/entry, for
    // example ending in id/detail_text when detail_text was the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an exception carrying that name instead of returning a partly
    // filled binding, which keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
