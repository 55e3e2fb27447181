/*
 * Binds the membership screen layout, whose root is a CoordinatorLayout, to typed fields for nine
 * children: an app bar, a collapsing toolbar, two shimmer placeholders, three membership card
 * views, a scroll view and a toolbar. The one-argument inflate inflates with no parent and no
 * attach. bind then resolves each child by id and casts the root. A missing child stops bind with
 * a NullPointerException carrying that id's resource name, so a layout edit that drops or renames
 * one of these ids fails as soon as bind runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.lordenix.membership.ui.views.MembershipBonusCv;
import com.dortedex.net.features.lordenix.membership.ui.views.MembershipHeaderCv;
import com.dortedex.net.features.lordenix.membership.ui.views.MembershipToolbarCv;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MembershipBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The root is held privately. It is exposed as a CoordinatorLayout through
     * getCoordinatorLayout and as a plain View through getRoot.
     */
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MembershipBonusCv bonusCard;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final MembershipHeaderCv headerCard;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ShimmerFrameLayout shimmerBody;

    @NonNull
    public final ShimmerFrameLayout shimmerHeader;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MembershipToolbarCv toolbarCard;

    private MembershipBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBar,
            @NonNull ShimmerFrameLayout shimmerHeader,
            @NonNull ShimmerFrameLayout shimmerBody,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull MembershipBonusCv bonusCard,
            @NonNull MembershipHeaderCv headerCard,
            @NonNull MembershipToolbarCv toolbarCard,
            @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar) {
          this.coordinatorLayout = coordinatorLayout;
          this.appBar = appBar;
          this.shimmerHeader = shimmerHeader;
          this.shimmerBody = shimmerBody;
          this.collapsingToolbar = collapsingToolbar;
          this.bonusCard = bonusCard;
          this.headerCard = headerCard;
          this.toolbarCard = toolbarCard;
          this.scrollView = scrollView;
          this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getCoordinatorLayout() {
      return coordinatorLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
      return getCoordinatorLayout();
    }

    @NonNull
    public static MembershipBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has no container to build layout params from, so the root is
      // returned without params from a parent. Attach is false because there is nothing to attach
      // to.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // When parent is given, it supplies layout params without the root being added. Adding
      // happens below, and only if attachToParent is true.
      View root = inflater.inflate(R.layout.act_membership, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MembershipBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      // Each lookup that returns null breaks out with id still set to that lookup's id. For
      // example, if shimmer_body is absent, id is R.id.shimmer_body and the checks for
      // collapsing_toolbar onward never run.
      missingId: {
        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        id = R.id.shimmer_header;
        ShimmerFrameLayout shimmerHeader = ViewBindings.findChildViewById(rootView, id);
        if (shimmerHeader == null) {
          break missingId;
        }

        id = R.id.shimmer_body;
        ShimmerFrameLayout shimmerBody = ViewBindings.findChildViewById(rootView, id);
        if (shimmerBody == null) {
          break missingId;
        }

        id = R.id.collapsing_toolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
          break missingId;
        }

        id = R.id.bonus_card;
        MembershipBonusCv bonusCard = ViewBindings.findChildViewById(rootView, id);
        if (bonusCard == null) {
          break missingId;
        }

        id = R.id.header_card;
        MembershipHeaderCv headerCard = ViewBindings.findChildViewById(rootView, id);
        if (headerCard == null) {
          break missingId;
        }

        id = R.id.toolbar_card;
        MembershipToolbarCv toolbarCard = ViewBindings.findChildViewById(rootView, id);
        if (toolbarCard == null) {
          break missingId;
        }

        id = R.id.scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.toolbar;
        // The generic lookup takes its target type from this assignment. If the view under
        // R.id.toolbar is not an androidx Toolbar, the failure is a ClassCastException, not the
        // missing-id error.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The cast requires the layout root to be a CoordinatorLayout and throws
        // ClassCastException otherwise. It happens only after all nine children were found.
        return new MembershipBinding((CoordinatorLayout) rootView, appBar, shimmerHeader,
            shimmerBody, collapsingToolbar, bonusCard, headerCard, toolbarCard, scrollView,
            toolbar);
      }
      // getResourceName gives the package:type/entry form of the first id whose lookup returned
      // null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
