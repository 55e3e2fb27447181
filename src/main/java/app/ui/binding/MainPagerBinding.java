/*
 * Wraps the main_pager layout, keeping its FrameLayout root and sixteen more references: a
 * ViewPager2, a tab layout, header and footer sections, a scroll view, loading, maintenance and
 * profile views, and other widgets. inflate builds the tree and passes its root to bind. bind
 * finds fifteen children by id in one fixed order and takes the root itself for contentFrame. The
 * first lookup that fails ends the bind with a NullPointerException naming that id, and no later
 * view is searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.FloatButtonCV;
import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.R;
import com.dortedex.net.features.lordenix.dashboard.ui.views.LordenixLoadingCV;
import com.dortedex.net.features.lordenix.dashboard.ui.views.LordenixProfileCV;
import com.dortedex.net.features.obneria.ui.views.FWEntryPointCV;
import com.dortedex.net.features.maintenance.customviews.MaintenanceCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPagerBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootFrame;

   @NonNull
   public final ViewPager2 pager;

   @NonNull
   public final FloatButtonCV floatButton;

   @NonNull
   public final FWEntryPointCV entryPoint;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ConstraintLayout header;

   @NonNull
   public final AppCompatImageView headerIcon;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final AppCompatImageView badgeIcon;

   @NonNull
   public final LordenixLoadingCV loadingView;

   @NonNull
   public final MaintenanceCV maintenanceView;

   @NonNull
   public final LordenixProfileCV profileView;

   /**
    * Holds the same object as rootFrame; bind passes the root for both, so getRoot() and
    * contentFrame refer to one view.
    */
   @NonNull
   public final FrameLayout contentFrame;

   @NonNull
   public final TabLayoutCV tabLayout;

   @NonNull
   public final ConstraintLayout footer;

   @NonNull
   public final AppCompatTextView footerText;

   private MainPagerBinding(@NonNull FrameLayout rootFrame, @NonNull ViewPager2 pager,
       @NonNull FloatButtonCV floatButton, @NonNull FWEntryPointCV entryPoint,
       @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText,
       @NonNull ConstraintLayout header, @NonNull AppCompatImageView headerIcon,
       @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView badgeIcon,
       @NonNull LordenixLoadingCV loadingView, @NonNull MaintenanceCV maintenanceView,
       @NonNull LordenixProfileCV profileView, @NonNull FrameLayout contentFrame,
       @NonNull TabLayoutCV tabLayout, @NonNull ConstraintLayout footer,
       @NonNull AppCompatTextView footerText) {
      this.rootFrame = rootFrame;
      this.pager = pager;
      this.floatButton = floatButton;
      this.entryPoint = entryPoint;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.header = header;
      this.headerIcon = headerIcon;
      this.scrollView = scrollView;
      this.badgeIcon = badgeIcon;
      this.loadingView = loadingView;
      this.maintenanceView = maintenanceView;
      this.profileView = profileView;
      this.contentFrame = contentFrame;
      this.tabLayout = tabLayout;
      this.footer = footer;
      this.footerText = footerText;
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return rootFrame;
   }

   @NonNull
   public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The parent only supplies layout params; attaching is done by hand below, so bind always
      // receives the main_pager root rather than the parent.
      View root_ = inflater.inflate(R.layout.main_pager, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static MainPagerBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // id is set before each search, and a null result breaks out of this block, leaving id at
      // the first view that was not found. The block returns only when every lookup succeeds.
      missingId: {
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
          break missingId;
        }

        id = R.id.floatButton;
        FloatButtonCV floatButton = ViewBindings.findChildViewById(rootView, id);
        if (floatButton == null) {
          break missingId;
        }

        id = R.id.entryPoint;
        FWEntryPointCV entryPoint = ViewBindings.findChildViewById(rootView, id);
        if (entryPoint == null) {
          break missingId;
        }

        id = R.id.mainTitleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.header;
        ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
          break missingId;
        }

        id = R.id.headerIcon;
        AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
        if (headerIcon == null) {
          break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.badgeIcon;
        AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
        if (badgeIcon == null) {
          break missingId;
        }

        id = R.id.loadingView;
        LordenixLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        id = R.id.maintenanceView;
        MaintenanceCV maintenanceView = ViewBindings.findChildViewById(rootView, id);
        if (maintenanceView == null) {
          break missingId;
        }

        id = R.id.profileView;
        LordenixProfileCV profileView = ViewBindings.findChildViewById(rootView, id);
        if (profileView == null) {
          break missingId;
        }

        // contentFrame is the root itself, taken by a cast rather than by an id lookup, so it
        // never triggers the missing-view error. Because this cast runs before the tab layout,
        // footer and footer text lookups, a root that is not a FrameLayout throws
        // ClassCastException here, even if one of those later views is also missing.
        FrameLayout contentFrame = (FrameLayout) rootView;

        id = R.id.tabLayout;
        TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.footer;
        ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
          break missingId;
        }

        id = R.id.footerText;
        AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
          break missingId;
        }

        // contentFrame and the cast root are the same view, so the constructor receives that
        // object twice, once as rootFrame and once as contentFrame.
        return new MainPagerBinding((FrameLayout) rootView, pager, floatButton, entryPoint,
            titleText, subtitleText, header, headerIcon, scrollView, badgeIcon, loadingView,
            maintenanceView, profileView, contentFrame, tabLayout, footer, footerText);
      }
      // For example, if the loading view is absent, the search stops at R.id.loadingView, and the
      // message ends with package:id/loadingView. The maintenance view and every lookup after it
      // are skipped.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
