/*
 * Binds the auto-repurchase banner layout to typed fields: inflate creates the layout and passes
 * its root to bind, which finds five children under the ConstraintLayout root and stores them,
 * failing at once with the missing view's resource name if any is absent. Instances are immutable;
 * every field is assigned once in the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.features.myPackageDetail.ui.views.BannerAutoRepurchaseCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoRepurchaseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoReloadIcon;

  @NonNull
  public final BannerAutoRepurchaseCV clAutoReload;

  @NonNull
  public final TabLayoutCV tlAutoReloadTab;

  @NonNull
  public final ViewPager2 vpAutoReload;

  /**
   * The field keeps the underscore form vp_heading while the constructor parameter and local
   * variable are vpHeading; code using the binding must use the field name as written.
   */
  @NonNull
  public final AppCompatTextView vp_heading;

  private AutoRepurchaseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAutoReloadIcon, @NonNull BannerAutoRepurchaseCV clAutoReload,
      @NonNull TabLayoutCV tlAutoReloadTab, @NonNull ViewPager2 vpAutoReload,
      @NonNull AppCompatTextView vpHeading) {
    this.rootView = rootView;
    this.ivAutoReloadIcon = ivAutoReloadIcon;
    this.clAutoReload = clAutoReload;
    this.tlAutoReloadTab = tlAutoReloadTab;
    this.vpAutoReload = vpAutoReload;
    this.vp_heading = vpHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRepurchaseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRepurchaseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching is done by addView below,
    // so both overloads share one path into bind.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRepurchaseBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each lookup is cast to its expected widget type, so a child with the right id but a
    // different class throws ClassCastException instead of reaching the break.
    missingId: {
      id = 2131362076;
      AppCompatImageView ivAutoReloadIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoReloadIcon == null) {
        break missingId;
      }

      id = 2131362122;
      BannerAutoRepurchaseCV clAutoReload = (BannerAutoRepurchaseCV) ViewBindings.findChildViewById(rootView, id);
      if (clAutoReload == null) {
        break missingId;
      }

      id = 2131364175;
      TabLayoutCV tlAutoReloadTab = (TabLayoutCV) ViewBindings.findChildViewById(rootView, id);
      if (tlAutoReloadTab == null) {
        break missingId;
      }

      id = 2131364176;
      ViewPager2 vpAutoReload = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAutoReload == null) {
        break missingId;
      }

      id = 2131365203;
      AppCompatTextView vpHeading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vpHeading == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires the layout's
      // top view to be a ConstraintLayout.
      return new AutoRepurchaseBannerBinding((ConstraintLayout) rootView, ivAutoReloadIcon,
          clAutoReload, tlAutoReloadTab, vpAutoReload, vpHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
