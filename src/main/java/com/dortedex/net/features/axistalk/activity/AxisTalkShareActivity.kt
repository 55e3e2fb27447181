/*
 * Turns text, a background color and a logo passed in the launching intent into a styled card,
 * captures that card as a bitmap and hands it to the system share flow. initUI fills the views and
 * schedules a capture two seconds later, so that layout has finished. The capture then goes
 * through shareStoryAction, which swaps the card for a preview with share and close buttons. The
 * bitmap is kept in bitmapShare so the share button can send the same image again. The share text
 * comes from remote config and depends on the story flag in the intent.
 */
package com.dortedex.net.features.axistalk.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible

import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide

import com.dortedex.net.databinding.ActivityAxisTalkShareBinding

import app.util2.parseColorOrDefault

import viewutils.ViewVisibilityHelper

import java.util.Locale

import models.AxisTalkConfig

class AxisTalkShareActivity : BaseActivity() {

    private val binding by lazy { ActivityAxisTalkShareBinding.inflate(layoutInflater) }
    private val remoteConfig by lazy { RemoteConfig }

    /**
     * Set only by shareStoryAction. It stays null until the first capture, so the share button
     * does nothing before then.
     */
    private var bitmapShare: Bitmap? = null

    companion object {
        const val EXTRAS_IS_STORY = "extras_is_story"
        const val EXTRAS_CONTENT = "extras_content"
        const val EXTRAS_USERNAME = "extras_username"
        const val EXTRAS_BACKGROUND_URL = "extras_background_url"
        const val EXTRAS_LOGO = "extras_logo"

        const val EXTRAS_FILE_NAME = "axistalk.png"
        const val EXTRAS_TITLE_SHARE = "AxisTalk"

        const val ERROR_SHARE = "Sepertinya terjadi kesalahan dalam membagikan AXISTALK"
    }

    override fun getContext(): Context {
        return this
    }

    override fun initUI() {
        intent?.let {
            // The loading dialog stays up until setAfterLoadView or the error path in
            // shareStoryAction hides it.
            showDialogLoading(true)

            val content = it.getStringExtra(EXTRAS_CONTENT).orEmpty()
            val username = it.getStringExtra(EXTRAS_USERNAME).orEmpty()
            setContent(content, username)


            val backgroundUrl = it.getStringExtra(EXTRAS_BACKGROUND_URL).orEmpty()
            setBackground(backgroundUrl)

            val logo = it.getStringExtra(EXTRAS_LOGO).orEmpty()
            setLogo(logo)
        }
    }

    override fun initListener() {
        // Do nothing
    }

    override fun onClick(view: View?) {
        // Do nothing
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    private fun loadBitmapFromView(
        myView: ConstraintLayout,
        frameLayout: FrameLayout
    ): Bitmap {
        // Uses the main layout's width but the divider layout's height, so the image is cropped to
        // dividerShareLayout's height. Both views must already be laid out with non-zero sizes.
        val bitmap =
            Bitmap.createBitmap(myView.width, frameLayout.height, Bitmap.Config.ARGB_8888)
        // Re-applies the view's current bounds so it is drawn at its on-screen size before being
        // rendered onto the canvas.
        myView.layout(
            myView.left,
            myView.top,
            myView.right,
            myView.bottom
        )
        val canvas = Canvas(bitmap)
        myView.draw(canvas)

        return bitmap

    }

    /**
     * Called from inside shareStoryAction's try block, so a failure here is reported through the
     * same toast.
     */
    private fun setAfterLoadView(bitmap: Bitmap){
        showDialogLoading(false)
        with(binding){
            imageView.setImageBitmap(bitmap)
            ViewVisibilityHelper.hide(mainLayout)
            ViewVisibilityHelper.show(afterLayout)
            setupButton()
        }
    }

    private fun setupButton(){
        with(binding){
            binding.btnShare.apply {
                this.configure(
                    ButtonType.PRIMARY_ROUNDED,
                    context.getString(R.string.text_share).uppercase(Locale.ROOT),
                    size = ButtonSize.DEFAULT,
                    icon = R.drawable.ic_share_white_24,
                    onClick = {
                        bitmapShare?.let {
                            shareStoryAction(it)
                        }
                    })
            }
            binding.btnBack.apply {
                this.configure(
                    R.drawable.axis_ic_cross,
                    R.color.sapphire_grey_1_0,
                    ImageButtonSize.Large,
                    ImageButtonType.CIRCULAR_TRANSPARENT
                )
                setOnClickListener { finish() }
            }
        }
    }


    private fun setLogo(logo: String) {
        if (!logo.isBlank()){
            Glide.with(binding.root).load(logo).placeholder(R.drawable.pic_default_axis_logo)
                .into(binding.logoAxis)
        }
    }

    private fun setContent(content: String, username: String) {
        binding.liveStandUpText.text = content
        binding.username.apply {
            text = username
            // isInvisible keeps the view's space, so a blank username leaves an empty gap rather
            // than collapsing the layout.
            isInvisible = username.isBlank()
        }

        // The two-second delay lets the layout and the Glide logo load settle before capture.
        // Anything still loading after that is missing from the image.
        UIHelper.runAfterDelay(2000L) {
            val bitmap = loadBitmapFromView(
                binding.mainLayout,
                binding.dividerShareLayout
            )
            if (bitmap!=null)shareStoryAction(bitmap)
        }
    }

    private fun setBackground(backgroundUrl: String) {
        // The value named backgroundUrl is never loaded as an image. It is converted to a color
        // int and painted onto mainWrapper.
        val color = backgroundUrl.parseColorOrDefault()
        binding.mainWrapper.setBackgroundColor(color)
    }

    /**
     * Returns an empty string when the config object or the chosen shareContent field is missing.
     */
    private fun getContentShare(): String {
        var contentShare = ""
        val dataModel =
            remoteConfig.getObjectByClass("axistalk_config", AxisTalkConfig::class.java)
        // Without an intent the leaderboard content is shared
        val isStory = intent?.getBooleanExtra(EXTRAS_IS_STORY, true) == true
        if (isStory) dataModel?.shareContent?.let { data -> contentShare = data }
        else dataModel?.leaderboard?.shareContent?.let { data -> contentShare = data }
        return contentShare
    }

    private fun shareStoryAction(bitmap: Bitmap){
        try {
            // Stored first so that later presses of the share button send this same bitmap.
            bitmapShare = bitmap
            setAfterLoadView(bitmap)
            Utils.shareImage(bitmap, getContentShare(), EXTRAS_FILE_NAME, EXTRAS_TITLE_SHARE, this)
        }catch (e:Exception){
            showDialogLoading(false)
            showToast(this,ERROR_SHARE)
        }
    }

}
