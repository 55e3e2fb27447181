/*
 * Binds the activity_error_view layout, exposing a toolbar, a title, a list, a loading placeholder
 * and an error view over a ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument one with no parent, and both end in bind, which resolves the five children in
 * declaration order and stops at the first that is absent. The binding holds references only; it
 * sets no visibility or content on any of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.ui.zenvaVik.fragments.GridLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomErrorView contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GridLoadingCV shimmerViewHolder;

  /**
   * The public field keeps the layout id's spelling tv_title while bind and the constructor use
   * tvTitle; the constructor assignment is what links the two names.
   */
  @NonNull
  public final AppCompatTextView tv_title;

  @NonNull
  public final BasicToolbarCV v_toolbar;

  private ErrorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomErrorView contentView, @NonNull RecyclerView recyclerView,
      @NonNull GridLoadingCV shimmerViewHolder, @NonNull AppCompatTextView tvTitle,
      @NonNull BasicToolbarCV vToolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.shimmerViewHolder = shimmerViewHolder;
    this.tv_title = tvTitle;
    this.v_toolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the screen is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new root instead of parent, then
    // added by hand if requested; bind therefore always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.contentView;
      CustomErrorView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerViewHolder;
      // findChildViewById is generic, so its result is cast to GridLoadingCV at this assignment; a
      // view with this id but another type throws ClassCastException here instead of reaching the
      // missing-id report.
      GridLoadingCV shimmerViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewHolder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      BasicToolbarCV vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new ErrorListBinding((ConstraintLayout) rootView, contentView, recyclerView,
          shimmerViewHolder, tvTitle, vToolbar);
    }
    // Only one id is ever reported, because the block breaks at the first null lookup; with
    // contentView absent, the other four are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
