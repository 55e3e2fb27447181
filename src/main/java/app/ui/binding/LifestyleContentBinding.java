/*
 * Binds the lifestyle_content layout. inflate builds the tree, and bind looks up nine custom and
 * standard views by id in a fixed order. bind then casts the root to FrameLayout and passes
 * everything to the private constructor, which stores the views in public final fields. Lookup
 * stops at the first id with no view, and that id's resource name goes into a
 * NullPointerException, so a binding exists only when all nine views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.FloatButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.features.lifestyle.dashboard.ui.views.LifestyleBannerCV;
import com.dortedex.net.features.lifestyle.dashboard.ui.views.LifestyleGameTopUpCV;
import com.dortedex.net.features.lifestyle.dashboard.ui.views.LifestyleMenuCV;
import com.dortedex.net.features.lifestyle.dashboard.ui.views.LifestyleSelvaNexCV;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views.OTTListCV;
import com.dortedex.net.features.lifestyle.entertainment.presentation.ui.views.PremiumListCV;

/**
 * Most fields are typed to custom view classes. The layout must place a view of exactly that
 * class, or a subclass, under each id, or the assignment in bind throws ClassCastException.
 */
public final class LifestyleContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LifestyleBannerCV banner;

  @NonNull
  public final FloatButtonCV floatButton;

  @NonNull
  public final LifestyleGameTopUpCV gameTopUp;

  @NonNull
  public final LifestyleMenuCV menu;

  /**
   * Looked up from sms_image. The field name and the id differ, so search the layout for sms_image
   * when changing this view.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Uses the same scroll_view id name as the home binding, so both share one R.id value. Each bind
   * searches only under its own root, so the two lookups do not cross.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OTTListCV ottList;

  @NonNull
  public final PremiumListCV premiumList;

  /**
   * Looked up from v_unlimited_gaming, not from an id matching the field name.
   */
  @NonNull
  public final LifestyleSelvaNexCV selvaNex;

  private LifestyleContentBinding(@NonNull FrameLayout rootView, @NonNull LifestyleBannerCV banner,
      @NonNull FloatButtonCV floatButton, @NonNull LifestyleGameTopUpCV gameTopUp,
      @NonNull LifestyleMenuCV menu, @NonNull AppCompatImageView image,
      @NonNull NestedScrollView scrollView, @NonNull OTTListCV ottList,
      @NonNull PremiumListCV premiumList, @NonNull LifestyleSelvaNexCV selvaNex) {
    this.rootView = rootView;
    this.banner = banner;
    this.floatButton = floatButton;
    this.gameTopUp = gameTopUp;
    this.menu = menu;
    this.image = image;
    this.scrollView = scrollView;
    this.ottList = ottList;
    this.premiumList = premiumList;
    this.selvaNex = selvaNex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifestyleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the layout's own root. Passing parent still
    // yields layout params suited to it. If attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.lifestyle_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifestyleContentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if banner and float_button are found
      // but game_top_up is not, the exception names game_top_up.
      id = R.id.banner;
      LifestyleBannerCV banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.float_button;
      FloatButtonCV floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      id = R.id.game_top_up;
      LifestyleGameTopUpCV gameTopUp = ViewBindings.findChildViewById(rootView, id);
      if (gameTopUp == null) {
        break missingId;
      }

      id = R.id.menu;
      LifestyleMenuCV menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.sms_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_ott_list;
      OTTListCV ottList = ViewBindings.findChildViewById(rootView, id);
      if (ottList == null) {
        break missingId;
      }

      id = R.id.v_premium_list;
      PremiumListCV premiumList = ViewBindings.findChildViewById(rootView, id);
      if (premiumList == null) {
        break missingId;
      }

      id = R.id.v_unlimited_gaming;
      LifestyleSelvaNexCV selvaNex = ViewBindings.findChildViewById(rootView, id);
      if (selvaNex == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed. A root of another
      // type throws ClassCastException here rather than at the start.
      return new LifestyleContentBinding((FrameLayout) rootView, banner, floatButton, gameTopUp,
          menu, image, scrollView, ottList, premiumList, selvaNex);
    }
    // Reached only through a break, when id still holds the failed lookup. Its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
