/*
 * Binds a screen layout whose FrameLayout root holds an error view, a shimmer placeholder, a list
 * view and a toolbar. The one-argument inflate serves callers with no parent and delegates to the
 * three-argument form, which inflates detached and passes the root to bind. bind resolves the four
 * views in order and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views.OTTListCV;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final OTTListCV listView;

  @NonNull
  public final BasicToolbarCV toolbar;

  private ListScreenBinding3(@NonNull FrameLayout rootView, @NonNull CustomErrorView errorView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull OTTListCV listView,
      @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.shimmerLayout = shimmerLayout;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to one throw with id at the last ID tried; a
    // layout without shimmerLayout reports that ID and never looks up listView or toolbar.
    missingId: {
      id = R.id.errorView;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      OTTListCV listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ListScreenBinding3((FrameLayout) rootView, errorView, shimmerLayout, listView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, and
    // passing false keeps addView from ever being reached with that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ovo_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ListScreenBinding3.bind(root);
  }
}
