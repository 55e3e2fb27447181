/*
 * Shows an about screen whose toolbar has a title and a left icon that closes the activity. Setup
 * runs from render, and the view binding is inflated lazily on first access.
 */
package com.dortedex.net.features.selnovel.ui.activities

import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.BasicToolbarCV
import decoration.WindowDecorationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivitySelnovelAboutBinding

class SelnovelAboutActivity : CoreActivity() {

    private val binding: ActivitySelnovelAboutBinding by lazy {
        ActivitySelnovelAboutBinding.inflate(layoutInflater)
    }

    private fun initView() {
        setContentView(binding.getRoot())
        loadWindowDecorationView()
        loadToolbarView()
    }

    private fun loadToolbarView() {
        binding.toolbar.setToolbarTitle(getString(R.string.tentang_rekre_axis))
        binding.toolbar.setLeftIcon {
            finish()
        }
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    /**
     * Runs the view setup on the main dispatcher, since Android views may only be touched on the
     * UI thread.
     */
    override fun render() = launch(Dispatchers.Main) {
        initView()
    }

}
