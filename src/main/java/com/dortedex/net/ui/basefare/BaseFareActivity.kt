/*
 * Shows a base-fare screen in one of two states held in mode: 0 shows the current-fare list and
 * the change button, and 1 hides them to show a list to pick from. The change button switches to
 * 1, and back press returns to 0 before it lets the activity close. updateVisibility applies
 * whichever state is set, so every change to mode must be followed by a call to it. The pick list
 * is filled once in onCreate with placeholder rows, which the nested adapter inflates from
 * row_base_fare.
 */
package com.dortedex.net.ui.basefare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.AppFeatures
import com.dortedex.net.R
import com.dortedex.net.ui.support.BaseActivity
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_base_fare.*

class BaseFareActivity : BaseActivity() {

    companion object {
        fun start(source: Activity) {
            val intent = Intent(source, BaseFareActivity::class.java)
            source.startActivity(intent)
        }
    }

    // Screen state read by updateVisibility: 0 is the current-fare view, and any other value is
    // the pick-list view.
    private var mode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_fare)

        setupToolbar("BASE FARE", true) { finish() }

        vBtnChangeFare.setOnClickListener {
            mode = 1
            updateVisibility()
        }

        // Applies mode 0 at start so the shown views match the state whatever visibility the
        // layout itself sets.
        updateVisibility()
        setupList()
    }

    private fun setupList() {
        // The list is built only here; switching modes just toggles its visibility, so the same
        // rows show each time the pick view opens.
        vListBaseFare.adapter = BaseFareAdapter(this, createDummyItems())
        vListBaseFare.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    // Builds a random number (4..12) of placeholder rows
    private fun createDummyItems(): List<String> {
        val count = AppFeatures.randomIn(4..12)
        val items = ArrayList<String>()
        for (i in 1..count) {
            items.add("Dummy $i")
        }
        return items
    }

    private fun updateVisibility() {
        if (mode == 0) {
            vListCurrentFare.visibility = View.VISIBLE
            vBtnChangeFare.visibility = View.VISIBLE
            vListBaseFare.visibility = View.GONE
            vToolbarTitle.text = "BASE FARE"
        } else {
            vListCurrentFare.visibility = View.GONE
            vBtnChangeFare.visibility = View.GONE
            vListBaseFare.visibility = View.VISIBLE
            vToolbarTitle.text = "PILIH BASE FARE"
        }
    }

    // Back press first leaves the pick view by setting mode from 1 to 0, and only closes the
    // activity from mode 0.
    override fun onBackPressed() {
        if (mode == 1) {
            mode = 0
            updateVisibility()
        } else {
            super.onBackPressed()
        }
    }

    private class BaseFareAdapter(private val activity: Activity, private val items: List<String>): RecyclerView.Adapter<BaseFareAdapter.BaseFareViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFareViewHolder {
            return BaseFareViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.row_base_fare, parent, false))
        }

        /**
         * One row per placeholder string, so 7 dummy items give 7 rows.
         */
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BaseFareViewHolder, position: Int) {
            holder.bind()
        }

        class BaseFareViewHolder(private val activity: Activity, override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
            fun bind() {

            }
        }
    }
}
