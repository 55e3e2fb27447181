/*
 * Exposes five custom views and a plain divider View from a FrameLayout-rooted layout as typed
 * fields. Callers inflate it with or without a parent: inflate creates the tree detached, adds it
 * to the parent on request and passes the root to bind. bind resolves the six children by ID in a
 * fixed order, casting each custom view to its expected class. It throws a NullPointerException
 * that names the first child absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dortedex.net.features.obneria.ui.views.FWBonusPreviewCV;
import com.dortedex.net.features.obneria.ui.views.FWDescriptionCV;
import com.dortedex.net.features.obneria.ui.views.FWFooterCV;
import com.dortedex.net.features.obneria.ui.views.FWTncCV;
import com.dortedex.net.features.obneria.ui.views.FWToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObneRiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FWBonusPreviewCV bonusPreview;

  @NonNull
  public final FWDescriptionCV description;

  @NonNull
  public final FWFooterCV footer;

  @NonNull
  public final FWTncCV tncView;

  @NonNull
  public final FWToolbarCV toolbar;

  /**
   * Typed as plain View, so a view of any class that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ObneRiaBinding(@NonNull FrameLayout rootView, @NonNull FWBonusPreviewCV bonusPreview,
      @NonNull FWDescriptionCV description, @NonNull FWFooterCV footer, @NonNull FWTncCV tncView,
      @NonNull FWToolbarCV toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.bonusPreview = bonusPreview;
    this.description = description;
    this.footer = footer;
    this.tncView = tncView;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ObneRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObneRiaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the FrameLayout root for bind; with true, inflate would return
    // parent instead, and the cast in bind would act on it.
    View root = inflater.inflate(2131558473, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObneRiaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, and the break on null keeps that value for
    // the message below.
    missingId: {
      id = 2131363059;
      // The cast throws ClassCastException if the found view has a different class; this failure
      // is separate from the null check that follows.
      FWBonusPreviewCV bonusPreview = (FWBonusPreviewCV) ViewBindings.findChildViewById(rootView, id);
      if (bonusPreview == null) {
        break missingId;
      }

      id = 2131363061;
      FWDescriptionCV description = (FWDescriptionCV) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131363063;
      FWFooterCV footer = (FWFooterCV) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131363066;
      FWTncCV tncView = (FWTncCV) ViewBindings.findChildViewById(rootView, id);
      if (tncView == null) {
        break missingId;
      }

      id = 2131363067;
      FWToolbarCV toolbar = (FWToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364873;
      // Left uncast, unlike the five lookups above, because the field is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new ObneRiaBinding((FrameLayout) rootView, bonusPreview, description, footer, tncView,
          toolbar, divider);
    }
    // id holds the ID of the first child that was not found, and getResourceName turns it into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
