/*
 * Keeps two StateFlows for the inbox screen, one for the list and one for an opened message, both
 * starting at Idle. Events are the only public entry point: Initialize and Retry reload the inbox
 * through the use case, and Open fetches one message's detail. The list load goes through the use
 * case's callbacks, while the detail call is made here directly on the IO dispatcher.
 */
package com.dortedex.net.features.notification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.notification.usecase.NotificationUseCase
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.notification.components.NotificationApiService
import com.google.gson.Gson
import event.NotificationEvent
import helpers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.InboxItem
import model.NotificationItem
import network.ApiError

/** Loads the notification inbox through its use case; the screen collects [notificationState], and [openedState] for a row's detail. */
class NotificationViewModel(private val notificationUseCase: NotificationUseCase) : ViewModel() {

    private val _notificationState = MutableStateFlow<Resource<List<NotificationItem>>>(Resource.Idle)
    val notificationState: StateFlow<Resource<List<NotificationItem>>> = _notificationState

    private val _openedState = MutableStateFlow<Resource<InboxItem>>(Resource.Idle)
    val openedState: StateFlow<Resource<InboxItem>> = _openedState

    fun onEvent(event: NotificationEvent) {
        when (event) {
            // Retry runs the same full reload as Initialize, first resetting the list state to
            // Loading.
            NotificationEvent.Initialize, NotificationEvent.Retry -> loadInbox()
            is NotificationEvent.Open -> openDetail(event.item)
        }
    }

    private fun loadInbox() {
        _notificationState.value = Resource.Loading
        notificationUseCase.getNotificationInbox(viewModelScope, object : ResultCallback<List<NotificationItem>> {
            override fun onSuccess(result: Resource<List<NotificationItem>>) {
                // Success and error both just replace the state, so the screen switches on the
                // Resource subtype.
                _notificationState.value = result
            }

            override fun onError(error: Resource<List<NotificationItem>>) {
                _notificationState.value = error
            }
        })
    }

    /** The inbox's detail call for the row (read flag "read"); its answer, deciphered, is the message. */
    private fun openDetail(item: NotificationItem) {
        _openedState.value = Resource.Loading
        viewModelScope.launch(Dispatchers.IO) {
            // The token is read from preferences when the row is opened; a missing one becomes an
            // empty string.
            val token = SharedPreferencesHelper(AppContextProvider.appContext).getConstaL3Value().orEmpty()
            _openedState.value = try {
                // blockingGet waits for the reply on this IO thread; any failure, including in
                // decryption or JSON parsing, lands in the catch below.
                val body = NotificationApiService().getInboxDetail("", token, Utils.getVersionName(), item.mailboxId, "read").blockingGet()
                Resource.Success(Gson().fromJson(CryptoTool.decrypt(body.data), InboxItem::class.java))
            } catch (e: Exception) {
                // Uses the parsed server message when there is one, else a fixed connection
                // message; the code is always 0 on this path.
                val message = ErrorParser.parse(e)?.error_message ?: "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                Resource.Error(ApiError(code = 0, message = message))
            }
        }
    }
}
