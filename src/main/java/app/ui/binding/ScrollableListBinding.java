/*
 * Binds a ConstraintLayout screen that holds three RecyclerViews, a NestedScrollView, title,
 * subtitle and footer texts, an alert and an error view. inflate creates the layout detached from
 * parent, adds it when attachToParent is true, and passes the new root to bind. bind checks the
 * nine child ids in a fixed sequence, builds the binding only when each one resolves, and
 * otherwise throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.net.customViews.CustomErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * recyclerView, secondRecyclerView and thirdRecyclerView share a type, so swapping their ids in
   * bind would still compile and attach the wrong lists to these fields.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AlertCV alertView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final CustomErrorView errorView;

  /**
   * Found by id like its siblings; bind does not check which of the other views are nested inside
   * it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  private ScrollableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AlertCV alertView, @NonNull RecyclerView secondRecyclerView,
      @NonNull AppCompatTextView subtitleText, @NonNull CustomErrorView errorView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView thirdRecyclerView,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.alertView = alertView;
    this.secondRecyclerView = secondRecyclerView;
    this.subtitleText = subtitleText;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Pass a null parent with attachToParent false to get a standalone root; a true flag needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static ScrollableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than parent because attachToRoot is false, which bind relies on
    // to search the right view.
    View root = inflater.inflate(2131559059, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If the first list resolves but the title does not, id stays 2131362661 and the seven later
    // lookups never run.
    missingId: {
      id = 2131362660;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362661;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362886;
      AlertCV alertView = (AlertCV) ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = 2131362988;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131362989;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365187;
      // A view under this id that is not a CustomErrorView makes the cast throw ClassCastException
      // before the later lookups.
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131365191;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365506;
      RecyclerView thirdRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = 2131365507;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow lookup order; with three RecyclerView and three AppCompatTextView values,
      // a misordered argument still compiles.
      return new ScrollableListBinding((ConstraintLayout) rootView, recyclerView, titleText,
          alertView, secondRecyclerView, subtitleText, errorView, scrollView, thirdRecyclerView,
          footerText);
    }
    // Only reached through a break, so id is always one of the nine ids assigned above, the first
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
