/*
 * Shows a received gift notice built from its navigation arguments and closes itself when the
 * close button is pressed. onActivityCreated reads the header, detail wording, image URL, sender
 * number, message and date, loads the image as the layout background and renders the texts.
 * initListener routes the close button to onClick, which navigates up.
 */
package com.dortedex.net.ui.homePage.home.fragments

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dortedex.net.databinding.FragmentRamadhanGiftNotifBinding
import javax.inject.Inject
import com.dortedex.net.ui.homePage.home.fragments.ReceiverRamadhanGiftFragmentArgs
import textformat.TextFormatter

class ReceiverRamadhanGiftFragment : BaseBindingFragment<FragmentRamadhanGiftNotifBinding>(
    FragmentRamadhanGiftNotifBinding::inflate
) {
    @Inject lateinit var prefs: SharedPreferencesHelper

    /**
     * Filled from navigation arguments in onActivityCreated; as lateinit properties, reading any
     * of them before then throws.
     */
    lateinit var wordingHeader: String
    lateinit var wordingDetail: String
    lateinit var imageBackground: String
    lateinit var senderPhoneNum: String
    lateinit var message: String
    lateinit var date: String
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        wordingHeader = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).wordingHeader
        wordingDetail = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).wordingDetail
        imageBackground = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).images
        senderPhoneNum = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).senderNumber
        message = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).message
        date = ReceiverRamadhanGiftFragmentArgs.fromBundle(requireArguments()).tgl

        // With an empty URL no load starts, and the layout keeps its own background.
        if (imageBackground.isNotEmpty()) {
            Glide.with(this)
                .load(imageBackground)
                // color resource shown until the image is loaded
                .placeholder(2131100955)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding?.layoutBackground?.background = resource
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        binding?.tvHeader?.text = HtmlCompat.fromHtml(wordingHeader, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The sender number and formatted date are appended to the detail wording, and the whole
        // string is parsed as HTML.
        binding?.tvDetail?.text = HtmlCompat.fromHtml("$wordingDetail $senderPhoneNum pada tanggal ${Utils.formatDateTime(date)}",HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding?.tvMessage?.text =TextFormatter.format(message)
    }

    override fun initUI() {}

    override fun initListener() {
        binding?.btnClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only a click on the close button acts; any other view is ignored.
        if (v == binding?.btnClose){
            findNavController().navigateUp()
        }
    }
}
