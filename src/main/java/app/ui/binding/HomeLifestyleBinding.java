/*
 * Binds the views of the fragment_home_lifestyle layout into one object, so callers reach each
 * child through a typed final field instead of repeated lookups. The inflate methods build the
 * view tree and hand its root to bind. bind looks up thirty-five children by id in a fixed order,
 * then passes them and the root, cast to FrameLayout, to the private constructor. A binding is
 * produced only when every lookup succeeds. The first id that finds nothing ends the lookups and
 * is reported by resource name in a NullPointerException. The object holds view references and no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances come only from bind, so every public field is non-null once the object exists and
 * points into the same inflated tree that getRoot returns.
 */
public final class HomeLifestyleBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot. It is typed FrameLayout because bind casts the root
   * to that type when it builds the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can toggle those views together through this one field.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Typed as ButtonCV, so the view under retry_button must be that class or a subclass. The
   * generic lookup in bind casts at the assignment, and a view of another type there throws
   * ClassCastException.
   */
  @NonNull
  public final ButtonCV retryButton;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView errorText;

  /**
   * Looked up from error_view. It is separate from errorText, which comes from error_text_view, so
   * the two error views are distinct objects.
   */
  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * listView and gridView are both RecyclerViews but come from two ids, rv_items and
   * rv_items_grid. Swapping them changes which list each caller drives.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * bind only stores this reference. Nothing here starts or stops its shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayoutCompat tabBar;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final AppCompatImageView promoImage;

  @NonNull
  public final AppCompatImageView promoIcon;

  @NonNull
  public final AppCompatTextView promoTitle;

  @NonNull
  public final AppCompatTextView promoSubtitle;

  @NonNull
  public final AppCompatTextView promoPrice;

  @NonNull
  public final AppCompatTextView promoBadge;

  @NonNull
  public final AppCompatTextView promoDate;

  @NonNull
  public final AppCompatTextView promoTag;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Private, so bind is the only way to get a binding. It stores the references without null
   * checks of its own and relies on bind having already rejected every null.
   */
  private HomeLifestyleBinding(@NonNull FrameLayout rootView, @NonNull Group contentGroup,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatTextView subtitleText, @NonNull FrameLayout topContainer,
      @NonNull FrameLayout bottomContainer, @NonNull AppCompatTextView emptyText,
      @NonNull ButtonCV retryButton, @NonNull AppCompatImageView emptyImage,
      @NonNull AppCompatTextView errorText, @NonNull CustomErrorView errorView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView headerText,
      @NonNull AppCompatImageView headerImage, @NonNull RecyclerView listView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayoutCompat tabBar,
      @NonNull ConstraintLayout tabLayout, @NonNull ConstraintLayout sectionLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView gridView,
      @NonNull AppCompatTextView moreText, @NonNull FrameLayout bannerContainer,
      @NonNull FrameLayout gameContainer, @NonNull ConstraintLayout promoLayout,
      @NonNull AppCompatImageView promoImage, @NonNull AppCompatImageView promoIcon,
      @NonNull AppCompatTextView promoTitle, @NonNull AppCompatTextView promoSubtitle,
      @NonNull AppCompatTextView promoPrice, @NonNull AppCompatTextView promoBadge,
      @NonNull AppCompatTextView promoDate, @NonNull AppCompatTextView promoTag,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.emptyImage = emptyImage;
    this.errorText = errorText;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.headerImage = headerImage;
    this.listView = listView;
    this.shimmerLayout = shimmerLayout;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.sectionLayout = sectionLayout;
    this.scrollView = scrollView;
    this.gridView = gridView;
    this.moreText = moreText;
    this.bannerContainer = bannerContainer;
    this.gameContainer = gameContainer;
    this.promoLayout = promoLayout;
    this.promoImage = promoImage;
    this.promoIcon = promoIcon;
    this.promoTitle = promoTitle;
    this.promoSubtitle = promoSubtitle;
    this.promoPrice = promoPrice;
    this.promoBadge = promoBadge;
    this.promoDate = promoDate;
    this.promoTag = promoTag;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLifestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLifestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing the parent still lets
    // the inflater build layout params for that parent type from the layout root's attributes.
    // Attaching separately below keeps the return value the layout's own root, because inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_home_lifestyle, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the root alone, so whether the root has been attached does not change which
    // views it finds.
    return bind(root);
  }

  @NonNull
  public static HomeLifestyleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Labeled block: every break jumps past the return at the end of the block to the lookup of
    // the name below. Control reaches that code only when some lookup returned null, because a
    // complete pass always returns from inside the block.
    missingId: {
      // Each step assigns id before searching, so after a break id is exactly the one that failed.
      // For example, if content_group and content_title_text are found but content_logo_image is
      // not, the block exits with id equal to R.id.content_logo_image, and the message names that
      // resource, not the two found before it.
      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.content_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_logo_image;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.content_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.content_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ButtonCV retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.empty_image_view;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_view;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The ids from here on use a different naming style (tv_, im_, rv_). Use them exactly as
      // written when matching the layout.
      id = R.id.tv_header;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.im_header;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // tabBar and tabLayout come from two ids, tabs and tab_layout, and have different types,
      // LinearLayoutCompat and ConstraintLayout.
      id = R.id.tabs;
      LinearLayoutCompat tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // sectionLayout is looked up from bt_layout. The field name and the id differ, so search the
      // layout for bt_layout when changing this view.
      id = R.id.bt_layout;
      ConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rv_items_grid;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.game_container;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.promo_item_image;
      AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promo_item_icon;
      AppCompatImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
        break missingId;
      }

      id = R.id.promo_item_title;
      AppCompatTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.promo_item_subtitle;
      AppCompatTextView promoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }

      id = R.id.promo_price_text;
      AppCompatTextView promoPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoPrice == null) {
        break missingId;
      }

      id = R.id.promo_badge_text;
      AppCompatTextView promoBadge = ViewBindings.findChildViewById(rootView, id);
      if (promoBadge == null) {
        break missingId;
      }

      id = R.id.promo_date_text;
      AppCompatTextView promoDate = ViewBindings.findChildViewById(rootView, id);
      if (promoDate == null) {
        break missingId;
      }

      id = R.id.promo_item_tag;
      AppCompatTextView promoTag = ViewBindings.findChildViewById(rootView, id);
      if (promoTag == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups. A root of another type
      // passes every lookup and then throws ClassCastException, so a missing child is reported
      // before a wrong root type.
      return new HomeLifestyleBinding((FrameLayout) rootView, contentGroup, titleText, logoImage,
          subtitleText, topContainer, bottomContainer, emptyText, retryButton, emptyImage, errorText,
          errorView, contentLayout, headerText, headerImage, listView, shimmerLayout, tabBar,
          tabLayout, sectionLayout, scrollView, gridView, moreText, bannerContainer, gameContainer,
          promoLayout, promoImage, promoIcon, promoTitle, promoSubtitle, promoPrice, promoBadge,
          promoDate, promoTag, footerLayout, footerText);
    }
    // getResourceName returns the full package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always surfaces as NullPointerException, not as a resource
    // exception, so code catching this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
