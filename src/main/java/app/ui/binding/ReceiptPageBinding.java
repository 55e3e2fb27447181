/*
 * Binds a receipt screen with a ConstraintLayout root holding an image, a button, a receipt view,
 * a toolbar and a top receipt view. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument inflate creates the root, optionally adds it to parent and passes
 * it to bind. bind resolves the five children in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.order.views.ReceiptCV;
import com.dortedex.net.features.order.views.TopReceiptCV;

public final class ReceiptPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonCV buttonView;

  @NonNull
  public final ReceiptCV receiptView;

  @NonNull
  public final BasicToolbarCV toolbarView;

  @NonNull
  public final TopReceiptCV topReceiptView;

  private ReceiptPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ButtonCV buttonView, @NonNull ReceiptCV receiptView,
      @NonNull BasicToolbarCV toolbarView, @NonNull TopReceiptCV topReceiptView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.buttonView = buttonView;
    this.receiptView = receiptView;
    this.toolbarView = toolbarView;
    this.topReceiptView = topReceiptView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root gets no parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout lacking only the toolbar passes the first three checks and fails on
      // toolbarView, naming its resource.
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362094);
      if (imageView == null) {
        id = 2131362094;
        break missingId;
      }
      ButtonCV buttonView = ViewBindings.findChildViewById(rootView, 2131362449);
      if (buttonView == null) {
        id = 2131362449;
        break missingId;
      }
      ReceiptCV receiptView = ViewBindings.findChildViewById(rootView, 2131364574);
      if (receiptView == null) {
        id = 2131364574;
        break missingId;
      }
      BasicToolbarCV toolbarView = ViewBindings.findChildViewById(rootView, 2131365199);
      if (toolbarView == null) {
        id = 2131365199;
        break missingId;
      }
      TopReceiptCV topReceiptView = ViewBindings.findChildViewById(rootView, 2131365209);
      if (topReceiptView == null) {
        id = 2131365209;
        break missingId;
      }
      // Every view passed here was found; only then is the root cast to ConstraintLayout, which
      // throws ClassCastException for another root type.
      return new ReceiptPageBinding((ConstraintLayout) rootView, imageView, buttonView, receiptView, toolbarView, topReceiptView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
