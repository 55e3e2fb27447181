/*
 * Handles the result from the payment method screen. On success it reads the chosen method and any
 * IOU data from the result intent and builds a payment URL for the method. It then passes both to
 * the activity.
 */
package com.dortedex.net.features.payment.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.features.payment.helpers.UrlPaymentHelper
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel

internal class PaymentMethodResultHandler(
    private val paymentMethodData: PaymentMethodData,
    private val activity: BuyConfirmationActivity
) : (ActivityResult?) -> Unit {
    override fun invoke(result: ActivityResult?) {
        // Any result other than RESULT_OK, including a null result, returns early, and the
        // activity is not called.
        if (result?.resultCode != Activity.RESULT_OK) return

        // Either extra may be missing from the result; the value is then null.
        val dataIou = result?.data?.getExtraCompat("data_iou", IouPaymentMethodModel::class.java)
        val paymentMethodModel = result?.data?.getExtraCompat("payment_method", PaymentMethodModel::class.java)
        // The URL is built from the picked method's name, or an empty string if there is none, and
        // from the type set when the handler was created.
        val generateURL = UrlPaymentHelper.generatePaymentUrl(
            paymentMethodModel?.name.orEmpty(),
            paymentMethodData.type
        )

        // Keep the model's own URL when no payment URL could be generated
        val finalModel = paymentMethodModel?.copy(
            url = generateURL.takeIf { it.isNotBlank() } ?: paymentMethodModel.url
        )

        // finalModel is null when no payment method came back, and the activity receives it
        // together with the IOU data as they are.
        activity.handleOnResultPaymentMethod(finalModel, dataIou)
    }
}
