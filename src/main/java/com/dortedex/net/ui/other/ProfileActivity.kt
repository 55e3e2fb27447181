/*
 * Shows and edits the stored profile and lets the user replace the avatar from the camera or the
 * gallery. onCreate fills the fields from the first ProfileData record and sends the save button
 * through validateForm and then saveProfile. It can also open the picker at once. The picker opens
 * only when camera and both storage permissions are granted; otherwise it requests them, and
 * onRequestPermissionsResult reopens it. Camera and gallery results arrive in onActivityResult,
 * which decodes and rotates the image in the background, rewrites the cached AVATAR.jpg as a JPEG
 * and reloads the avatar view on the UI thread.
 */
package com.dortedex.net.ui.other

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.dortedex.net.R
import com.dortedex.net.api.service.ProfileRepository
import com.dortedex.net.util.IconResolver
import com.dortedex.net.utils.Tracker
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.DialogHelper
import com.vicpin.krealmextensions.queryFirst
import kotlinx.android.synthetic.main.activity_profile.*
import org.jetbrains.anko.doAsync
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ProfileActivity : BaseActivity() {
    /**
     * Request codes that come back to onActivityResult: captureRequestCode means the image is in
     * the cache file, and galleryRequestCode means its URI is in the result data.
     */
    private val captureRequestCode = 11
    private val galleryRequestCode = 12
    /**
     * All three must be granted before the picker dialog is shown; hasCameraPermissions checks
     * exactly this set.
     */
    private val cameraPermissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val permissionRequestCode = 99

    companion object {
        /**
         * Starts the screen for a result under request code 69 and stores openPicker as the
         * boolean extra that onCreate reads.
         */
        fun start(source: Activity, openPicker: Boolean = false) {
            val intent = Intent(source, ProfileActivity::class.java)
            intent.putExtra("x", openPicker)
            source.startActivityForResult(intent, 69)
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "PROFILE SAYA")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        setSupportActionBar(vToolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        vToolbarTitle.text = getString(R.string.lbl_profilesaya)
        vToolbar.setNavigationOnClickListener {
            finish()
        }

        vIName.onFocusChangeListener = createFocusListener()
        vIEmail.onFocusChangeListener = createFocusListener()

        vAvatar.setOnClickListener {
            openImagePicker()
        }
        IconResolver.loadAvatar(this, vAvatar, R.drawable.ic_account_circle_primary_24dp)

        // Saving runs only when both required fields are filled, but the OK result is set on every
        // tap, whether or not the form validated.
        vBtnSave.setOnClickListener {
            if (validateForm()) {
                saveProfile()
            }
            setResult(Activity.RESULT_OK)
        }

        populateFields()
        // The "x" extra asks to open the avatar picker right away
        if (intent.extras.getBoolean("x", false)) {
            openImagePicker()
        }
    }

    /**
     * Reads the first ProfileData record; when none exists, queryFirst yields null and every field
     * keeps its layout default.
     */
    fun populateFields() {
        val profileData = ProfileData().queryFirst()
        profileData?.run {
            vIName.setText(name)
            vIEmail.setText(email)
            vINoHP.setText(msisdn)
            vIKTP.setText(nik_number)
            vINoInduk.setText(kk_number)
        }
    }

    /**
     * Checks name before email and returns at the first empty one, so with both empty only the
     * name field shows an error. The phone and number fields are not checked.
     */
    fun validateForm(): Boolean {
        if (vIName.text.toString().isEmpty()) {
            vIName.error = "Belum di isi"
            return false
        }
        if (vIEmail.text.toString().isEmpty()) {
            vIEmail.error = "Belum di isi"
            return false
        }
        return true
    }

    /**
     * Turns the progress indicator on first. apply returns the record itself, so the elvis branch
     * runs only when no record exists; it turns progress off and nothing is sent. Otherwise the
     * record and the typed name and email go to ProfileRepository, together with a
     * ProfileSaveCallback that holds the record and this activity.
     */
    fun saveProfile() {
        setProgress(true)
        val profileData = ProfileData().queryFirst()
        profileData?.apply {
            val name = vIName.text.toString()
            val email = vIEmail.text.toString()
            ProfileRepository.updateProfile(this, name, email, ProfileSaveCallback(this, this@ProfileActivity))
        } ?: setProgress(false)
    }

    private fun openImagePicker() {
        try {
            if (hasCameraPermissions()) {
                val items = arrayOf<CharSequence>("Ambil Foto", "Pilih dari galeri", "Batal")
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Pilih Opsi")
                // Choices are told apart by comparing the tapped label with the literals in items,
                // so any label change must be made in both places.
                builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
                    @Suppress("DEPRECATION")
                    if (items[item] == "Ambil Foto") {
                        dialog.dismiss()
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        // The camera writes to the same cached AVATAR.jpg that onActivityResult
                        // later reads and overwrites.
                        val uri = IconResolver.getFileUri(this, IconResolver.cacheFile(this, "AVATAR.jpg"))
                        // Let every camera app write the captured photo to the avatar file
                        val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        startActivityForResult(intent, captureRequestCode)
                    } else if (items[item] == "Pilih dari galeri") {
                        dialog.dismiss()
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        startActivityForResult(intent, galleryRequestCode)
                    } else if (items[item] == "Batal") {
                        dialog.dismiss()
                    }
                })
                builder.show()
            } else {
                // Without all three permissions no dialog is shown; the answer comes back in
                // onRequestPermissionsResult under permissionRequestCode.
                ActivityCompat.requestPermissions(this, cameraPermissions, permissionRequestCode)
            }
        }catch (e:Exception){
            // Any exception thrown while building the dialog or requesting permissions ends here
            // with a short toast.
            Toast.makeText(this@ProfileActivity,"Kesalahan Izin Kamera",Toast.LENGTH_SHORT).show()
        }
    }

    private fun hasCameraPermissions(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        val cameraGranted = cameraPermission == PackageManager.PERMISSION_GRANTED
        val writeGranted = storagePermission == PackageManager.PERMISSION_GRANTED
        val readGranted = readStoragePermission == PackageManager.PERMISSION_GRANTED
        // True only if camera, write storage and read storage are all granted; one missing
        // permission makes it false.
        return cameraGranted && writeGranted && readGranted
    }

    private fun showAvatarErrorDialog() {
        DialogHelper.show(
            supportFragmentManager,
            DialogHelper.DialogType.SINGLE,
            "Opps",
            "Terjadi masalah saat memproses avatar anda",
            R.drawable.graphic_warning,
            "Tutup"
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A single denied entry blocks the picker. An empty grantResults leaves permissionsAllowed
        // true, so openImagePicker runs and checks the permissions again itself.
        if (requestCode == permissionRequestCode) {
            var permissionsAllowed = true
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsAllowed = false
                }
            }
            if (permissionsAllowed) {
                openImagePicker()
            } else {
                DialogHelper.show(
                    supportFragmentManager,
                    DialogHelper.DialogType.SINGLE,
                    "Opps",
                    "Kami memerlukan akses pada kamera dan media penyimpanan anda.",
                    R.drawable.graphic_warning,
                    "Tutup"
                )
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Decode, compress and store the avatar off the main thread
            doAsync {
                var uri: Uri? = null
                val context = this@ProfileActivity
                // With EXTRA_OUTPUT set, the camera result carries the image in the cache file, so
                // its URI is rebuilt here, while the gallery returns its URI in data. For any
                // other request code, or a gallery result without data, uri stays null.
                if (requestCode == captureRequestCode) {
                    uri = IconResolver.getFileUri(context, IconResolver.cacheFile(context, "AVATAR.jpg"))
                } else if (requestCode == galleryRequestCode && data != null) {
                    uri = data.data
                }
                var bitmap: Bitmap? = null
                try {
                    // fixRotation gets both the decoded bitmap and its URI; any failure leaves
                    // bitmap null, so nothing is written or reloaded.
                    bitmap = IconResolver.fixRotation(context, MediaStore.Images.Media.getBitmap(context.contentResolver, uri), uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showAvatarErrorDialog()
                }

                if (bitmap != null) {
                    val file = IconResolver.cacheFile(context, "AVATAR.jpg")
                    val bytes = ByteArrayOutputStream()
                    // Quality 50 of 100 gives a smaller file; the compressed bytes are buffered in
                    // memory before the file is opened.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
                    try {
                        // createNewFile does nothing when the file already exists;
                        // FileOutputStream then truncates it, so the previous avatar is replaced.
                        file.createNewFile()
                        FileOutputStream(file).use { fileOutputStream ->
                            fileOutputStream.write(bytes.toByteArray())
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        showAvatarErrorDialog()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showAvatarErrorDialog()
                    }
                    // Views may only be touched on the UI thread, so the reload is posted there;
                    // it still runs when the write above failed.
                    runOnUiThread {
                        IconResolver.loadAvatar(this@ProfileActivity, vAvatar, R.drawable.ic_account_circle_primary_24dp)
                    }
                }
            }
        }
    }

    // Focus changes on the input fields are currently ignored
    private fun createFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v, hasFocus ->
            if (v != null) {
            }
        }
    }
}
