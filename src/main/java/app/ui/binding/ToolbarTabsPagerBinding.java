/*
 * Binds the toolbar_tabs_pager layout, a ConstraintLayout root holding a toolbar, a ViewPager2 and
 * a tab layout. Two inflate overloads build the tree: one without a parent and one with a parent
 * and an attach flag. Both end in bind, which resolves the three children by id and throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;

public final class ToolbarTabsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayoutCV tabLayout;

  private ToolbarTabsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicToolbarCV toolbar, @NonNull ViewPager2 viewPager,
      @NonNull TabLayoutCV tabLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to supply layout params, and nothing is attached.
    // The caller receives a detached tree and must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params unless attachToParent is true. In that
    // case parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_tabs_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTabsPagerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order toolbar, viewPager, tabLayout. A break on the first null one leaves
    // id naming it for the throw below.
    missingId: {
      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException rather
      // than the missing-view error.
      return new ToolbarTabsPagerBinding((ConstraintLayout) rootView, toolbar, viewPager, tabLayout
          );
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
