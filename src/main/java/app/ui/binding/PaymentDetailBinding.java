/*
 * Binds the activity_confirmation_payment layout, a ConstraintLayout root holding a ButtonCV, a
 * LottieImageCV, a PaymentMethodCV, two CopyableTextViewCV views and two labels. Either inflate
 * overload ends in bind, which resolves the seven views by ID in a fixed order. It returns a
 * binding only when every one is present and otherwise throws with the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.LottieImageCV;
import com.dortedex.net.features.payment.views.CopyableTextViewCV;
import com.dortedex.net.payment.customviews.confirmation.PaymentMethodCV;

public final class PaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final LottieImageCV lottieImage;

  @NonNull
  public final PaymentMethodCV paymentMethod;

  @NonNull
  public final CopyableTextViewCV copyableFirst;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  /**
   * Resolved from the ID tv_text_second, while copyableFirst uses tv_copyable_first and the two
   * labels use tv_label_first and tv_label_second.
   */
  @NonNull
  public final CopyableTextViewCV copyableSecond;

  /**
   * Private, so the only path to an instance is bind after all seven lookups succeed.
   */
  private PaymentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV button,
      @NonNull LottieImageCV lottieImage, @NonNull PaymentMethodCV paymentMethod,
      @NonNull CopyableTextViewCV copyableFirst, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView labelSecond, @NonNull CopyableTextViewCV copyableSecond) {
    this.rootView = rootView;
    this.button = button;
    this.lottieImage = lottieImage;
    this.paymentMethod = paymentMethod;
    this.copyableFirst = copyableFirst;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.copyableSecond = copyableSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this labelled block with id still at the failed ID, which the
    // code below turns into its resource name; for example, without payment_method the message
    // ends in id/payment_method and the four later lookups are not attempted.
    missingId: {
      id = R.id.button;
      ButtonCV button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.lottie_image;
      LottieImageCV lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.payment_method;
      PaymentMethodCV paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_copyable_first;
      CopyableTextViewCV copyableFirst = ViewBindings.findChildViewById(rootView, id);
      if (copyableFirst == null) {
        break missingId;
      }

      id = R.id.tv_label_first;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.tv_label_second;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.tv_text_second;
      CopyableTextViewCV copyableSecond = ViewBindings.findChildViewById(rootView, id);
      if (copyableSecond == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PaymentDetailBinding((ConstraintLayout) rootView, button, lottieImage,
          paymentMethod, copyableFirst, labelFirst, labelSecond, copyableSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params for the root, and false keeps addView from
    // running on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than a parent depends on attachToRoot being false; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_confirmation_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PaymentDetailBinding.bind(root);
  }
}
