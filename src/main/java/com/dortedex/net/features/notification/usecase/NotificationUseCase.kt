/*
 * Fetches the notification inbox inside the caller's scope on the main dispatcher. The body
 * extracted by getData goes through nativeLib.cipher with false as its first argument. handleApi,
 * which comes from BaseUseCase, then receives the response, that processed data and an
 * InboxResultCallback. Any exception thrown along this path reaches the caller as one error built
 * from NO_RESPONSE_CODE and a fixed connection message.
 */
package com.dortedex.net.features.notification.usecase

import model.NotificationItem
import notificationrepository.NotificationRepository
import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationUseCase @Inject constructor(
    private val repository: NotificationRepository,
    private val nativeLib: NativeLib
) : BaseUseCase<NotificationUseCase>() {

    fun getNotificationInbox(
        scope: CoroutineScope,
        callback: ResultCallback<List<NotificationItem>>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getNotificationInbox()

                val dataToCheckString = getData(result)
                val dataToCheck = nativeLib.cipher(false, dataToCheckString)

                handleApi(
                    result,
                    dataToCheck,
                    InboxResultCallback(callback, this@NotificationUseCase, result)
                )
            } catch (ex: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }
}
