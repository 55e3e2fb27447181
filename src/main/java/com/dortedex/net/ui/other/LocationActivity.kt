/*
 * Shows a store-location screen with a spinner of fixed city names and a vertical list of merchant
 * rows built from numbered strings. onCreate wires the spinner and list once; nothing reads the
 * spinner's selection, so choosing a city does not change the list. MerchantAdapter inflates
 * row_merchant_list for each row, and its holder routes the row's click to the given
 * MerchantClickListener, which is the no-op listener here.
 */
package com.dortedex.net.ui.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.dortedex.net.R
import com.dortedex.net.utils.Tracker
import com.dortedex.net.AppFeatures.randomIn
import com.dortedex.net.ui.support.BaseActivity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_location.*

class LocationActivity : BaseActivity() {
    companion object {
        fun open(source: Activity) {
            source.startActivity(Intent(source, LocationActivity::class.java))
        }
    }

    // Runs on every return to the front, not only at creation, so Tracker sees each visit.
    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "LOKASI TOKO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        setupToolbar("LOKASI TOKO", true) { finish() }

        vSpinnerLocation.adapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, locations)

        vListMerchant.layoutManager = LinearLayoutManager(this)
        vListMerchant.adapter =
                MerchantAdapter(this, createNumberList(), NoOpMerchantClickListener())
    }

    // The property is set during construction, before onCreate reads it for the spinner adapter.
    private val locations = arrayOf("Sekitar Saya", "Jakarta", "Surabaya", "Bandung")

    // Produces strings "1" up to the bound from randomIn(12..50); for example, a bound of 20 gives
    // 20 rows, "1" through "20".
    private fun createNumberList(): List<String> = (1..randomIn(12..50)).map { it.toString() }

    class MerchantAdapter(
        private val context: Context,
        private val items: List<String>,
        private val callback: MerchantClickListener
    ) : RecyclerView.Adapter<MerchantAdapter.MerchantHolder>() {

        interface MerchantClickListener {
            fun onItemClick(item: Any)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantHolder =
                MerchantHolder(LayoutInflater.from(context).inflate(R.layout.row_merchant_list, parent, false), callback)

        /**
         * Binding only sets the click handler; the item text is passed to the callback on a tap
         * and never shown in the row.
         */
        override fun onBindViewHolder(holder: MerchantHolder, position: Int) = holder.bindItem(items[position])

        override fun getItemCount(): Int = items.size

        class MerchantHolder(
            override val containerView: View,
            val callback: MerchantClickListener
        ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
            fun bindItem(item: String) {
                containerView?.setOnClickListener { callback.onItemClick(item) }
            }
        }
    }
}
