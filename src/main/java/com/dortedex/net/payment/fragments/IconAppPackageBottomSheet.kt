/*
 * Shows a bottom sheet that lists the apps covered by one quota item. newInstance packs two JSON
 * strings into the arguments, and onViewCreated parses them back into a list of icon strings and a
 * DetailPaymentMethod. The quota's image, name and icon list are bound to the header and a
 * five-column grid. The close button dismisses the sheet inside Dynatrace enter/exit callbacks.
 */
package com.dortedex.net.payment.fragments

import adapters.AppIconAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.databinding.IconAppBottomSheetBinding
import com.dortedex.net.R
import com.dortedex.net.payment.models.DetailPaymentMethod
import com.bumptech.glide.Glide
import com.dynatrace.android.callback.Callback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import viewutils.ViewVisibilityHelper

class IconAppPackageBottomSheet : BottomSheetDialogFragment() {

    private var binding: IconAppBottomSheetBinding? = null

    companion object {

        /**
         * Both values are JSON text: listAppIcon is a JSON array of strings and dataQuota a
         * serialized DetailPaymentMethod, matching the two Gson.fromJson calls in onViewCreated;
         * this factory always sets both keys together.
         */
        fun newInstance(
            listAppIcon: String,
            dataQuota: String,
        ): IconAppPackageBottomSheet {
            val args = Bundle().apply {
                putSerializable("listAppIcon", listAppIcon)
                putSerializable("dataQuota", dataQuota)
            }
            return IconAppPackageBottomSheet().apply {
                arguments = args
            }
        }
    }

    /**
     * Only btnClose gets a listener, and it is registered at the end of onViewCreated, after the
     * views are bound.
     */
    private fun initListener() {
        binding?.btnClose?.setOnClickListener { handleChooseClick(it) }
    }

    private fun dismissSheet(view: View) {
        // Simply dismiss this bottom sheet.
        dismiss()
    }

    private fun handleChooseClick(view: View) {
        Callback.onClick_ENTER(view)
        try {
            dismissSheet(view)
        } finally {
            Callback.onClick_EXIT()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept in the field so onViewCreated and initListener can reach the views;
        // they use safe calls, so a null binding makes them do nothing.
        return IconAppBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            ViewVisibilityHelper.show(
                btnChooseInfo,
            )

            // With no arguments or no listAppIcon entry, the header, name and grid stay as laid
            // out and only the close listener is set.
            arguments?.let {
                if (it.getSerializable("listAppIcon") != null) {
                    val listAttractOffers: String =
                        it.getSerializable("listAppIcon") as String
                    val dataQuota: String =
                        it.getSerializable("dataQuota") as String

                    // The anonymous TypeToken subclass keeps the List<String> element type, which
                    // a plain List class literal would lose to erasure.
                    val typeList =
                        object : TypeToken<List<String>>() {}.type

                    val listIconApp: List<String> =
                        Gson().fromJson<List<String>>(
                            listAttractOffers,
                            typeList,
                        )

                    // The quota's icon name picks a local placeholder, matched in both
                    // capitalizations and both Sosmed/Socmed spellings, that Glide shows until
                    // iconImages loads; for example "sosmed" gives the socmed drawable and
                    // "Streaming" falls through to else.
                    val oQuota: DetailPaymentMethod =
                        Gson().fromJson<DetailPaymentMethod>(
                            dataQuota,
                            DetailPaymentMethod::class.java,
                        )

                    // Local icon for the quota category; the game icon is the default.
                    Glide.with(requireContext())
                        .load(oQuota.iconImages)
                        .placeholder(
                            when (oQuota.icon) {
                                "Apps", "apps" -> R.drawable.ic_icon_compress_apps
                                "Bar", "bar" -> R.drawable.ic_icon_compress_bar
                                "Bonus", "bonus" -> R.drawable.ic_icon_compress_bonus
                                "Malam", "malam" -> R.drawable.ic_icon_compress_malam
                                "Sosmed", "Socmed", "socmed", "sosmed" ->
                                    R.drawable.ic_icon_compress_socmed

                                "Video", "video" -> R.drawable.ic_icon_compress_video
                                "Game", "game" -> R.drawable.ic_icon_compress_game
                                "Music", "music" -> R.drawable.ic_icon_compress_music
                                "Komik", "komik" -> R.drawable.ic_icon_compress_komik
                                "Sms", "sms" -> R.drawable.ic_icon_compress_sms
                                "Telepon", "telepon" -> R.drawable.ic_icon_compress_telepon
                                "Conference", "conference" ->
                                    R.drawable.ic_icon_compress_conference

                                "Edukasi", "edukasi" -> R.drawable.ic_icon_compress_edukasi
                                else -> R.drawable.ic_icon_compress_game
                            },
                        )
                        .into(ivIcon)

                    tvName.text = oQuota.name

                    // The trailing 1 is passed to AppIconAdapter as is; childFragmentManager gives
                    // the adapter this sheet's own fragment manager.
                    val adapter: AppIconAdapter =
                        AppIconAdapter(
                            listIconApp,
                            oQuota,
                            childFragmentManager,
                            1,
                        )

                    rvAppIcon.apply {
                        // Five columns, so 12 icons lay out as rows of 5, 5 and 2.
                        layoutManager = GridLayoutManager(requireContext(), 5)
                        this.adapter = adapter
                    }
                }
            }
        }

        // This call sits outside the arguments check, so the close button works even when nothing
        // was passed.
        initListener()
    }
}
