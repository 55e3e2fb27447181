/*
 * Checks the selfie step of registration: FrontCameraActivity shows the front camera's preview,
 * stores the capture as a JPEG, and hands its uri to DetailPictureActivity. Each test registers
 * the device's cameras with ShadowCamera before opening the screen. openCamera grants the
 * permission and raises the preview surface by hand. The first test also registers an output
 * stream for the media uri, so the saved picture is written to the test's buffer. A device with no
 * front camera must close the screen with a message.
 */
package com.dortedex.net.features.registrations.front_camera

import android.Manifest
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore.Images.Media
import android.view.SurfaceView
import java.io.ByteArrayOutputStream
import com.dortedex.net.R
import com.dortedex.net.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** J11 selfie verification: FrontCameraActivity previews the front camera, the capture is stored and shown on DetailPictureActivity. */
@RunWith(RobolectricTestRunner::class)
class SelfieTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() = Start.phone()

    /**
     * Adds a camera with the given id and facing to what Robolectric's Camera reports.
     */
    private fun camera(id: Int, facing: Int) =
        ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = facing })

    /** Opens the camera screen with the permission granted and lets its preview surface appear. */
    private fun openCamera(): FrontCameraActivity {
        // Granted before the activity is built, so setup runs as it would with the permission
        // already given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(FrontCameraActivity::class.java).setup().get()
        val surface = activity.findViewById<SurfaceView>(R.id.surfaceView)
        // Robolectric creates no real surface, so each registered callback is told the surface was
        // created; without this the preview start code would not run.
        shadowOf(surface).fakeSurfaceHolder.let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } }
        return activity
    }

    @Test
    fun theFrontCameraPictureIsSavedAndShown() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK)
        // The front camera is given id 1, not 0, so the screen has to pick the right camera by its
        // facing.
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT)
        // The picture store the screen writes to (a media content provider on a device).
        val resolver = shadowOf(app.contentResolver)
        val stored = ByteArrayOutputStream()
        // Writes the screen makes to this uri go into stored; the uri ends in /1, the path the
        // capture is expected to receive.
        resolver.registerOutputStream(Uri.parse("${Media.EXTERNAL_CONTENT_URI}/1"), stored)
        val activity = openCamera()
        assertEquals(false, activity.isFinishing)
        assertEquals(listOf("Kembali", "Ambil foto", "Bantuan"), com.dortedex.net.Start.texts(activity.window.decorView))
        activity.findViewById<android.view.View>(R.id.btnCapture).performClick()
        // Runs the capture's queued main-thread work, which leads to the detail page being
        // started.
        ShadowLooper.idleMainLooper()

        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DetailPictureActivity::class.java.name, detail.component!!.className)
        val uri = detail.getStringExtra("picture_uri")!!
        // The detail page receives the same uri the picture was written to.
        assertEquals("${Media.EXTERNAL_CONTENT_URI}/1", uri)
        // single() fails unless exactly one insert was made.
        val saved = resolver.insertStatements.single()
        assertTrue(saved.contentValues.getAsString(Media.DISPLAY_NAME).endsWith(".jpg"))
        assertEquals("image/jpeg", saved.contentValues.getAsString(Media.MIME_TYPE))

        // The detail page is built from the captured intent, so it gets the same "picture_uri"
        // extra.
        val shown = Robolectric.buildActivity(DetailPictureActivity::class.java, detail).setup().get()
        shown.findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals(app.getString(R.string.transaksi_berhasil), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDeviceWithoutAFrontCameraLeavesTheScreenWithAMessage() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK)
        val activity = openCamera()
        assertTrue(activity.isFinishing)
        // The message names the facing it looked for; 1 is CAMERA_FACING_FRONT.
        assertEquals("no camera facing 1", ShadowToast.getTextOfLatestToast())
    }
}
