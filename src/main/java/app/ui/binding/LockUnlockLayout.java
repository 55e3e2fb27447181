/*
 * Binds a lock and unlock screen that holds a toolbar, a scroll view, several texts, an icon, a
 * progress bar, loading and error views, an action button and four status views, all under a
 * ConstraintLayout root. Either inflate overload creates the tree and passes its root to bind,
 * which checks seventeen required children in a fixed order and throws a NullPointerException
 * naming the first absent one. Only after all seventeen are found is the private constructor
 * called, so every public field is non-null. getRoot returns the root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.lockUnlock.views.LockStatusCV;
import com.dortedex.net.features.lockUnlock.views.LockUnlockLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LockUnlockLayout implements ViewBinding {
  /**
   * rootView is reached through getRoot; it is a separate object from contentLayout, which is a
   * ConstraintLayout found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CustomErrorView errorView;

  /**
   * footerStatus is one of four LockStatusCV fields alongside lockStatus, simStatus and
   * unlockStatus; sharing a type, they are told apart only by the id each was bound from.
   */
  @NonNull
  public final LockStatusCV footerStatus;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LockStatusCV lockStatus;

  @NonNull
  public final LockUnlockLoadingCV loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LockStatusCV simStatus;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final LockStatusCV unlockStatus;

  /**
   * The constructor takes the root plus seventeen children and does no checking itself, since bind
   * verifies each one first.
   */
  private LockUnlockLayout(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
      @NonNull TextView bodyText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descriptionText, @NonNull CustomErrorView errorView,
      @NonNull LockStatusCV footerStatus, @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull LockStatusCV lockStatus, @NonNull LockUnlockLoadingCV loadingView,
      @NonNull ProgressBar progressBar, @NonNull TextView messageText,
      @NonNull NestedScrollView scrollView, @NonNull LockStatusCV simStatus,
      @NonNull TextView titleText, @NonNull BasicToolbarCV toolbar,
      @NonNull LockStatusCV unlockStatus) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.errorView = errorView;
    this.footerStatus = footerStatus;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.lockStatus = lockStatus;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.simStatus = simStatus;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.unlockStatus = unlockStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockUnlockLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockUnlockLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent still supply layout parameters while attaching
    // stays a separate step.
    View root = inflater.inflate(2131558488, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockUnlockLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // footerStatus is checked first, so a layout missing both it and bodyText reports
      // footerStatus's id.
      id = 2131362735;
      LockStatusCV footerStatus = ViewBindings.findChildViewById(rootView, id);
      if (footerStatus == null) {
        break missingId;
      }

      id = 2131363076;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131363946;
      // Lookups search beneath rootView, so contentLayout and views nested inside it can be found
      // from the root.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363947;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363948;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363949;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363951;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363952;
      LockUnlockLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363953;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363954;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364039;
      LockStatusCV lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = 2131364718;
      ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364741;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364794;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The four LockStatusCV lookups are spread through this sequence rather than grouped, so the
      // error for one of them depends on where it falls in the order.
      id = 2131364864;
      LockStatusCV simStatus = ViewBindings.findChildViewById(rootView, id);
      if (simStatus == null) {
        break missingId;
      }

      id = 2131365194;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131365689;
      LockStatusCV unlockStatus = ViewBindings.findChildViewById(rootView, id);
      if (unlockStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order rather than the lookup order.
      return new LockUnlockLayout((ConstraintLayout) rootView, actionButton, bodyText, contentLayout,
          descriptionText, errorView, footerStatus, iconImage, labelText, lockStatus, loadingView,
          progressBar, messageText, scrollView, simStatus, titleText, toolbar, unlockStatus);
    }
    // Reached only through a break, with id holding the last value tried, which is resolved to a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
