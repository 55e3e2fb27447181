/*
 * When the fragment's countdown is active, swaps the prize list's adapter for one built from the
 * fragment's items and freezes the list, then after a second shows and animates the cooldown card.
 * Otherwise it hides that card. The showCooldown flag only decides whether the timer text inside
 * the card is shown.
 */
package com.dortedex.net.ui.homePage.sureprizeNew

import adapters.SureprizeAdapter
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationHelper
import com.dortedex.net.R

internal class CooldownRunnable(private val fragment: NewSureprizeFragment, private val showCooldown: Boolean) : Runnable {
    override fun run() {
        try {
            if (fragment.isCountdownActive) {
                fragment.view?.findViewById<RecyclerView>(R.id.rec_sureprize)!!.adapter = SureprizeAdapter(fragment.activity?.application!!, fragment.requireContext(), fragment.axltItems, 3)
                // suppressLayout(true) stops the list from laying out or scrolling while the
                // cooldown card covers it.
                fragment.view?.findViewById<RecyclerView>(R.id.rec_sureprize)!!.suppressLayout(true)

                // Reveal the cooldown card one second after the list has been locked.
                Handler().postDelayed({
                    // The card is looked up again here because the fragment's view may be gone by
                    // the time this delayed block runs a second later.
                    if (fragment.view?.findViewById<CardView>(R.id.vCooldown) != null) {
                        if (!showCooldown) {
                            fragment.view?.findViewById<AppCompatTextView>(R.id.txtTimerSureprize)!!.visibility = View.GONE
                        } else {
                            fragment.view?.findViewById<AppCompatTextView>(R.id.txtTimerSureprize)!!.visibility = View.VISIBLE
                        }
                        fragment.view?.findViewById<CardView>(R.id.vCooldown)!!.visibility = View.VISIBLE
                        AnimationHelper.animate(fragment.view?.findViewById<CardView>(R.id.vCooldown)!!, R.animator.go_up) { }
                    }
                }, 1000)
            } else if (fragment.view?.findViewById<CardView>(R.id.vCooldown) != null) {
                fragment.view?.findViewById<CardView>(R.id.vCooldown)!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure, such as a !! on a missing view, activity or context, is only logged, so
            // the cooldown UI stays as it was.
            e.printStackTrace()
        }
    }
}
