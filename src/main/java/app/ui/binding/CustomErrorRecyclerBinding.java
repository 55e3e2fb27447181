/*
 * Binds a layout made of an error view and a RecyclerView under a ConstraintLayout root, exposing
 * both as typed fields. inflate inflates and optionally attaches the root, then bind checks both
 * children and builds the instance or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomErrorRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomErrorView vError;

  @NonNull
  public final RecyclerView vRecyclerView;

  private CustomErrorRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomErrorView vError, @NonNull RecyclerView vRecyclerView) {
    this.rootView = rootView;
    this.vError = vError;
    this.vRecyclerView = vRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no single-argument overload here; callers always name a parent, which may be null
    // when attachToParent is false.
    View root = inflater.inflate(2131559070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorRecyclerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // vError is checked first, so when both children are absent the error message names vError's
    // id.
    missingId: {
      id = 2131362965;
      CustomErrorView vError = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = 2131363219;
      RecyclerView vRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the field order; getRoot later returns the cast root unchanged.
      return new CustomErrorRecyclerBinding((ConstraintLayout) rootView, vError, vRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
