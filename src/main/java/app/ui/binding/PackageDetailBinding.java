/*
 * Holds the views of a screen layout rooted in a ConstraintLayout: a toolbar, a RecyclerView, a
 * MyPackageEmptyCV, title and subtitle texts, an action button and a linear content container.
 * Callers inflate it, with or without a parent, and bind then resolves each of the seven children
 * by ID before the holder is built. If any child is missing, the holder is never created, and a
 * NullPointerException naming that child's resource is thrown instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageEmptyCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MyPackageEmptyCV emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final TextView titleView;

  private PackageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
      @NonNull LinearLayoutCompat contentLayout, @NonNull MyPackageEmptyCV emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleView,
      @NonNull BasicToolbarCV toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static PackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is attached below, and only
    // when attachToParent is set.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run in ascending ID order. If both emptyView and toolbar are absent, the error
    // names emptyView's ID, because its lookup comes first.
    missingId: {
      id = 2131362590;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362592;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362593;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362596;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362948;
      MyPackageEmptyCV emptyView = (MyPackageEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364285;
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is the same toolbar ID that BasicToolbarListBinding looks up; each search is limited
      // to the root passed in.
      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, while contentLayout is a separate LinearLayoutCompat
      // found under it.
      return new PackageDetailBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          emptyView, recyclerView, subtitleView, toolbar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
