/*
 * Binds the home layout, whose root is a SwipeRefreshLayout, to twenty-two typed public fields
 * covering header, summary cards, feature sections, toolbar and a floating button. inflate creates
 * the tree and hands its root to bind. bind resolves twenty-one children by id in a fixed sequence
 * and builds the binding only when every lookup succeeds; otherwise it throws, naming the first
 * missing id. The root appears twice: as the private rootView returned by getRoot and as the
 * public refreshLayout field. Both hold the same object, so callers can reach the refresh control
 * through either.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomCardNote;
import com.dortedex.net.customViews.MovableFloatingButtonCV;
import com.dortedex.net.features.home.views.BannerPromoCV;
import com.dortedex.net.features.home.views.ContextualInfoHomeCV;
import com.dortedex.net.features.home.views.HighlightsFeatureCV;
import com.dortedex.net.features.home.views.HomeCareCV;
import com.dortedex.net.features.home.views.JustForYouCV;
import com.dortedex.net.features.home.views.Offer5GProductCV;
import com.dortedex.net.features.home.views.ProfileHeaderHomeCV;
import com.dortedex.net.features.home.views.QuickMenuCV;
import com.dortedex.net.features.home.views.SummaryBalanceCV;
import com.dortedex.net.features.home.views.SummaryBenefitCV;
import com.dortedex.net.features.home.views.SummaryQuotaCV;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BannerPromoCV bannerPromo;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ContextualInfoHomeCV contextualInfo;

  @NonNull
  public final MovableFloatingButtonCV floatingButton;

  @NonNull
  public final CustomCardNote note;

  @NonNull
  public final HighlightsFeatureCV highlights;

  @NonNull
  public final HomeCareCV homeCare;

  @NonNull
  public final JustForYouCV justForYou;

  @NonNull
  public final Offer5GProductCV offer5G;

  @NonNull
  public final ProfileHeaderHomeCV profileHeader;

  @NonNull
  public final QuickMenuCV quickMenu;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final SummaryBalanceCV balance;

  @NonNull
  public final SummaryBenefitCV benefit;

  @NonNull
  public final ConstraintLayout quotaLayout;

  @NonNull
  public final SummaryQuotaCV quota;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the argument list in bind's return. Several parameters share a
   * type: two AppCompatImageView and two ConstraintLayout, plus the root passed twice. A swapped
   * pair would still compile and would quietly put the wrong view into a field.
   */
  private HomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull BannerPromoCV bannerPromo,
      @NonNull View divider, @NonNull LinearLayoutCompat container,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatImageView logoImage,
      @NonNull ContextualInfoHomeCV contextualInfo, @NonNull MovableFloatingButtonCV floatingButton,
      @NonNull CustomCardNote note, @NonNull HighlightsFeatureCV highlights,
      @NonNull HomeCareCV homeCare, @NonNull JustForYouCV justForYou,
      @NonNull Offer5GProductCV offer5G, @NonNull ProfileHeaderHomeCV profileHeader,
      @NonNull QuickMenuCV quickMenu, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull SummaryBalanceCV balance, @NonNull SummaryBenefitCV benefit,
      @NonNull ConstraintLayout quotaLayout, @NonNull SummaryQuotaCV quota,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerPromo = bannerPromo;
    this.divider = divider;
    this.container = container;
    this.scrollView = scrollView;
    this.logoImage = logoImage;
    this.contextualInfo = contextualInfo;
    this.floatingButton = floatingButton;
    this.note = note;
    this.highlights = highlights;
    this.homeCare = homeCare;
    this.justForYou = justForYou;
    this.offer5G = offer5G;
    this.profileHeader = profileHeader;
    this.quickMenu = quickMenu;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.balance = balance;
    this.benefit = benefit;
    this.quotaLayout = quotaLayout;
    this.quota = quota;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root even when attachToParent is false. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Twenty-one lookups run in this order, and a break on the first null one skips the rest. For
    // example, if quickMenu is missing, id holds R.id.quickMenu when control reaches the throw.
    // None of the views after it are searched.
    missingId: {
      id = R.id.bannerPromo;
      BannerPromoCV bannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromo == null) {
        break missingId;
      }

      // Four ids carry a home prefix that the field names drop: homeDivider, homeContainer,
      // homeScrollView and homeToolbar. A missing-view message therefore shows the id name, not
      // the field name.
      id = R.id.homeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.homeScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.contextualInfo;
      ContextualInfoHomeCV contextualInfo = ViewBindings.findChildViewById(rootView, id);
      if (contextualInfo == null) {
        break missingId;
      }

      id = R.id.floatingButton;
      MovableFloatingButtonCV floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.note;
      CustomCardNote note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.highlights;
      HighlightsFeatureCV highlights = ViewBindings.findChildViewById(rootView, id);
      if (highlights == null) {
        break missingId;
      }

      id = R.id.homeCare;
      HomeCareCV homeCare = ViewBindings.findChildViewById(rootView, id);
      if (homeCare == null) {
        break missingId;
      }

      id = R.id.justForYou;
      JustForYouCV justForYou = ViewBindings.findChildViewById(rootView, id);
      if (justForYou == null) {
        break missingId;
      }

      id = R.id.offer5G;
      Offer5GProductCV offer5G = ViewBindings.findChildViewById(rootView, id);
      if (offer5G == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      ProfileHeaderHomeCV profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.quickMenu;
      QuickMenuCV quickMenu = ViewBindings.findChildViewById(rootView, id);
      if (quickMenu == null) {
        break missingId;
      }

      // The root is not searched for by id; it is the refresh control itself. If the root is of
      // another type, this cast throws ClassCastException after thirteen lookups have succeeded
      // and before the remaining eight run.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.balance;
      SummaryBalanceCV balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.benefit;
      SummaryBenefitCV benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      id = R.id.quotaLayout;
      ConstraintLayout quotaLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotaLayout == null) {
        break missingId;
      }

      id = R.id.quota;
      SummaryQuotaCV quota = ViewBindings.findChildViewById(rootView, id);
      if (quota == null) {
        break missingId;
      }

      // This is the last lookup, so the toolbar is reported missing only when every earlier view
      // was found.
      id = R.id.homeToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The first argument and refreshLayout refer to the same root, so rootView and refreshLayout
      // end up sharing one instance.
      return new HomeBinding((SwipeRefreshLayout) rootView, bannerPromo, divider, container,
          scrollView, logoImage, contextualInfo, floatingButton, note, highlights, homeCare,
          justForYou, offer5G, profileHeader, quickMenu, refreshLayout, contentLayout, avatarImage,
          balance, benefit, quotaLayout, quota, toolbar);
    }
    // The message carries the full resource name of the first absent id, for example the
    // homeToolbar entry when only the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
