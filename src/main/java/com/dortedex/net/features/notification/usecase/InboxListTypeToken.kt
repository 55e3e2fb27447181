/*
 * Captures the generic list type so Gson can deserialize notification arrays.
 */
package com.dortedex.net.features.notification.usecase

import app.notification.model.NotificationData
import com.google.gson.reflect.TypeToken

class InboxListTypeToken : TypeToken<List<NotificationData?>?>()
