/*
 * Shows the mystery box onboarding screen, sets the mystery box first-time flag to false as soon
 * as its UI is set up, and lets the user go back or open a terms page. The click listeners read
 * binding, so initListener only has an effect after onCreateStuff has inflated it. Opening the
 * terms page stores a callback in onResult, and the launcher runs it when the terms activity
 * returns.
 */
package com.dortedex.net.features.mysteryBox.ui.onBoarding

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import javax.inject.Inject
import com.dortedex.net.databinding.MysteryBoxOnBoardingBinding

class MysteryBoxOnBoardingActivity : BaseActivity(){

    private var binding: MysteryBoxOnBoardingBinding? = null

    private var onResult: ((ActivityResult) -> Unit)? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Registered as a property so the contract exists before the activity starts, as the result
     * API requires; each result goes to whatever onResult holds at that moment.
     */
    private val launcher =
        registerForActivityResult(StartActivityForResultContract()) { result: ActivityResult ->
            onResult?.invoke(result)
        }

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        binding = MysteryBoxOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initUI() {
        // Replaces the injected instance with one built from this activity before clearing the
        // flag.
        prefs = SharedPreferencesHelper(this)
        prefs.setFirstTimeMysteryBox(false)
    }

    override fun initListener() {
        binding?.let {
            it.btnBack.setOnClickListener(this)
            it.btnTnc.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        binding?.let {
            when (view) {
                it.btnBack -> dispatchBackPressed()
                it.btnTnc -> {
                    openTncPage()
                }
            }
        }
    }

    private fun openTncPage() {
        // Any result, whatever its result code, closes this screen.
        onResult = { result ->
            finish()
        }
        val intent = Intent(this, LanvaTecActivity::class.java)
            .putExtra("tnc", "mystery_box")
        launcher.launch(intent)
    }
}
