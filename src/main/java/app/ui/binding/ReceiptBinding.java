/*
 * Binds the receipt screen layout, rooted at a ConstraintLayout, to eleven typed child views. They
 * are a linear layout and an image, a scroll view, error and loading views, pay and cancel
 * buttons, receipt and gift card views, a close button and a top receipt view. inflate, with one
 * or three arguments, creates the tree and passes its root to bind. bind resolves each child by id
 * in a fixed order, fails on the first one missing with a NullPointerException naming that id, and
 * only then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.order.views.LoadingReceiptCV;
import com.dortedex.net.features.order.views.ReceiptCV;
import com.dortedex.net.features.order.views.ReceiptGiftCardCV;
import com.dortedex.net.features.order.views.TopReceiptCV;

public final class ReceiptBinding implements ViewBinding {
    @NonNull
    public final LoadingReceiptCV loadingView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout receiptLayout;

    @NonNull
    public final AppCompatButton payButton;

    @NonNull
    public final ReceiptGiftCardCV giftCardView;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final ImageView receiptImage;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final TopReceiptCV topReceiptView;

    @NonNull
    public final ReceiptCV receiptView;

    /**
     * The root is private. Callers reach it through getConstraintLayout, or as a plain View
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout constraintLayout;

    private ReceiptBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout receiptLayout,
            @NonNull ImageView receiptImage,
            @NonNull NestedScrollView scrollView,
            @NonNull CustomErrorView errorView,
            @NonNull LoadingReceiptCV loadingView,
            @NonNull AppCompatButton payButton,
            @NonNull AppCompatButton cancelButton,
            @NonNull ReceiptCV receiptView,
            @NonNull ReceiptGiftCardCV giftCardView,
            @NonNull ImageButton closeButton,
            @NonNull TopReceiptCV topReceiptView) {
          this.constraintLayout = constraintLayout;
          this.receiptLayout = receiptLayout;
          this.receiptImage = receiptImage;
          this.scrollView = scrollView;
          this.errorView = errorView;
          this.loadingView = loadingView;
          this.payButton = payButton;
          this.cancelButton = cancelButton;
          this.receiptView = receiptView;
          this.giftCardView = giftCardView;
          this.closeButton = closeButton;
          this.topReceiptView = topReceiptView;
    }

    @NonNull
    public ConstraintLayout getConstraintLayout() {
      return constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
      return getConstraintLayout();
    }

    @NonNull
    public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attach, so the root gets no layout params from a container
      // and the caller decides where the tree goes.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
      // A non-null parent only supplies layout params here. The root is added to parent below, and
      // only when attachToParent is true.
      View root = inflater.inflate(R.layout.act_receipt, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ReceiptBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      // Each lookup that returns null breaks out of this block with id still holding the failed
      // id. For example, if error_view is missing, id is R.id.error_view, and loading_view and
      // every later id go unchecked.
      missingId: {
        id = R.id.receipt_layout;
        LinearLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
        if (receiptLayout == null) {
          break missingId;
        }

        id = R.id.receipt_image;
        ImageView receiptImage = ViewBindings.findChildViewById(rootView, id);
        if (receiptImage == null) {
          break missingId;
        }

        // The id is receipt_scroll_view while the field is scrollView, and the gift card view uses
        // receipt_gift_card_view. A renamed id in the layout must be changed in the matching
        // lookup here.
        id = R.id.receipt_scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.error_view;
        CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
          break missingId;
        }

        id = R.id.loading_view;
        LoadingReceiptCV loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        id = R.id.pay_button;
        // payButton and cancelButton share the type AppCompatButton. Swapping their ids, or their
        // constructor arguments, would compile and put each button in the other's field.
        AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
        if (payButton == null) {
          break missingId;
        }

        id = R.id.cancel_button;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.receipt_view;
        ReceiptCV receiptView = ViewBindings.findChildViewById(rootView, id);
        if (receiptView == null) {
          break missingId;
        }

        id = R.id.receipt_gift_card_view;
        ReceiptGiftCardCV giftCardView = ViewBindings.findChildViewById(rootView, id);
        if (giftCardView == null) {
          break missingId;
        }

        id = R.id.close_button;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.top_receipt_view;
        TopReceiptCV topReceiptView = ViewBindings.findChildViewById(rootView, id);
        if (topReceiptView == null) {
          break missingId;
        }

        // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
        // otherwise. It is reached only after all eleven children were found.
        return new ReceiptBinding((ConstraintLayout) rootView, receiptLayout, receiptImage,
            scrollView, errorView, loadingView, payButton, cancelButton, receiptView,
            giftCardView, closeButton, topReceiptView);
      }
      // getResourceName renders the first failing id as package:type/entry for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
