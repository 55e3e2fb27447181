/*
 * Binds a tabbed screen with a ConstraintLayout root holding two Groups, title, icon and subtitle
 * views, a tab layout, a ViewPager2 pager, an action button, a note text and a toolbar. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument inflate
 * builds the root, optionally adds it to parent, and calls bind. bind resolves all ten children in
 * a fixed order and throws a NullPointerException naming the first missing one, so a caller gets
 * either a fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.customViews.BasicToolbarCV;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * headerGroup and footerGroup are ConstraintLayout Group helpers; setting a Group's visibility
   * applies it to the views it references in the layout.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TabLayoutCV tabLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final BasicToolbarCV toolbarView;

  private TabbedPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Group headerGroup,
      @NonNull AppCompatTextView titleText, @NonNull Group footerGroup,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText,
      @NonNull TabLayoutCV tabLayout, @NonNull ViewPager2 pager, @NonNull ButtonCV actionButton,
      @NonNull AppCompatTextView noteText, @NonNull BasicToolbarCV toolbarView) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.titleText = titleText;
    this.footerGroup = footerGroup;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.actionButton = actionButton;
    this.noteText = noteText;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Group headerGroup = ViewBindings.findChildViewById(rootView, 2131362674);
      if (headerGroup == null) {
        id = 2131362674;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131362949);
      if (titleText == null) {
        id = 2131362949;
        break missingId;
      }
      Group footerGroup = ViewBindings.findChildViewById(rootView, 2131362956);
      if (footerGroup == null) {
        id = 2131362956;
        break missingId;
      }
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362957);
      if (iconImage == null) {
        id = 2131362957;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362963);
      if (subtitleText == null) {
        id = 2131362963;
        break missingId;
      }
      TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, 2131364114);
      if (tabLayout == null) {
        id = 2131364114;
        break missingId;
      }
      // Example: if the tab layout exists but the pager does not, six lookups succeed and the
      // message names the pager's resource.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, 2131364115);
      if (pager == null) {
        id = 2131364115;
        break missingId;
      }
      ButtonCV actionButton = ViewBindings.findChildViewById(rootView, 2131364592);
      if (actionButton == null) {
        id = 2131364592;
        break missingId;
      }
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, 2131364901);
      if (noteText == null) {
        id = 2131364901;
        break missingId;
      }
      BasicToolbarCV toolbarView = ViewBindings.findChildViewById(rootView, 2131365199);
      if (toolbarView == null) {
        id = 2131365199;
        break missingId;
      }
      // All ten lookups succeeded by this point; the root is cast unchecked and throws
      // ClassCastException if it is not a ConstraintLayout.
      return new TabbedPagerBinding((ConstraintLayout) rootView, headerGroup, titleText, footerGroup, iconImage, subtitleText, tabLayout, pager, actionButton, noteText, toolbarView);
    }
    // The id set just before the break is converted back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
