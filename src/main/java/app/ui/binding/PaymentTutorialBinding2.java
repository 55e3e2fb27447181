/*
 * Wraps a layout whose root is a PaymentTutorialCV and that has no children to look up. inflate
 * creates it unattached, adds it to parent only when asked, and passes the new root to bind, which
 * checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortedex.net.features.payment.views.PaymentTutorialCV;

public final class PaymentTutorialBinding2 implements ViewBinding {
  @NonNull
  private final PaymentTutorialCV rootView;

  @NonNull
  public final PaymentTutorialCV tutorial;

  private PaymentTutorialBinding2(@NonNull PaymentTutorialCV rootView,
      @NonNull PaymentTutorialCV tutorial) {
    this.rootView = rootView;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public PaymentTutorialCV getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTutorialBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559247, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTutorialBinding2 bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tutorial end up as the same object; a root of another type throws
    // ClassCastException here.
    PaymentTutorialCV tutorial = (PaymentTutorialCV) rootView;

    return new PaymentTutorialBinding2((PaymentTutorialCV) rootView, tutorial);
  }
}
