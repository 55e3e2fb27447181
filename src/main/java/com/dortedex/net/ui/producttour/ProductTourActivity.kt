/*
 * Shows a full-screen sequence of tour images for one ProductTourType, and records in
 * SharedPreferences that the tour has been seen, so it is shown at most once until the flags are
 * cleared. Callers go through launch, which checks isSeen before starting the activity with the
 * type as an extra. onCreate reads that extra, wires the skip button and hands off to
 * showTourPages. Each tap advances to the next drawable from getImages. Passing the last page or
 * pressing skip calls markTourSeen, which writes the same key that isSeen reads via getKey and
 * then finishes.
 */
package com.dortedex.net.ui.producttour

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.LinearLayout
import com.dortedex.net.R
import com.dortedex.net.ui.support.BaseActivity

class ProductTourActivity : BaseActivity() {

    companion object {
        private val tourKeys = arrayOf("PULSA", "TOPUP", "PAGER", "MORE", "BUY_PACKAGE", "PLAY")

        // Preference file name and the per-tour "seen" keys stored in it
        private var PREF_NAME = "PT"
        private var PREF_NOTIF = "NOTIF_PT"
        private var PREF_HOME = "HOME_PT"
        private var PREF_POINT_PLUS = "POIN_PLUS_PT"
        private var PREF_STAMP = "STAMP_PT"
        private var PREF_GIGA = "GIGA_PT"

        fun getPrefName() = PREF_NAME

        fun getNotifKey() = PREF_NOTIF

        fun getHomeKey() = PREF_HOME

        fun getPoinPlusKey() = PREF_POINT_PLUS

        fun getStampKey() = PREF_STAMP

        fun getGigaKey() = PREF_GIGA

        /**
         * Builds the intent carrying the type under "type" (read back in onCreate), but starts it
         * only when isSeen is false; for a tour already seen the call does nothing.
         */
        fun launch(source: Activity, type: ProductTourType) {
            val intent = Intent(source, ProductTourActivity::class.java)
            intent.putExtra("type", type)
            if (!isSeen(source, type)) {
                source.startActivity(intent)
            }
        }

        /**
         * Clears every key in the tour preference file, so isSeen returns false for all types and
         * each tour shows again on its next launch.
         */
        fun clearSeenFlags(context: Context) {
            context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()
        }

        /**
         * A key that was never written defaults to false, so a tour that has never been marked
         * counts as unseen.
         */
        fun isSeen(context: Context, type: ProductTourType): Boolean {
            val prefs = context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE)
            return prefs.getBoolean(getKey(type), false)
        }

        /**
         * isSeen and markTourSeen both use this mapping, so changing a returned key leaves flags
         * stored under the old key unread and that tour shows again.
         */
        fun getKey(type: ProductTourType): String {
            return when (type) {
                ProductTourType.HOME -> getHomeKey()
                ProductTourType.NOTIF -> getNotifKey()
                ProductTourType.POIN_PLUS -> getPoinPlusKey()
                ProductTourType.STAMP -> getStampKey()
                ProductTourType.GIGA -> getGigaKey()
            }
        }

        /**
         * Array order is page order: HOME has eight pages, NOTIF and POIN_PLUS one each, STAMP
         * three and GIGA four.
         */
        fun getImages(type: ProductTourType): Array<Int> {
            return when (type) {
                ProductTourType.HOME -> arrayOf(
                        R.drawable.product_tour_1,
                        R.drawable.product_tour_2,
                        R.drawable.product_tour_3,
                        R.drawable.product_tour_4,
                        R.drawable.product_tour_5,
                        R.drawable.product_tour_6,
                        R.drawable.coachmark_1,
                        R.drawable.coachmark_2
                )

                ProductTourType.NOTIF -> arrayOf(
                        R.drawable.notif_pt
                )

                ProductTourType.POIN_PLUS -> arrayOf(
                        R.drawable.point_pt
                )

                ProductTourType.STAMP -> arrayOf(
                        R.drawable.stamp_pt1,
                        R.drawable.stamp_pt2,
                        R.drawable.stamp_pt3
                )
                ProductTourType.GIGA -> arrayOf(
                        R.drawable.ggh_pt1,
                        R.drawable.ggh_pt2,
                        R.drawable.ggh_pt3,
                        R.drawable.ggh_pt4
                )
            }
        }
    }

    /**
     * Opened in onCreate on the same file that isSeen reads; it must be assigned before
     * markTourSeen runs.
     */
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_tour)

        // The type put by launch under the "type" key.
        val type = (intent.getSerializableExtra("type") as ProductTourType)

        prefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        findViewById<AppCompatTextView>(R.id.vBtnSkip).setOnClickListener {
            markTourSeen(type)
        }

        startTour(type)
    }

    private fun startTour(type: ProductTourType) {
        showTourPages(type)
    }

    private fun showTourPages(type: ProductTourType) {
        // Captured and incremented by the listener below, so it keeps the shown page index across
        // taps for the lifetime of this screen.
        var currentPage = 0

        val listPages = getImages(type)

        // Example for STAMP, which has three pages: the first tap moves to index 1 and the second
        // to 2. The third tap makes currentPage 3, which equals the size, so the tour is marked
        // seen instead of indexing past the end.
        val listener = View.OnClickListener {
            currentPage++
            if (currentPage >= listPages.size) {
                markTourSeen(type)
            } else {
                findViewById<AppCompatImageView>(R.id.vBg).setImageResource(listPages[currentPage])
            }
        }

        // Only the HOME tour shows the OK and skip buttons; every other tour advances only by
        // tapping the image.
        if (type != ProductTourType.HOME) {
            findViewById<LinearLayout>(R.id.vBtnOk).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.vBtnSkip).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.vBtnOk).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.vBtnSkip).visibility = View.VISIBLE
        }

        // Shows the first page; every branch of getImages returns a non-empty array, so index 0
        // always exists.
        findViewById<AppCompatImageView>(R.id.vBg).setImageResource(listPages[currentPage])
        findViewById<LinearLayout>(R.id.vBtnOk).setOnClickListener(listener)
        findViewById<AppCompatImageView>(R.id.vBg).setOnClickListener(listener)
    }

    /**
     * commit writes synchronously, so the flag is stored before finish closes the screen and a
     * following isSeen check sees it.
     */
    private fun markTourSeen(type: ProductTourType) {
        prefs.edit().apply {
            putBoolean(getKey(type), true)
            commit()
        }
        finish()
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the tour is shown
    }

    enum class ProductTourType {
        HOME,
        NOTIF,
        POIN_PLUS,
        STAMP,
        GIGA
    }
}
