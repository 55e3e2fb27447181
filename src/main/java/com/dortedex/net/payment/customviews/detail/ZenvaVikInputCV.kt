/*
 * Input form with server, user ID, username and zone ID rows, each with an info button. Callers
 * pick which rows appear through the visibility setters and register per-field info callbacks.
 * They must also call setClickListeners, or the buttons do nothing. Entered values are read back
 * as strings, and checking them is left to the caller, which can mark an empty field with an error
 * setter.
 */
package com.dortedex.net.payment.customviews.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dortedex.net.databinding.GameTokenInputBinding

class ZenvaVikInputCV(context : Context, attrs : AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = GameTokenInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Each callback is null until its setter runs, and the click handlers call it with ?. so a tap
     * on a button with no callback is ignored.
     */
    private var serverIdInfoListener : (() -> Unit)? = null
    private var userIdInfoListener : (() -> Unit)? = null
    private var usernameInfoListener : (() -> Unit)? = null
    private var zoneIdInfoListener : (() -> Unit)? = null

    /**
     * The click listeners read the callback fields at tap time, so callbacks registered after this
     * call still fire.
     */
    fun setClickListeners() {
        binding.apply {
            userIdInfoBtn.setOnClickListener { onUserIdInfoClick(it) }
            zoneIdInfoBtn.setOnClickListener { onZoneIdInfoClick(it) }
            usernameInfoBtn.setOnClickListener { onUsernameInfoClick(it) }
            serverIdInfoBtn.setOnClickListener { onServerIdInfoClick(it) }
        }
    }

    fun setServerVisibility(shouldShow : Boolean) {
        binding.serverLayout.visibility = if (shouldShow) VISIBLE else GONE
    }

    fun setUserIdVisibility(shouldShow : Boolean) {
        binding.userIdLayout.visibility = if (shouldShow) VISIBLE else GONE
    }

    fun setUsernameVisibility(shouldShow : Boolean) {
        binding.usernameLayout.visibility = if (shouldShow) VISIBLE else GONE
    }

    fun setZoneIdVisibility(shouldShow : Boolean) {
        binding.zoneIdLayout.visibility = if (shouldShow) VISIBLE else GONE
    }

    private fun onUserIdInfoClick(v : View) {
        userIdInfoListener?.invoke()
    }

    private fun onZoneIdInfoClick(v : View) {
        zoneIdInfoListener?.invoke()
    }

    private fun onUsernameInfoClick(v : View) {
        usernameInfoListener?.invoke()
    }

    private fun onServerIdInfoClick(v : View) {
        serverIdInfoListener?.invoke()
    }

    /**
     * Each getter returns the field's current text, which is empty when nothing has been typed.
     */
    fun getServerText() = binding.serverEt.text.toString()

    fun getUserIdText() = binding.userIdEt.text.toString()

    fun getUsernameText() = binding.usernameEt.text.toString()

    fun getZoneIdText() = binding.zoneIdEt.text.toString()

    /**
     * The message stays on the field until a text change clears it.
     */
    fun showUserIdError() {
        binding.userIdEt.error = "Isi User ID"
    }

    fun showUsernameError() {
        binding.usernameEt.error = "Isi Username"
    }

    fun showZoneIdError() {
        binding.zoneIdEt.error = "Isi Zone ID"
    }

    fun setServerIdInfoListener(listener: () -> Unit) {
        serverIdInfoListener = listener
    }

    fun setUserIdInfoListener(listener: () -> Unit) {
        userIdInfoListener = listener
    }

    fun setUsernameInfoListener(listener: () -> Unit) {
        usernameInfoListener = listener
    }

    fun setZoneIdInfoListener(listener: () -> Unit) {
        zoneIdInfoListener = listener
    }

    companion object
}
