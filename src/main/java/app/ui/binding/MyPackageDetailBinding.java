/*
 * Binds the eighteen child views of a layout whose root is a ConstraintLayout and exposes them as
 * final typed fields. inflate builds the layout unattached, adds it to parent only when asked, and
 * passes the new root to bind. bind finds each child by id in a fixed order and jumps to the error
 * path at the first one missing. Otherwise it casts the root and calls the private constructor.
 * The error names the missing view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.core.widgets.LabelCV;
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaParentItemCV;

public final class MyPackageDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; it is the view passed to
   * bind, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final MyQuotaParentItemCV quotaItem;

  @NonNull
  public final LabelCV label;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AlertCV alert;

  /**
   * Private, so an instance exists only after bind has found every view; all fields are final and
   * set once here.
   */
  private MyPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descriptionText, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButton closeButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatImageView headerIcon,
      @NonNull AppCompatTextView footerText, @NonNull ButtonCV primaryButton,
      @NonNull AppCompatTextView captionText, @NonNull MyQuotaParentItemCV quotaItem,
      @NonNull LabelCV label, @NonNull ButtonCV secondaryButton, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AlertCV alert) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.headerIcon = headerIcon;
    this.footerText = footerText;
    this.primaryButton = primaryButton;
    this.captionText = captionText;
    this.quotaItem = quotaItem;
    this.label = label;
    this.secondaryButton = secondaryButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.alert = alert;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the ConstraintLayout directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root, while the call
    // returns the new root itself rather than parent; parent may be null when nothing is attached.
    View root = inflater.inflate(2131558771, parent, false);
    // Attaching happens by hand after inflation, so bind always gets the layout's own root; this
    // branch calls parent.addView and so needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so a binding made with
    // attachToParent false still holds every view.
    return bind(root);
  }

  @NonNull
  public static MyPackageDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in a fixed order. findChildViewById searches the descendants of rootView and
      // does not match rootView itself, so every id must belong to a child.
      id = 2131361860;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361861;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362061;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362063;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362621;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362810;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362981;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131364011;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364196;
      // The found view is assigned to the declared type; a view of another class under this id
      // throws ClassCastException here rather than being skipped.
      ButtonCV primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131364322;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364340;
      MyQuotaParentItemCV quotaItem = ViewBindings.findChildViewById(rootView, id);
      if (quotaItem == null) {
        break missingId;
      }

      id = 2131364402;
      LabelCV label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131364419;
      ButtonCV secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131365109;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131365123;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131365717;
      AlertCV alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new MyPackageDetailBinding((ConstraintLayout) rootView, icon, titleText, descriptionText,
          contentLayout, closeButton, recyclerView, headerText, headerIcon, footerText,
          primaryButton, captionText, quotaItem, label, secondaryButton, firstText, secondText,
          thirdText, alert);
    }
    // With every view through secondaryButton found but firstText absent, id is 2131365109 here.
    // The message names that resource, and secondText, thirdText and alert are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
