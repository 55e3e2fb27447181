/*
 * Disposable RxJava observer that receives the single ApiResponseBody or error from a buy-package
 * call.
 */
package com.dortedex.net.payment.viewmodel

import io.reactivex.observers.DisposableSingleObserver
import network.ApiResponseBody

class BuyPackageObserver : DisposableSingleObserver<ApiResponseBody>() {

    override fun onSuccess(t: ApiResponseBody) {
    }

    override fun onError(e: Throwable) {
    }

}
