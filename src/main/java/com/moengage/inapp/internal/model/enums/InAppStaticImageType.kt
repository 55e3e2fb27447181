/*
 * Six constants naming static control images for in-app media playback.
 */
package com.moengage.inapp.internal.model.enums

internal enum class InAppStaticImageType {
    MUTE, UNMUTE, PLAY, PAUSE, MINIMIZE, MAXIMIZE
}
