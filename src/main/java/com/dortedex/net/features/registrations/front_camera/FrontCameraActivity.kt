/*
 * Shows a camera preview on a SurfaceView, feeds its frames to a face detector, saves a captured
 * JPEG and opens DetailPictureActivity with the saved image's URI. render starts the permission
 * flow. Once permission is granted, the surface view is shown and its callback starts the shared
 * lazy cameraSource when the surface is created and stops it when the surface is destroyed. On
 * capture, the bytes go to MediaStore on Android 10 and later, or to a file in the app-specific
 * Pictures directory on earlier versions. onDestroy stops and releases the source and detaches the
 * surface callback.
 */
package com.dortedex.net.features.registrations.front_camera

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore.Images.Media
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.databinding.FrontCameraBinding
import com.moengage.core.internal.utils.showToast
import viewutils.ViewVisibilityHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import permission.PermissionChecker
import app.util2.openAppSettings

/**
 * Shows a preview of the front camera and lets the user take a picture, which is then
 * opened in [DetailPictureActivity].
 */
class FrontCameraActivity : CoreActivity() {

    private val binding: FrontCameraBinding by lazy { FrontCameraBinding.inflate(layoutInflater) }

    /**
     * Runs when the user comes back from the settings screen, whatever the result, and re-enters
     * the permission flow so a permission granted there opens the camera.
     */
    private val launcher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        requestCameraPermission()
    }

    /**
     * Created on first access and then shared by start, stop, capture and release, so every use
     * goes through the same instance.
     */
    private val cameraSource: com.google.android.gms.vision.CameraSource? by lazy {
        val faceDetector = com.google.android.gms.vision.face.FaceDetector.Builder(this)
            .setClassificationType(1)
            .build()

        com.google.android.gms.vision.CameraSource.Builder(applicationContext, faceDetector)
            .setAutoFocusEnabled(true)
            .setRequestedFps(30f)
            .setFacing(1)
            .build()

    }

    /**
     * Binds the camera to the surface's lifetime, because the source can only start on a surface
     * that exists.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            startCameraSource(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // do nothing
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            cameraSource?.stop()
        }
    }

    override fun onDestroy() {
        closeCamera()
        super.onDestroy()
    }

    override fun render() = lifecycleScope.launch {
        setContentView(binding.root)
        transparentStatusBar()
        requestCameraPermission()
        initView()
    }

    private fun closeCamera() {
        // Stops before releasing, then removes the callback so later surface events no longer
        // reach the released source.
        cameraSource?.stop()
        cameraSource?.release()
        binding.surfaceView.holder.removeCallback(surfaceCallback)
    }

    private fun initView() = binding.run {
        btnBack.setOnClickListener { finish() }

        btnCapture.setOnClickListener { takePictures() }

        btnHelp.setOnClickListener {
            startActivity(Intent(this@FrontCameraActivity, HelpActivity::class.java))
        }
    }

    private fun navigateBackWithError(message: String) {
        cameraSource?.release()
        showToast(this, message)
        finish()
    }

    private fun openFrontCamera() = binding.surfaceView.run {
        ViewVisibilityHelper.visible(this)
        holder.addCallback(surfaceCallback)
    }

    private fun requestCameraPermission() {
        // Granted opens the preview, and permanently denied opens app settings through launcher,
        // whose result calls this method again. Any other denial asks again.
        PermissionChecker.request(this) { isGranted, isPermanentlyDenied ->
            if (isGranted) {
                openFrontCamera()
            } else if (isPermanentlyDenied == true) {
                openAppSettings(launcher)
            } else {
                requestCameraPermission()
            }
        }
    }

    private fun saveImageWithFile(uri: ByteArray, fileName: String) {
        // getExternalFilesDir may return null, and the exists() check below is false in that case
        // too.
        val picturesDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File(picturesDirectory, fileName)

        if (picturesDirectory?.exists() == true) {
            try {
                FileOutputStream(imageFile).use { stream ->
                    stream.write(uri)
                }

                val fileUri = Uri.fromFile(imageFile)
                sendUri(fileUri)
            } catch (e: IOException) {
                e.printStackTrace()
                showToast(this, e.localizedMessage ?: "")
            }
        } else {
            picturesDirectory?.mkdirs()
        }
    }

    private fun saveImageWithMediaStorage(uri: ByteArray, fileName: String) {
        val imageContentValues = ContentValues().apply {
            put(Media.DISPLAY_NAME, fileName)
            put(Media.MIME_TYPE, "image/jpeg")
            put(Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // The insert creates an entry under Pictures. A null URI skips both the write and the
        // navigation.
        val imageUri = contentResolver.insert(Media.EXTERNAL_CONTENT_URI, imageContentValues)

        imageUri?.let { file ->
            contentResolver.openOutputStream(file).use {
                it?.write(uri)
            }
            sendUri(file)
        }
    }

    private fun sendUri(uri: Uri) {
        Intent(this, DetailPictureActivity::class.java).apply {
            // DetailPictureActivity.imageUri reads this key and throws if it is missing.
            putExtra("picture_uri", uri.toString())
        }.run { startActivity(this) }
    }

    private fun startCameraSource(surfaceHolder: SurfaceHolder) {
        // Starts the camera only while the permission is currently granted. Otherwise the
        // permission flow runs again and nothing starts.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermission()
            return
        }

        // Either failure from start releases the source, shows the error text and closes this
        // screen.
        try {
            cameraSource?.start(surfaceHolder)
        } catch (e: IOException) {
            navigateBackWithError(e.localizedMessage ?: "")
        } catch (e: SecurityException) {
            navigateBackWithError(e.localizedMessage ?: "")
        }
    }

    /**
     * Captures a picture from the camera. On Android 10 and above it is stored in the public
     * Pictures directory, below that in the app's own Pictures directory.
     */
    private fun takePictures() {

        // The null argument means no shutter callback. The lambda receives the JPEG bytes.
        cameraSource?.takePicture(null) {

            val timestamp = System.currentTimeMillis()
            // A millisecond timestamp gives each capture its own name, e.g. 1234 gives
            // Acme_1234.jpg.
            val imageFileName = "Acme_$timestamp.jpg"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageWithMediaStorage(it, imageFileName)
            } else {
                saveImageWithFile(it, imageFileName)
            }

        }
    }

    /**
     * Lets the content draw into the system bar areas so the preview can reach the top of the
     * screen.
     */
    private fun transparentStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
