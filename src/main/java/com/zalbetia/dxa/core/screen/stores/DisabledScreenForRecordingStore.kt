/*
 * Records screen names in order; put keeps duplicates, and get returns the live list.
 */
package com.zalbetia.dxa.core.screen.stores

internal class DisabledScreenForRecordingStore {
    private val disableRecording = mutableListOf<String>()

    fun get(): List<String> = disableRecording

    fun put(screenName: String) {
        disableRecording.add(screenName)
    }
}
