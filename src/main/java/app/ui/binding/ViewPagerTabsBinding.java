/*
 * Binds a tabbed pager screen under a ConstraintLayout root: a header view, a nested panel
 * binding, a ViewPager2 and a TabLayout. inflate builds the tree from a fixed layout resource and
 * passes the root to bind. bind finds each child by ID in order and throws a NullPointerException
 * naming the first absent one. The panel view is wrapped in a RelativeImageBinding, so this
 * binding holds that nested binding rather than the bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View headerView;

  /**
   * Nested binding built from the panel child, so callers reach the panel's own views through it.
   */
  @NonNull
  public final RelativeImageBinding panel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private ViewPagerTabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View headerView,
      @NonNull RelativeImageBinding panel, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.panel = panel;
    this.pager = pager;
    this.tabs = tabs;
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
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. When attachToParent is true, parent must
    // not be null because addView is called on it.
    View root = inflater.inflate(2131559078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364786;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131365194;
      // The panel is fetched as a plain View because only the nested binding below needs its
      // concrete type.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The nested binding is built before pager and tabs are searched, so any exception it throws
      // ends bind before those lookups run.
      RelativeImageBinding binding_panel = RelativeImageBinding.bind(panel);

      id = 2131365706;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131365710;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds and the nested binding is built. The root must be
      // a ConstraintLayout.
      return new ViewPagerTabsBinding((ConstraintLayout) rootView, headerView, binding_panel, pager,
          tabs);
    }
    // Reports the resource name of the ID held in id at the break. Errors from the nested bind do
    // not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
