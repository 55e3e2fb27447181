package com.dortedex.net.features.notification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.notification.usecase.NotificationUseCase
import event.NotificationEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.NotificationItem

/** Loads the notification inbox through its use case; the screen collects [notificationState]. */
class NotificationViewModel(private val notificationUseCase: NotificationUseCase) : ViewModel() {

    private val _notificationState = MutableStateFlow<Resource<List<NotificationItem>>>(Resource.Idle)
    val notificationState: StateFlow<Resource<List<NotificationItem>>> = _notificationState

    fun onEvent(event: NotificationEvent) {
        when (event) {
            NotificationEvent.Initialize, NotificationEvent.Retry -> loadInbox()
        }
    }

    private fun loadInbox() {
        _notificationState.value = Resource.Loading
        notificationUseCase.getNotificationInbox(viewModelScope, object : ResultCallback<List<NotificationItem>> {
            override fun onSuccess(result: Resource<List<NotificationItem>>) {
                _notificationState.value = result
            }

            override fun onError(error: Resource<List<NotificationItem>>) {
                _notificationState.value = error
            }
        })
    }
}
