/*
 * Exposes the eleven required child views of the otp_verify_activity layout, covering PIN entry, a
 * timer row, an error view and a toolbar, as final public fields beside a ConstraintLayout root.
 * Creation runs through inflate, which builds the tree without attaching it first, then through
 * bind, which resolves each id in a fixed order and throws on the first one absent. Because bind
 * is the only caller of the private constructor, every instance holds eleven non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.chaos.view.PinView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtpVerifyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.otpErrorView; scrollView likewise comes from R.id.otpScrollView, so these
   * field names do not match their layout ids.
   */
  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonCV submitButton;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final BasicToolbarCV toolbar;

  /**
   * Private so instances come only from bind; argument order matches the lookup order there.
   */
  private OtpVerifyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CustomErrorView errorView,
      @NonNull TextView infoText,
      @NonNull NestedScrollView scrollView,
      @NonNull ButtonCV submitButton,
      @NonNull PinView pinView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull LinearLayout timerLayout,
      @NonNull TextView timerText,
      @NonNull BasicToolbarCV toolbar
  ) {

    this.rootView = rootView;
    this.errorView = errorView;
    this.infoText = infoText;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.pinView = pinView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.timerLayout = timerLayout;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static OtpVerifyBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup first stores its id, so a null result exits the block with id naming the missing
    // view; with eleven checks, a missing toolbar is only found after the ten earlier views
    // resolve.
    missingId: {

      id = R.id.otpErrorView;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) break missingId;

      id = R.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) break missingId;

      id = R.id.otpScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;

      id = R.id.submitButton;
      ButtonCV submitButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) break missingId;

      id = R.id.pinView;
      // The cast throws ClassCastException if the view under this id is not a PinView.
      PinView pinView = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) break missingId;

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missingId;

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) break missingId;

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;

      id = R.id.timerLayout;
      LinearLayout timerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) break missingId;

      id = R.id.timerText;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missingId;

      id = R.id.toolbar;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;

      // The root cast requires a ConstraintLayout at the top of the layout; the eleven child
      // references are already known to be non-null here.
      return new OtpVerifyBinding((ConstraintLayout) rootView, errorView, infoText, scrollView,
          submitButton, pinView, contentLayout, iconImage, titleText, timerLayout, timerText,
          toolbar);
    }
    // getResourceName yields the full package:type/name string, which is what appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller installs getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {

    // attachToRoot stays false so the root, not the parent, goes to bind; with attachToParent true
    // the root is added right after, which requires a non-null parent.
    View root = inflater.inflate(R.layout.otp_verify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
