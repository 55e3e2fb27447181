/*
 * Launches the app's screens under Robolectric against a local backend, then walks each started
 * activity by reflection to find @Inject fields left null. start launches an intent, drains the
 * main looper and returns the activity together with the next activity it asked for. unfilled
 * walks the activity, its fragment tree, the view model stores and any injectable objects they
 * hold. The backend has to be running before any launch, because @Before publishes its port as a
 * system property.
 */
package com.dortedex.net

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.dortedex.net.core.Resource
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.notification.viewmodel.NotificationViewModel
import com.dortedex.net.features.login.ui.activities.OTPLoginActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.DestinationFactoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * The screens the app starts get every @Inject field filled, and so do the view models and API services they
 * hold: the onboarding, the login screens, and Home with a stored session.
 */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        // The port is read back from the running server and published as backend.port before any
        // screen starts.
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stopBackend() = backend.stop()

    /** Starts [intent]'s activity and runs the main looper; the activity started and the one it asks for next. */
    private fun start(intent: Intent): Pair<Activity, Intent?> {
        val activity = Start.launch(intent)
        // Five seconds of main-looper time let posted and delayed work, such as a splash's
        // navigation, run before the next started activity is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // nextStartedActivity removes the intent it returns; null means the screen asked for no
        // other activity.
        return activity to shadowOf(app).nextStartedActivity
    }

    private fun launcher() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun isInjectable(type: Class<*>) = members(type).any { it.isAnnotationPresent(Inject::class.java) }

    /**
     * Walks up the superclass chain and stops at the first class whose name starts with android,
     * java or kotlin. Only instance fields of non-primitive type are kept.
     */
    private fun members(type: Class<*>) = generateSequence(type) { it.superclass }
        .takeWhile { !it.name.startsWith("android") && !it.name.startsWith("java") && !it.name.startsWith("kotlin") }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }

    /** The @Inject fields left unset in [activity], its fragments and view models, and in what their fields hold that injects. */
    private fun unfilled(activity: Activity): List<String> {
        // An identity set counts distinct objects that are equal by equals separately, and it ends
        // the walk on cycles between objects.
        val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        val missing = mutableListOf<String>()
        fun visit(target: Any, path: String) {
            if (!seen.add(target)) return
            members(target.javaClass).forEach { field ->
                field.isAccessible = true
                val held = field.get(target)
                // An uninitialized Lazy is not forced, so the walk creates nothing. Its value is
                // treated as absent and is not followed.
                val value = if (held is Lazy<*>) held.takeIf { it.isInitialized() }?.value else held
                val injected = field.isAnnotationPresent(Inject::class.java)
                // Only a null field counts as missing; an uninitialized Lazy that is present
                // counts as filled.
                if (injected && held == null) missing += "$path.${field.name}"
                // The walk enters only injected fields, view models and objects whose class
                // declares an @Inject field; other references are skipped.
                if (value != null && (injected || value is ViewModel || isInjectable(value.javaClass))) {
                    visit(value, "$path.${field.name}")
                }
            }
            // View models sit in the store rather than in fields, so each stored one is visited
            // under its class name in brackets.
            if (target is ViewModelStoreOwner) target.viewModelStore.let { store ->
                store.keys().forEach { key -> store[key]?.let { visit(it, "$path[${it.javaClass.simpleName}]") } }
            }
        }
        fun fragments(list: List<Fragment>) {
            // Child fragment managers are followed recursively, so nested fragments are checked as
            // well.
            list.forEach { visit(it, it.javaClass.simpleName); fragments(it.childFragmentManager.fragments) }
        }
        visit(activity, activity.javaClass.simpleName)
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager.fragments) }
        // Each entry is a dotted path that starts at the activity or fragment class name and then
        // lists field names.
        return missing
    }

    @Test
    fun screensGetTheirInjectedFields() {
        val missing = mutableListOf<String>()
        // onboarding!! fails the test if the launcher's first screen asks for no next activity.
        val (splash, onboarding) = launcher()
        missing += unfilled(splash)
        missing += unfilled(start(onboarding!!).first)
        missing += unfilled(start(Intent(app, LoginAuthActivity::class.java)).first)
        missing += unfilled(start(Intent(app, OTPLoginActivity::class.java)).first)

        // With first-install off and login on, the launcher asks for another screen, which is then
        // started and checked.
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setLogin(true) }
        missing += unfilled(start(launcher().second!!).first)
        // Comparing against an empty list makes a failure print every missing path at once.
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun notificationsOpenedThroughTheCompassGetTheirFieldsAndLoadTheInbox() {
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setLogin(true) }
        val destination = DestinationFactoryImpl().openNotification("promo")
        val notifications = start(Intent(app, destination.clazz).putExtras(destination.bundle!!)).first as FragmentActivity
        assertEquals(emptyList<String>(), unfilled(notifications))
        val store = notifications.viewModelStore
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<NotificationViewModel>().single()
        // A state other than Resource.Idle shows that the view model began loading once the looper
        // ran.
        assertNotEquals(Resource.Idle, viewModel.notificationState.value)
    }
}
