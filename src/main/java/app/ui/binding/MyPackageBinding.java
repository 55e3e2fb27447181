/*
 * Binds a screen-level layout whose root is a FrameLayout holding a toolbar, a content area with a
 * list, an empty-state view, a loading view and two text views. The one-argument inflate delegates
 * to the three-argument form with no parent. Both inflate forms build the tree from a fixed layout
 * resource and end in bind. bind finds seven children by ID in a fixed order and builds the
 * instance only if all exist. A missing child throws a NullPointerException naming its resource.
 * Every field is final and assigned once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.autorepurchase.ui.views.AutoRepurchaseLoadingCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyPackageEmptyCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyPackageBinding implements ViewBinding {
  /**
   * FrameLayout root, returned by getRootLayout and, typed as View, by getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MyPackageEmptyCV emptyView;

  @NonNull
  public final AutoRepurchaseLoadingCV repurchaseLoading;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final BasicToolbarCV toolbar;

  private MyPackageBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatTextView titleText,
      @NonNull MyPackageEmptyCV emptyView, @NonNull AutoRepurchaseLoadingCV repurchaseLoading,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView footerText, @NonNull BasicToolbarCV toolbar) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.repurchaseLoading = repurchaseLoading;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.toolbar = toolbar;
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
  public static MyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPackageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. addView below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(2131558447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the code after the block can report which lookup failed.
      // For example, if recyclerView is absent, id holds the fifth ID and the footer and toolbar
      // are never searched.
      id = 2131362789;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362916;
      MyPackageEmptyCV emptyView = (MyPackageEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363925;
      // The cast needs the view at this ID to be an AutoRepurchaseLoadingCV. A view of another
      // class throws ClassCastException, not the missing-view error.
      AutoRepurchaseLoadingCV repurchaseLoading =
          (AutoRepurchaseLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (repurchaseLoading == null) {
        break missingId;
      }

      id = 2131363982;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364469;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364961;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeed. The root must be a FrameLayout for this cast to
      // pass.
      return new MyPackageBinding((FrameLayout) rootView, titleText, emptyView, repurchaseLoading,
          contentLayout, recyclerView, footerText, toolbar);
    }
    // getResourceName throws NotFoundException if these resources do not know the ID, and that
    // error would then replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
