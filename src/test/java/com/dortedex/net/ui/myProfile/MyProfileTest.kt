/*
 * Drives My Profile two ways against one BackendServer: through the screen, opened from the
 * account tab, and through a ProfileViewModel built by hand from ApiModule's api,
 * ProfileRepository and ProfileUseCase. setUp starts the server, publishes its port in the
 * backend.port property, names the subscriber "Budi" and logs the number in, all before the view
 * model is built. Screen tests go through openScreen and save. View model tests call a method
 * through settled, which waits for its LiveData to leave Loading. profile then reads the stored
 * profile back, to check what the back end kept.
 */
package com.dortedex.net.ui.myProfile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.avatarpicker.AvatarPickerFragment
import app.profile.ProfileModel
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.Session
import com.dortedex.net.core.Resource
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.setting.fragments.AccountTab
import com.dortedex.net.features.profile.services.ProfileRepository
import com.dortedex.net.features.profile.usecases.ProfileUseCase
import com.dortedex.net.features.profile.viewmodels.ProfileViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import androidx.lifecycle.MutableLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.AccountArea
import standin.backend.BackendServer

/** J71 view / edit my profile: MyProfileActivity, and its view model (built as the app's factory builds it) for the back end's answers. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var vm: ProfileViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).name = "Budi"
        Session.logIn(backend, number)
        // Each test gets its own view model, built in the nesting of use case, repository and api
        // that the class comment names. It uses the session that Session.logIn left in
        // SharedPreferencesHelper.
        vm = ProfileViewModel(ProfileUseCase(ProfileRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Runs call, then idles until state holds a value other than Resource.Loading, and returns
     * that value as it stands. The outcome of the wait is not checked here, so a call that never
     * settles shows up as a failed cast or assertion in the caller.
     */
    private fun <T> settled(state: MutableLiveData<Resource<T>>, call: () -> Unit): Resource<T>? {
        call()
        Session.idleUntil { state.value.let { it != null && it != Resource.Loading } }
        return state.value
    }

    /**
     * Unwraps the Success of a fresh profile fetch. If the back end answers with a Resource.Error,
     * the cast throws and the test ends there.
     */
    private fun profile() = (settled(vm.profileState) { vm.getUserProfile() } as Resource.Success<ProfileModel>).data

    /** Opens My Profile as the user does, with the account tab's "Ubah Profil", and waits for the profile to fill the form. */
    private fun openScreen(): Activity {
        // Entering through the account tab's control, rather than starting the activity directly,
        // makes the test use the intent that the tab builds.
        AccountTab.open().rootView.findViewById<View>(R.id.updateProfile).performClick()
        // Drains the started activities one at a time until MyProfileActivity's intent turns up,
        // skipping any others. The sequence ends at the first null, so first throws if the screen
        // was never started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MyProfileActivity::class.java.name }
        val screen = Start.launch(opened)
        // The form fills in only once the profile arrives, so this waits for a non-empty name
        // before any assertion reads the fields.
        Session.idleUntil { screen.findViewById<EditText>(R.id.nameInput).text.isNotEmpty() }
        return screen
    }

    /** Fills in [name] and [email] and taps "Simpan", which shows in the window. */
    private fun save(screen: Activity, name: String, email: String) {
        screen.findViewById<EditText>(R.id.nameInput).setText(name)
        screen.findViewById<EditText>(R.id.emailInput).setText(email)
        // The save control may wrap an inner view with id button. The tap goes to that inner view
        // when it exists, and to the wrapper itself otherwise.
        val b = screen.findViewById<View>(R.id.saveBtnCv)
        val button = b.findViewById<View>(R.id.button) ?: b
        assertTrue(Start.texts(screen.window.decorView).contains("SIMPAN") && Start.inWindow(button))
        button.performClick()
        // Waits for the stored name to move off the setUp value "Budi". When the save is refused
        // or never sent, the wait runs out and the caller still sees "Budi".
        Session.idleUntil { backend.subscriber(number).name != "Budi" }
    }

    @Test
    fun myProfileIsShownAndAnEditIsSaved() {
        val screen = openScreen()
        assertEquals("Budi", screen.findViewById<EditText>(R.id.nameInput).text.toString())
        // The title on top, the avatar control named for what it does, each field in the window, full width, with its hint.
        assertEquals(listOf("Kembali", "Profil saya", "Ubah Avatar", "Budi"), Start.texts(screen.window.decorView).take(4))
        // Each field must span its parent's width less the parent's left and right padding. For
        // example, a 1080 px form with 48 px padding on each side needs a 984 px field.
        for (id in listOf(R.id.nameInput, R.id.dobInput, R.id.emailInput, R.id.idInput)) {
            val field = screen.findViewById<EditText>(id)
            val form = field.parent as ViewGroup
            assertTrue(Start.inWindow(field) && field.width == form.width - form.paddingLeft - form.paddingRight && !field.hint.isNullOrBlank())
        }
        save(screen, "Budi Santoso", "budi@mail.example")
        assertEquals("Budi Santoso", backend.subscriber(number).name)
        Session.idleUntil { "budi@mail.example" in Start.texts(screen.window.decorView) }
        assertTrue(Start.texts(screen.window.decorView).containsAll(listOf("Budi Santoso", "budi@mail.example")))
        // Reading back through the view model checks the saved edit in the back end's answer, not
        // only in the form.
        assertEquals("Budi Santoso", profile().fullName)
        assertEquals("budi@mail.example", profile().email)
    }

    @Test
    fun anAvatarFromTheOperatorsChoicesIsSavedWithTheProfile() {
        // mapOf keeps insertion order, and the list below is expected in that same order, Kucing
        // then Burung.
        AccountArea.of(backend).avatars.putAll(mapOf("Kucing" to "https://cdn.example/kucing.png", "Burung" to "https://cdn.example/burung.png"))
        val avatars = (settled(vm.listAvatarState) { vm.getListAvatar() } as Resource.Success).data!!.avatars
        assertEquals(listOf("Kucing", "Burung"), avatars.map { it.avatarName })
        vm.updateSelectedAvatar(avatars[1].avatarName, avatars[1].avatarUrl) // as the picker's choice is applied
        // Reads back what updateSelectedAvatar stored, so the save uses the view model's selection
        // rather than avatars[1] directly.
        val picked = vm.selectedAvatar!!
        // The update's own result is not checked. The assertion below reads the avatar URL from a
        // fresh profile fetch.
        settled(vm.updateProfileState) { vm.updateUserProfile("Budi", "budi@mail.example", picked.avatarUrl, picked.avatarName) }
        assertEquals("https://cdn.example/burung.png", profile().avatarUrl)
    }

    /** "Ubah Avatar" opens the picker: its cancel control named and in the window, the grid above "PERBARUI"; cancel closes it. */
    @Test
    fun theAvatarPickerShowsItsGridAboveUpdateAndCancelClosesIt() {
        AccountArea.of(backend).avatars.putAll(mapOf("Kucing" to "https://cdn.example/kucing.png", "Burung" to "https://cdn.example/burung.png"))
        val screen = openScreen() as FragmentActivity
        // Waits until the avatar list has been stored in preferences before tapping the control
        // that opens the picker.
        Session.idleUntil { !SharedPreferencesHelper(app).avatarsData.isNullOrBlank() }
        screen.findViewById<View>(R.id.saveButton).performClick()
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<AvatarPickerFragment>().firstOrNull() }
        Session.idleUntil { sheet()?.view != null }
        val view = sheet()!!.requireView()
        val cancel = view.findViewById<View>(R.id.btnCancel)
        assertTrue(cancel.contentDescription == app.getString(R.string.close) && Start.inWindow(cancel))
        // getLocationOnScreen fills x at index 0 and y at index 1, so this returns the view's top
        // edge on screen.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val grid = view.findViewById<View>(R.id.recyclerView)
        val update = view.findViewById<View>(R.id.btnSaveChanges)
        // The grid's top plus its height must not pass the button's top. A grid at y 200 with
        // height 600 needs the button at y 800 or lower.
        assertTrue(Start.texts(update) == listOf("PERBARUI") && Start.inWindow(grid) && top(grid) + grid.height <= top(update))
        cancel.performClick()
        Session.idleUntil { sheet() == null }
        // The wait above does not fail by itself, so this assertion is what reports a sheet that
        // stayed open.
        assertEquals(null, sheet())
    }

    @Test
    fun anInvalidEmailIsMarkedAndNothingIsSent() {
        val screen = openScreen()
        save(screen, "Budi Santoso", "budi-at-mail")
        // The error is set on the email field, and the stored name stays "Budi", so no update
        // reached the back end.
        assertEquals(app.getString(R.string.invalid_email_format), screen.findViewById<EditText>(R.id.emailInput).error?.toString())
        assertEquals("Budi", backend.subscriber(number).name)
    }

    @Test
    fun anEditTheBackEndRefusesKeepsTheProfileAndCarriesItsMessage() {
        // Calling the view model directly skips the screen's own email check, so this refusal
        // comes from the back end. The avatar URL and avatar name are passed empty.
        val refused = settled(vm.updateProfileState) { vm.updateUserProfile("Budi Santoso", "budi-at-mail", "", "") }
        assertEquals("Format email tidak valid", (refused as Resource.Error).message)
        assertEquals("Budi", profile().fullName)
    }

    @Test
    fun anEndedSessionIsRefusedWith401() {
        // Replaces the stored session value with one the back end answers with 401.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val refused = settled(vm.profileState) { vm.getUserProfile() } as Resource.Error
        assertEquals(401, refused.errorResponse.code)
    }
}
