package com.zalbetia.dxa.core.screen.stores

import android.view.View
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import java.util.concurrent.ConcurrentHashMap

/*
* Store the auto masking views types.
*/
internal class AutoMaskingStore {

    // Informs if the framework will auto mask views.
    private var isEnabled: Boolean = false

    // Keep the view types that need to be auto-mask. This auto-masking config type is a general config (Same for all screens).
    val viewTypes: MutableList<DXAConfigurationMask> = mutableListOf(DXAConfigurationMask.WEB_VIEW, DXAConfigurationMask.EDIT_TEXT)

    // Keep the view types that need to be auto-mask.
    // This is a configuration type registered with the framework (For the current screen).
    val viewTypesForCurrentScreen: MutableList<DXAConfigurationMask> = mutableListOf()

    // Keep list of views that has been unmasked for each screen name.
    private val excludedScreenViews: ConcurrentHashMap<String, List<View>> = ConcurrentHashMap()

    private fun setIsEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    // Delete all the view type that has been added for the current screen.
    fun deleteViewTypesForCurrentScreen() {
        viewTypesForCurrentScreen.clear()
    }

    //Disable a view type on the auto-mask config.
    fun disableViewTypes(viewTypes: List<DXAConfigurationMask>) {
        // ALL turns auto masking off and empties the type list. Other values only remove those
        // types and leave isEnabled unchanged, so removing every type one by one keeps masking
        // enabled.
        if (viewTypes.contains(DXAConfigurationMask.ALL)) {
            setIsEnabled(false)
            this.viewTypes.clear()
        } else {
            this.viewTypes.removeAll { viewTypes.contains(it) }
        }

        DXALogger.default.log("Automatic masking configuration: ${this.viewTypes}", logLevel = LogLevel.CUSTOMER)
    }

    // Enable a view type on the auto-mask config.
    fun enableViewTypes(viewTypes: List<DXAConfigurationMask>) {
        // Any call enables auto masking, even with an empty list.
        setIsEnabled(true)
        if (viewTypes.contains(DXAConfigurationMask.ALL)) {
            this.viewTypes.clear()
            this.viewTypes.addAll(DXAConfigurationMask.allCases())
        } else {
            // distinct() only removes repeats within the argument. A type already in the list is
            // added again, so enabling EDIT_TEXT on the default list stores it twice.
            this.viewTypes.addAll(viewTypes.distinct())
        }

        DXALogger.default.log("Automatic masking configuration: ${this.viewTypes}", logLevel = LogLevel.CUSTOMER)
    }

    // Retrieves hidden views for the specific screen name.
    fun getExcludedViews(screenName: String): List<View> = excludedScreenViews[screenName] ?: listOf()

    fun getIsEnabled(): Boolean = isEnabled

    // Add a list of hidden views for a specific screen name.
    // The list will combine the already un-masked views with a new list.
    fun putExcludedViews(screenName: String, unmaskedViews: List<View>) {
        val existingSet = getExcludedViews(screenName)
        // Using set of ids to keep only views with unique ids
        val unmaskedViewsSet = mutableSetOf<Int>()
        val filteredUnmaskedViews = mutableListOf<View>()
        for (element in unmaskedViews) {
            // The first view for each id wins. Views sharing View.NO_ID (-1) collapse to one
            // entry.
            if (unmaskedViewsSet.add(element.id)) {
                filteredUnmaskedViews.add(element)
            }
        }
        // The new views are not checked against the stored ones, so repeated calls can store the
        // same view twice.
        excludedScreenViews[screenName] = existingSet.plus(filteredUnmaskedViews)
    }

    // Remove the list of hidden views for the screen name.
    fun removeExcludeViews(screenName: String, toRemoveFromExcluded: List<View>) {
        val existingSet = getExcludedViews(screenName).toMutableList()
        // Matches by list equality, not by id as in putExcludedViews, and removes every matching
        // occurrence.
        existingSet.removeAll(toRemoveFromExcluded)
        excludedScreenViews[screenName] = existingSet
    }

    // Add the view types that has been added for the current screen.
    fun setViewTypesForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        // Appends without clearing. Call deleteViewTypesForCurrentScreen first to replace the
        // current screen's types.
        viewTypesForCurrentScreen.addAll(viewTypes)
    }
}
