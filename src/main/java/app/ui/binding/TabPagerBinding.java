/*
 * Binds a tab strip, a ViewPager2, a LinearLayout container, a title and a toolbar found under a
 * ConstraintLayout root. Either inflate overload creates a detached root, the three-argument one
 * adding it to parent when asked, and passes it to bind. bind checks the five children by id in a
 * fixed order and throws a NullPointerException naming the first missing one. The root is cast
 * only after all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayoutCV tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final BasicToolbarCV toolbar;

  private TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayoutCV tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout layoutContainer,
      @NonNull AppCompatTextView titleText, @NonNull BasicToolbarCV toolbar) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutContainer = layoutContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(2131558550, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362887;
      // A null lookup result passes through the cast unchanged, so a missing tab view still
      // reaches the break.
      TabLayoutCV tabLayout = (TabLayoutCV) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362888;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131364832;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = 2131365186;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // LiveChatBinding looks up this same id under its own root as a different toolbar type; here
      // it is cast to this layout's toolbar class.
      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws a ClassCastException, not the
      // missing-view error.
      return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager, layoutContainer,
          titleText, toolbar);
    }
    // The message names the id set just before the failed lookup, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
