/*
 * Shows a fixed information screen about the top-up bonus. render launches initView on the main
 * dispatcher; initView sets the inflated layout as content, makes the status bar transparent,
 * fills the list with two hard-coded entries, and sets up the toolbar.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize

import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.ui.homePage.playground.topupsureprize.adapters.InfoAdapter
import infomodel.InfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.InfoTopUpSurepBinding
import decoration.WindowDecorationHelper

class InfoTopUpSurepActivity: CoreActivity() {

    /**
     * Inflated once, on first access, which happens in initView.
     */
    private val binding by lazy { InfoTopUpSurepBinding.inflate(layoutInflater) }

    override fun render() = launch(Dispatchers.Main) {
        initView()
    }

    private fun initView(){
        setContentView(binding.root)

        WindowDecorationHelper.setTransparentStatusBar(this)

        setInformationView()
        setToolbarView()

    }

    private fun setInformationView(){

        // Only the first entry has a title; the second passes an empty title and shows only its
        // paragraph.
        binding.recyclerView.adapter = InfoAdapter(this, arrayListOf(
            InfoModel(
                image = R.drawable.ic_info_shape_green,
                title = getString(R.string.how_to),
                description = getString(R.string.tnc)
            ),
            InfoModel(
                image = R.drawable.ic_info_green_status,
                title = "",
                description = getString(R.string.info_paragraph_description)
            )
        ))
    }


    private fun setToolbarView(){

        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.title_about_top_up_sureprize))
            // The left toolbar icon closes this screen.
            setLeftIcon { finish() }
        }

    }
}
