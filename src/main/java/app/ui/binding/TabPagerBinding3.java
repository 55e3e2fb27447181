/*
 * Binds a ConstraintLayout screen with tabs, a nested header, a title and a pager. inflate creates
 * the views unattached, adds the root to parent on request, then binds. bind finds each child by
 * id in turn and wraps the header child as its own RelativeImageBinding, so its inner views are
 * reached through sectionHeader rather than directly. The first missing id stops the lookup and is
 * reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayoutCV tabLayout;

  /**
   * Holds a nested binding built from the header child, not the view itself.
   */
  @NonNull
  public final RelativeImageBinding sectionHeader;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull TabLayoutCV tabLayout,
      @NonNull RelativeImageBinding sectionHeader, @NonNull AppCompatTextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.sectionHeader = sectionHeader;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = 2131364995;
      TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365194;
      // Looked up as a plain View and then passed on to the nested binding's bind.
      View sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }
      // Runs before the title and pager are looked up, so this nested bind happens even if a later
      // lookup fails.
      RelativeImageBinding binding_sectionHeader = RelativeImageBinding.bind(sectionHeader);

      id = 2131365479;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365663;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; all four parts are known to be present here.
      return new TabPagerBinding3((ConstraintLayout) rootView, tabLayout,
          binding_sectionHeader, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
