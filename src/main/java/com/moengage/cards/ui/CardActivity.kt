/*
 * Hosts a single CardFragment below a toolbar that has an up button. onCreate resolves the
 * SdkInstance from the "moe_app_id" intent extra and stores it in the lateinit field. Every later
 * lifecycle callback logs through that field, so the lookup has to stay first in onCreate. The
 * activity then hands the instance's app id to the fragment it places in the feed container.
 */
package com.moengage.cards.ui

import com.moengage.core.internal.model.SdkInstance
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.moengage.cards.R.id as IdResources
import com.moengage.cards.R.layout as LayoutResources
import app.registry.SdkInstanceRegistry

/**
 * This activity is responsible for hosting [CardFragment]. It has a toolbar. Back button present in
 * action bar is provided out of the box. It is a subclass of [AppCompatActivity].
 */
class CardActivity : AppCompatActivity() {

    private val logTag = "CardsUI_3.1.1_CardActivity"

    private lateinit var sdkInstance: SdkInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.moe_activity_card)
        // Both a missing extras bundle and a missing key become "". The empty id then picks the
        // default instance; a non-empty id with no registered instance throws
        // IllegalStateException.
        val appId = intent.extras?.getString("moe_app_id", "") ?: ""

        val instance = if (appId.isEmpty()) {
            SdkInstanceRegistry.getDefaultInstance()
                ?: throw  IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceRegistry.getInstanceForAppId(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }
        this.sdkInstance = instance

        instance.logger.log { onCreateLogPrefix() }

        val toolbar = findViewById<Toolbar>(IdResources.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The resolved instance's app id is passed on, not the raw extra. So the fragment finds
        // the same instance even when the extra was empty. Because this runs on every onCreate, a
        // recreated activity replaces any restored fragment with a new one.
        supportFragmentManager.beginTransaction()
            .replace(IdResources.feedFragment, CardFragment.FACTORY.newInstance(sdkInstance.config.appId))
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { onDestroyLogPrefix() }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { onPauseLogPrefix() }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.log { onRestoreInstanceStateLogPrefix() }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { onResumeLogPrefix() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.log { onSaveInstanceStateLogPrefix() }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { onStartLogPrefix() }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { onStopLogPrefix() }
    }

    /**
     * The toolbar's up arrow acts as back, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Each helper joins the tag and the callback name into the log message.
     */
    private fun onCreateLogPrefix() = "$logTag onCreate() : "

    private fun onDestroyLogPrefix() = "$logTag onDestroy() : "

    private fun onPauseLogPrefix() = "$logTag onPause() : "

    private fun onRestoreInstanceStateLogPrefix() = "$logTag onRestoreInstanceState() : "

    private fun onResumeLogPrefix() = "$logTag onResume() : "

    private fun onSaveInstanceStateLogPrefix() = "$logTag onSaveInstanceState() : "

    private fun onStartLogPrefix() = "$logTag onStart() : "

    private fun onStopLogPrefix() = "$logTag onStop() : "
}
