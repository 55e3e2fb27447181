package com.dortedex.net.ui.aigo.aigoCheck

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.aigo.viewModel.AigoViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.GamesArea

/** J61: a subscriber types an AIGO voucher's serial number on AigoActivity's check page and the operator checks it. */
@RunWith(RobolectricTestRunner::class)
class AigoCheckTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083122223333"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        GamesArea.of(backend).run {
            sellAigo("1234567890123456", "9876543210987654", "AIGO10", "AIGO 10 GB", false)
            sellAigo("1111222233334444", "5555666677778888", "AIGO5", "AIGO 5 GB", true)
        }
        RewardsKit.logIn(backend, number)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
    }

    @After
    fun stopBackend() = backend.stop()

    private lateinit var screen: FragmentActivity

    /** Opens the check page, types [serial] and taps next; gives the page's view model. */
    private fun check(serial: String): AigoViewModel {
        screen = RewardsKit.launch(Intent(app, AigoActivity::class.java).putExtra("aigo_type", AxisnetTag.CHECK_AIGO.value)) as FragmentActivity
        RewardsKit.idleUntil { screen.findViewById<EditText>(R.id.aigoInput) != null }
        screen.findViewById<EditText>(R.id.aigoInput).setText(serial)
        screen.findViewById<android.view.View>(R.id.btnNext).performClick()
        val page = screen.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        return AigoCheckFragment::class.java.getDeclaredField("aigoViewModel").apply { isAccessible = true }.get(page) as AigoViewModel
    }

    @Test
    fun aValidSerialNumberIsCheckedByTheOperator() {
        val model = check("1234567890123456")
        assertTrue(RewardsKit.idleUntil { model.responseCheckAigo.value != null })
        val data = Gson().fromJson(model.responseCheckAigo.value!!.data, JsonObject::class.java)
        assertEquals("AIGO10", data.get("service_id").asString)
        assertEquals("AIGO 10 GB", data.get("ao_name").asString)
        assertEquals(false, model.errorCheckAigo.value)
    }

    @Test
    fun aShortUnknownOrUsedVoucherIsRefused() {
        // Fewer than 16 digits: the page refuses it without asking the operator.
        val short = check("12345678")
        assertTrue(RewardsKit.shownTexts().contains(app.getString(R.string.aigo_empty_field)))
        assertEquals(null, short.loadingCheckAigo.value)

        // A number the operator never sold: shown on the field.
        val unknown = check("9999888877776666")
        assertTrue(RewardsKit.idleUntil { unknown.errorCheckAigo.value == true })
        assertTrue(RewardsKit.shownTexts().toString(), RewardsKit.shownTexts().contains(app.getString(R.string.aigo_error_field)))

        // A voucher already used: the operator's message in a dialog.
        val used = check("1111222233334444")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Voucher AIGO ini sudah dipakai") })
        assertEquals(null, used.responseCheckAigo.value)
    }
}
