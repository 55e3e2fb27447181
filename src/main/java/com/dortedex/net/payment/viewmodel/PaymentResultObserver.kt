/*
 * Takes the single ApiResponseBody or error from an RxJava Single and drops both. Because the
 * observer is disposable, its subscription can be cancelled early.
 */
package com.dortedex.net.payment.viewmodel

import io.reactivex.observers.DisposableSingleObserver
import network.ApiResponseBody

class PaymentResultObserver : DisposableSingleObserver<ApiResponseBody>() {
    override fun onSuccess(data: ApiResponseBody) {
        // Result is ignored.
    }

    override fun onError(e: Throwable) {
        // Errors are ignored.
    }
}
