/*
 * Times fragment visibility for FragmentScreenTracking. onFragmentStarted creates a Screen whose
 * id is a nanoTime stamp, stores it in ScreenMemoryDataSource under parentId and in a weak-keyed
 * map. onFragmentResumed looks that Screen up and, for allowed fragments, starts tracking with its
 * id before removing the entry; onFragmentPaused ends tracking for allowed fragments. A fragment
 * is allowed when its class is in the app's package and its view contains no ViewPager or
 * ViewPager2. Each callback returns at once while coreSdk is not running.
 */
package com.zalbetia.dxa.core.observers

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource

import java.lang.ref.WeakReference

class FragmentLifecycleListener internal constructor(
    private val parentId: Long,
    private val appContext: Context,
    private val fragmentScreenTracking: FragmentScreenTracking,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val coreSdk: DXASdkCore

) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Keys are weak so this map does not hold fragments alive. Entries are removed when an
     * allowed fragment resumes; on each start, entries for that fragment or for collected
     * fragments are dropped.
     */
    private val preResumedFragments = mutableMapOf<WeakReference<Fragment>, Screen>()

    /**
     * Both checks must pass; isWithinAppPackage runs first and short-circuits the costlier
     * isNotViewPager, which walks the whole view tree.
     */
    private fun isAllowedFragment(fragment: Fragment) =
        isWithinAppPackage(fragment) && isNotViewPager(fragment)

    private fun isNotViewPager(
        fragment: Fragment
    ): Boolean {
        // A fragment with no view yet, or whose root is a plain View rather than a ViewGroup,
        // counts as having no pager.
        fragment.view?.let { fragmentView ->
            if (fragmentView !is ViewGroup) {
                return true
            }
            // descendants is a lazy sequence over all nested views; it is collected into a list
            // once so it can be scanned for both pager types.
            val descendantViews = fragmentView.descendants
                .toList()
            return descendantViews
                .filterIsInstance<ViewPager>().isEmpty() && descendantViews
                .filterIsInstance<ViewPager2>().isEmpty()
        }
        return true
    }

    private fun isWithinAppPackage(fragment: Fragment): Boolean {
        // Prefix match on the fully qualified class name: with package com.example.app,
        // com.example.app.ui.HomeFragment passes and androidx.navigation.fragment.NavHostFragment
        // fails.
        return fragment::class.java.name
            .startsWith(appContext.packageName)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running) {
            return
        }
        // The end time is taken before the allowed check, which may traverse the view tree, so
        // that traversal does not lengthen the measured duration.
        val endedTime = System.currentTimeMillis()

        if (isAllowedFragment(f)) {
            DXALogger.default.log(
                "♻️ FragmentLifecycleListener -> onFragmentPaused method called. ${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName}"
            )

            fragmentScreenTracking.end(
                fragment = f,
                timestamp = endedTime
            )
        }

        super.onFragmentPaused(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running) {
            return
        }
        val startTime = System.currentTimeMillis()
        // Matches by hashCode; a key whose fragment has been collected compares as 0.
        val lookup = preResumedFragments.keys.firstOrNull { ref ->
            (ref.get()?.hashCode() ?: 0) == f.hashCode()
        }
        val preResumedScreen = if (lookup == null) {
            null
        } else {
            preResumedFragments[lookup]
        }
            ?.copy(
                lifecycleEvent = Lifecycle.Event.ON_RESUME,
                wasResumed = true
            )
        // Without a recorded start, the method returns here, before super.onFragmentResumed is
        // called, and nothing is tracked for this resume.
        if (preResumedScreen == null) {
            DXALogger.default.log(
                "♻️ FragmentLifecycleListener -> onFragmentResumed method called. " +
                        "${f::class.java.simpleName} for activity ${f.activity?.javaClass?.simpleName} " +
                        "not found started fragment. current: $preResumedFragments"
            )
            return
        }

        super.onFragmentResumed(fm, f)

        if (isAllowedFragment(f)) {
            DXALogger.default.log(
                "♻️ FragmentLifecycleListener -> onFragmentResumed method called. " +
                        "${f::class.java.simpleName} for " +
                        "activity ${f.activity?.javaClass?.simpleName} pre-resumed: $preResumedScreen"
            )
            // The hook timestamp is the Screen id, the System.nanoTime value taken in
            // onFragmentStarted, which links this tracking start to the pre-resumed Screen.
            fragmentScreenTracking.start(
                fragment = f,
                timestamp = startTime,
                hookTimestampNano = preResumedScreen.id
            )

            // cleanup
            with(preResumedFragments) {
                // Only allowed fragments have their entry removed here; for other fragments the
                // entry stays until the next start of the same fragment replaces it.
                remove(
                    keys.first { frag ->
                        frag.get() == f
                    }
                )
            }
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (!coreSdk.running) {
            return
        }
        super.onFragmentStarted(fm, f)
        val startTime = System.nanoTime()
        val startTimestamp = System.currentTimeMillis()
        // The id is a System.nanoTime value, monotonic but not wall-clock time; onStartedTime
        // carries the wall-clock milliseconds instead.
        val preResumedScreen = Screen(
            id = startTime,
            parent = parentId,
            name = f::class.java.simpleName,
            lifecycleEvent = Lifecycle.Event.ON_START,
            onStartedTime = startTimestamp
        )
        this.screenInfoDataSource.addScreenToPreResumedScreens(
            id = parentId,
            screen = preResumedScreen
        )
        // WeakReference compares by identity, so earlier entries for this fragment and entries
        // whose fragment is gone are dropped first. The resume lookup finds the latest start.
        preResumedFragments.keys.removeAll { ref -> ref.get().let { it == null || it == f } }
        preResumedFragments[WeakReference(f)] = preResumedScreen
        DXALogger.default.log(
            "♻️ FragmentLifecycleListener -> onFragmentStarted method called. " +
                    "${f::class.java.simpleName} for " +
                    "activity ${f.activity?.javaClass?.simpleName} pre-resumed: $preResumedScreen"
        )
    }
}
