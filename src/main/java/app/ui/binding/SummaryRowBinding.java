/*
 * Binds a ConstraintLayout-rooted row with title text, a LinearLayoutCompat, a divider and two
 * more text views. inflate produces the tree and hands it to bind. bind resolves the five children
 * in a fixed order and either builds the binding, which never changes afterwards, or throws naming
 * the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  /**
   * Typed as a plain View, so no cast is applied and any view class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView captionText;

  private SummaryRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat infoLayout, @NonNull View divider,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView captionText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the row's own root. Passing a parent still gives the root
    // that parent's layout params.
    View root = inflater.inflate(2131559321, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in ascending ID order, which matches the field order. So the first missing field
    // in declaration order is the one reported.
    missingId: {
      id = 2131362740;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363670;
      LinearLayoutCompat infoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363868;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364414;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364588;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SummaryRowBinding((ConstraintLayout) rootView, titleText, infoLayout, divider,
          valueText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
