/*
 * Shows one captured picture from a URI string passed in the launching intent, with Glide drawing
 * a placeholder until the image loads. render sets the layout and then initView wires the buttons:
 * back and close finish the activity, and done shows a toast. initView loads the image last, and
 * that is the first read of the lazy imageUri, so a bad extra fails there.
 */
package com.dortedex.net.features.registrations.front_camera

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.DetailPictureBinding
import com.moengage.core.internal.utils.showToast

class DetailPictureActivity : CoreActivity() {

    private val binding: DetailPictureBinding by lazy { DetailPictureBinding.inflate(layoutInflater) }

    /**
     * The key must match the one FrontCameraActivity.sendUri writes. A missing or non-String extra
     * throws rather than showing an empty view.
     */
    private val imageUri: String by lazy {
        val key = "picture_uri"
        val value = intent.extras?.get(key)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"$key\" from type " + String::class.java.canonicalName
            )
        }
        value
    }

    override fun render() = lifecycleScope.launch {
        setContentView(binding.root)
        initView()
    }

    private fun appliedImage(binding: DetailPictureBinding, uri: String) {
        val imageUri: Uri = Uri.parse(uri)

        Glide.with(this)
            .load(imageUri)
            .placeholder(R.drawable.sample_image)
            .into(binding.ivPicture)
    }

    private fun initView() = binding.run {
        btnBack.setOnClickListener {
            finish()
        }

        btnClose.setOnClickListener {
            finish()
        }

        btnDone.setOnClickListener {
            showToast(this@DetailPictureActivity, getString(R.string.transaksi_berhasil))
        }

        appliedImage(this, imageUri)
    }
}
