/*
 * Keeps screen-tracking state in memory: screens by id in a plain map, and pre-resumed screen
 * lists by parent id in a concurrent map. Child edits change the stored Screen in place and do
 * nothing when no screen sits under that id.
 */
package com.zalbetia.dxa.data.datasource.impl.screen

import android.os.Build
import com.zalbetia.dxa.common.internal.models.Screen
import java.util.concurrent.ConcurrentHashMap

internal class ScreenMemoryDataSource {

    /**
     * Tracked screens keyed by id, kept in insertion order.
     */
    private val screens: MutableMap<Long, Screen> = mutableMapOf()
    fun put(id: Long, screen: Screen) {
        screens[id] = screen
    }

    fun get(id: Long): Screen? {
        return screens[id]
    }

    fun get(screenName: String): Screen? {
        // Names can repeat; the match latest in insertion order wins.
        return screens.values.lastOrNull { it.name == screenName }
    }

    fun get(): Map<Long, Screen> {
        // Returns the backing map itself, so callers see later changes.
        return screens
    }

    fun getLast(): Screen {
        // Never null: an empty map yields a new default Screen that is not stored.
        return screens.values.lastOrNull() ?: Screen()
    }

    fun clear(id: Long) {
        if (screens.containsKey(id)) {
            screens.remove(id)
        }
    }

    fun clean() {
        screens.clear()
    }

    fun isThereScreenOnTracking(): Boolean {
        return screens.isNotEmpty()
    }

    fun setAsUploading(id: Long) {
        screens[id]?.uploading = true
    }

    /** PreResumedScreens*/
    private val preResumedScreens: ConcurrentHashMap<Long, List<Screen>> = ConcurrentHashMap()

    // ease access to screen add, remove and clear
    fun getPreResumedScreens(id: Long): List<Screen> = preResumedScreens[id] ?: listOf()

    fun addScreenToPreResumedScreens(id: Long, screen: Screen) {
        preResumedScreens[id].let { if (it !=null) preResumedScreens[id] =  it.plus(screen) else preResumedScreens[id] = listOf(screen) }
    }

    fun removePreResumedScreen(screen:Screen){
        // The list is keyed by the parent converted to Long; a null parent skips removal, and a
        // missing list is stored as empty.
        screen.parent?.toLong()?.let { ident ->
            preResumedScreens[ident] =  preResumedScreens[ident]?.filter { it.id!= screen.id } ?: listOf()
        }

    }

    fun addChild(id:Long, child:Screen){
        screens[id]?.children?.add(child)
    }

    fun removeChild(id:Long, child:Screen){
        // removeIf needs API 24, so on older devices the child stays in the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            screens[id]?.children?.removeIf { it.id == child.id }
        }
    }
}
