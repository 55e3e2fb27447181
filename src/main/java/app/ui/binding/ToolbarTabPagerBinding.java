/*
 * Binds a ConstraintLayout-rooted screen layout that holds a CustomErrorView, a TabLayoutCV, a
 * BasicToolbarCV and a ViewPager2. Two inflate overloads feed one path: create the tree,
 * optionally attach it, then bind. bind resolves the four children by id in a fixed order. It
 * returns a complete binding or throws for the first view not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so all four public views are present once a binding exists.
 */
public final class ToolbarTabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final TabLayoutCV tabLayout;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final ViewPager2 pager;

  private ToolbarTabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomErrorView errorView, @NonNull TabLayoutCV tabLayout,
      @NonNull BasicToolbarCV toolbar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's own layout attributes get no
   * container to form layout parameters, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ToolbarTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; a different root type fails at the final cast.
   */
  @NonNull
  public static ToolbarTabPagerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // Order is error view, tab layout, toolbar, pager. A missing toolbar leaves id at 2131365199,
    // and the pager is not checked.
    missingId: {
      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131364991;
      TabLayoutCV tabLayout = (TabLayoutCV) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365660;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ToolbarTabPagerBinding((ConstraintLayout) rootView, errorView, tabLayout, toolbar,
          pager);
    }
    // Resolves the id of the absent view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
