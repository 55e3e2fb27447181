/*
 * Gives typed access to the nine child views of the progress_header layout under a
 * ConstraintLayout root. These include a close button, an action ButtonCV, a ProgressBar, an image
 * and several text views. Callers either inflate standalone through the one-argument overload, or
 * pass a parent and choose whether to attach. Both paths hand the new root to bind. bind checks
 * each child in a fixed order, builds the binding only when every one is present, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

public final class ProgressHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound from content_wrapper and typed only as View, so a view of any class with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView detailText;

  private ProgressHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull View overlayView,
      @NonNull AppCompatTextView messageText, @NonNull ButtonCV actionButton,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatImageView badgeImage,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView detailText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.overlayView = overlayView;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.badgeImage = badgeImage;
    this.loadingBar = loadingBar;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what bind receives. A parent, when given,
    // only lends layout params.
    View root = inflater.inflate(R.layout.progress_header, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Nine lookups run in this order, and the first null one decides the id named in the error.
      // For example, with both btnClose and pb_loading missing, only btnClose is reported.
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.lbtnHappened;
      ButtonCV actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // captionText reads the title id, and nameText and detailText read td_phone and td_date.
      // Field names do not match these ids, so keep each pair together when editing.
      id = R.id.title;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.td_phone;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.td_date;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ProgressHeaderBinding((ConstraintLayout) rootView, closeButton, overlayView,
          messageText, actionButton, captionText, badgeImage, loadingBar, nameText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
