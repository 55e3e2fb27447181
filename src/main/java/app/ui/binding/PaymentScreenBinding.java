/*
 * Collects the fourteen child views of R.layout.payment_screen into typed fields under a
 * FrameLayout root. Both inflate overloads end in bind. The one-argument form builds the tree
 * detached, and the three-argument form can attach it to a parent. bind resolves the ids one after
 * another and stops at the first missing one, throwing with its resource name. A binding exists
 * only once every view was found, so no field of a returned instance is null. getRootLayout
 * returns the root as a FrameLayout, and getRoot returns the same object as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.payment.views.CopyableTextViewCV;
import com.dortedex.net.features.payment.views.ListPaymentTutorialCV;
import com.dortedex.net.payment.customviews.confirmation.PaymentMethodCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonCV button;

  /**
   * Found under R.id.close_icon; accountPaymentMethod and cardButtonCancel likewise come from
   * snake_case ids.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat listPaymentMethod;

  @NonNull
  public final AppCompatTextView paymentMethodText;

  @NonNull
  public final AppCompatTextView realAmountBalanceText;

  @NonNull
  public final PaymentMethodCV accountPaymentMethod;

  @NonNull
  public final ListPaymentTutorialCV tutorialListPayment;

  @NonNull
  public final ButtonCV cardButtonCancel;

  /**
   * Found under R.id.paymentIconImage, not an id named iconImage.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView tv22;

  @NonNull
  public final AppCompatTextView tvAmount;

  /**
   * Found under R.id.toolbar, so a layout rename of that id breaks bind even though no field
   * carries that name.
   */
  @NonNull
  public final BasicToolbarCV nameToolbar;

  /**
   * llAmount and llAmountCopy share a type. Swapping their ids in the layout would swap the two
   * fields without any cast error.
   */
  @NonNull
  public final CopyableTextViewCV llAmount;

  @NonNull
  public final CopyableTextViewCV llAmountCopy;

  private PaymentScreenBinding(@NonNull FrameLayout rootView, @NonNull ButtonCV button,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayoutCompat listPaymentMethod,
      @NonNull AppCompatTextView paymentMethodText, @NonNull AppCompatTextView realAmountBalanceText,
      @NonNull PaymentMethodCV accountPaymentMethod, @NonNull ListPaymentTutorialCV tutorialListPayment,
      @NonNull ButtonCV cardButtonCancel, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView tv22, @NonNull AppCompatTextView tvAmount,
      @NonNull BasicToolbarCV nameToolbar, @NonNull CopyableTextViewCV llAmount,
      @NonNull CopyableTextViewCV llAmountCopy) {
    this.rootView = rootView;
    this.button = button;
    this.closeIcon = closeIcon;
    this.listPaymentMethod = listPaymentMethod;
    this.paymentMethodText = paymentMethodText;
    this.realAmountBalanceText = realAmountBalanceText;
    this.accountPaymentMethod = accountPaymentMethod;
    this.tutorialListPayment = tutorialListPayment;
    this.cardButtonCancel = cardButtonCancel;
    this.iconImage = iconImage;
    this.tv22 = tv22;
    this.tvAmount = tvAmount;
    this.nameToolbar = nameToolbar;
    this.llAmount = llAmount;
    this.llAmountCopy = llAmountCopy;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PaymentScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing
    int id;
    // Fourteen lookups are nested in layout order, from button through llAmountCopy. For example,
    // if tvAmount is missing, the ten lookups before it succeed, control leaves the block with id
    // = R.id.tvAmount, and toolbar, llAmount and llAmountCopy are never searched.
    missingId: {
      id = R.id.button;
      ButtonCV button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.close_icon;
        AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
          id = R.id.listPaymentMethod;
          LinearLayoutCompat listPaymentMethod = ViewBindings.findChildViewById(rootView, id);
          if (listPaymentMethod != null) {
            id = R.id.paymentMethodText;
            AppCompatTextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodText != null) {
              id = R.id.realAmountBalanceText;
              AppCompatTextView realAmountBalanceText = ViewBindings.findChildViewById(rootView, id);
              if (realAmountBalanceText != null) {
                id = R.id.account_payment_method;
                PaymentMethodCV accountPaymentMethod = ViewBindings.findChildViewById(rootView, id);
                if (accountPaymentMethod != null) {
                  id = R.id.tutorialListPayment;
                  ListPaymentTutorialCV tutorialListPayment = ViewBindings.findChildViewById(rootView, id);
                  if (tutorialListPayment != null) {
                    id = R.id.card_button_cancel;
                    ButtonCV cardButtonCancel = ViewBindings.findChildViewById(rootView, id);
                    if (cardButtonCancel != null) {
                      id = R.id.paymentIconImage;
                      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                      if (iconImage != null) {
                        id = R.id.tv22;
                        AppCompatTextView tv22 = ViewBindings.findChildViewById(rootView, id);
                        if (tv22 != null) {
                          id = R.id.tvAmount;
                          AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
                          if (tvAmount != null) {
                            id = R.id.toolbar;
                            BasicToolbarCV nameToolbar = ViewBindings.findChildViewById(rootView, id);
                            if (nameToolbar != null) {
                              id = R.id.llAmount;
                              CopyableTextViewCV llAmount = ViewBindings.findChildViewById(rootView, id);
                              if (llAmount != null) {
                                id = R.id.llAmountCopy;
                                CopyableTextViewCV llAmountCopy = ViewBindings.findChildViewById(rootView, id);
                                if (llAmountCopy != null) {
                                  // The root must be a FrameLayout; any other root type throws
                                  // ClassCastException here after every child was found.
                                  return new PaymentScreenBinding((FrameLayout) rootView, button,
                                      closeIcon, listPaymentMethod, paymentMethodText,
                                      realAmountBalanceText, accountPaymentMethod,
                                      tutorialListPayment, cardButtonCancel, iconImage, tv22,
                                      tvAmount, nameToolbar, llAmount, llAmountCopy);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the root params from parent
    // while keeping attachment optional. A parent of null is valid only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.payment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
