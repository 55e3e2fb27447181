/*
 * Binds a FrameLayout-rooted screen made of a list, header text, an error view, a date badge, a
 * toolbar, an icon, a loading view and a constraint Group, exposing each as a final field. Callers
 * either use an inflate overload, which creates the tree and passes it to bind, or call bind on a
 * tree they already inflated. bind resolves the nine children in a fixed order and stops at the
 * first absent one, so a constructed binding never holds a null child.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.obneria.ui.views.FWBonusesLoadingCV;
import com.dortedex.net.features.obneria.ui.views.FWDateBadgeCV;
import com.dortedex.net.features.obneria.ui.views.FWToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObneriaBonusesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed only as View, so bind applies no cast and accepts any view class with this ID.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final FWDateBadgeCV dateBadge;

  @NonNull
  public final FWToolbarCV toolbar;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FWBonusesLoadingCV loadingView;

  /**
   * A ConstraintLayout helper that applies visibility to the views it references. bind still
   * requires it as a child like any other view.
   */
  @NonNull
  public final Group group;

  private ObneriaBonusesBinding(@NonNull FrameLayout rootLayout, @NonNull View overlay,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView headerText,
      @NonNull CustomErrorView errorView, @NonNull FWDateBadgeCV dateBadge,
      @NonNull FWToolbarCV toolbar, @NonNull AppCompatImageView iconImage,
      @NonNull FWBonusesLoadingCV loadingView, @NonNull Group group) {
    this.rootLayout = rootLayout;
    this.overlay = overlay;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.errorView = errorView;
    this.dateBadge = dateBadge;
    this.toolbar = toolbar;
    this.iconImage = iconImage;
    this.loadingView = loadingView;
    this.group = group;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ObneriaBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is never attached,
    // so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObneriaBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, because inflating with attach set to true
    // would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObneriaBonusesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so on a break it still names the view that came back
    // null. If the group is missing, for instance, the last assigned ID is the one reported.
    missingId: {
      id = 2131362094;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131362252;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363060;
      FWDateBadgeCV dateBadge = (FWDateBadgeCV) ViewBindings.findChildViewById(rootView, id);
      if (dateBadge == null) {
        break missingId;
      }

      id = 2131363067;
      FWToolbarCV toolbar = (FWToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363310;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363925;
      FWBonusesLoadingCV loadingView = (FWBonusesLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131364968;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Any other root type fails here with ClassCastException,
      // even after all nine lookups succeeded.
      return new ObneriaBonusesBinding((FrameLayout) rootView, overlay, recyclerView, headerText,
          errorView, dateBadge, toolbar, iconImage, loadingView, group);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry, so this
    // path ends in an exception either way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
