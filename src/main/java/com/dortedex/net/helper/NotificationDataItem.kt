package com.dortedex.net.helper

/** The notification the user opened last. */
class NotificationDataItem
