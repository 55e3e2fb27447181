/*
 * Hosts the game token screens in one frame and swaps fragments as the view model's current page
 * changes. initUI sets the page to LIST and then observes it, so handlePageChange picks a
 * fragment, showPage adds it with transitions and back-stack rules, and updateToolbar sets the
 * title and icons. The search icon and a back press with two fragments go through evm.changePage,
 * so page state lives in the view model and this activity reacts to it.
 */
package com.dortedex.net.ui.homePage.entertainment

import android.os.Build
import android.content.Context
import android.transition.Fade
import android.transition.Slide
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikSearchFragment
import com.dortedex.net.ui.homePage.entertainment.fragments.ListUnipinFragment
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel.UnipinPage
import javax.inject.Inject

class UnipinActivity: BaseActivity() {
    @Inject
    lateinit var evm: EntertainmentViewModel
    private var currentPage: UnipinPage? = null

    /**
     * Null pages are ignored, and DETAIL falls into the empty branch, so it never changes the
     * shown fragment.
     */
    private fun handlePageChange(page: UnipinPage?) {
        page ?: return

        when (page) {
            UnipinPage.LIST -> {
                showPage(ListUnipinFragment(), page)
            }
            UnipinPage.SEARCH -> {
                showPage(ZenvaVikSearchFragment(), page)
            }
            else -> {}
        }
    }

    /**
     * Reached from a back press with more than two fragments: sets the title, shows the menu
     * layout and pops one back-stack entry.
     */
    private fun setToolbarTitle(message: String) {
        findViewById<AppCompatTextView>(R.id.ivStringToolbar).text = message
        findViewById<View>(R.id._toolbar).visibility = View.VISIBLE
        supportFragmentManager.popBackStack()
    }

    private fun showPage(fragment: Fragment, page: UnipinPage) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.vFrameUnipin)
        val transaction = supportFragmentManager.beginTransaction()
        currentPage = page

        // On API 21 and above, framework transitions are set on the outgoing and incoming
        // fragments; older devices get slide animations on the transaction instead.
        if(isLollipopOrAbove()) {
            currentFragment?.apply {
                exitTransition = Fade()
            }

            fragment.enterTransition = Slide()
            fragment.returnTransition = Slide()
            fragment.reenterTransition = Slide()

            fragment.allowEnterTransitionOverlap = true
            fragment.allowReturnTransitionOverlap = true
        }
        else transaction.setCustomAnimations(
            R.anim.enter_from_right, R.anim.exit_to_left,
            R.anim.enter_from_left, R.anim.exit_to_right
        )

        // Going to LIST clears the whole back stack so the list is the root; other pages are
        // pushed so back returns to the previous one.
        if (page == UnipinPage.LIST) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        else transaction.addToBackStack(null)
        // LIST is added only when no ListUnipinFragment is attached yet, so returning to LIST
        // reuses the existing list instead of stacking a duplicate.
        if (page != UnipinPage.LIST || supportFragmentManager.fragments.none { it is ListUnipinFragment })
            transaction.add(R.id.vFrameUnipin, fragment)
        transaction.commit()

        updateToolbar(page)
    }

    /**
     * The title follows the page; the info and search icons are only ever made visible here, never
     * hidden, and the menu layout shows only on SEARCH.
     */
    private fun updateToolbar(page: UnipinPage) {
        val toolbarTitle = findViewById<AppCompatTextView>(R.id.ivStringToolbar)
        val showMoreIcons = page == UnipinPage.LIST
        val shouldReplaceTitle = page == UnipinPage.SEARCH
        val menuLayout = findViewById<View>(R.id._toolbar)

        toolbarTitle.text = when (page) {
            UnipinPage.LIST -> "GAME TOKEN"
            UnipinPage.SEARCH -> "Search Game"
            UnipinPage.DETAIL -> "DETAIL PAKET"
        }

        if (showMoreIcons) {
            findViewById<AppCompatImageView>(R.id.ivInfoGT).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivSearchGT).visibility = View.VISIBLE
        }
        menuLayout.visibility = if (shouldReplaceTitle) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.ivBackUnipin)
                .setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivInfoGT)
                .setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivSearchGT)
                .setOnClickListener(this)
    }

    override fun initUI() {
        // Overwrites the injected instance with the activity-scoped ViewModel, so the observer and
        // the click handlers share one page state.
        evm = ViewModelProvider(this).get(EntertainmentViewModel::class.java)
        findViewById<AppCompatTextView>(R.id.ivStringToolbar).text = getString(R.string.unipin)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        evm.changePage(UnipinPage.LIST)
        evm.currentPage.observe(this) { handlePageChange(it) }
    }

    /**
     * Back depends on the fragment count: with one fragment the activity finishes, with two the
     * list page is shown again, and otherwise the title is cleared.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size == 1) finish()
        else if (supportFragmentManager.fragments.size == 2) evm.changePage(UnipinPage.LIST)
        else setToolbarTitle("")
    }

    /**
     * Views are matched against findViewById results; the back icon finishes directly, bypassing
     * the fragment-count logic in onBackPressed.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<AppCompatImageView>(R.id.ivBackUnipin)) {
            finish()
        }
        else if (v == findViewById<AppCompatImageView>(R.id.ivInfoGT)) {
            // Passes the info URL, an empty string and the entertainment and game token page
            // constants.
            WebView.launch(
                this,
                getString(R.string.urlInfoZenvaVik),
                "",
                ConstaPageView.ENTERTAINMENT,
                ConstaPageView.GAME_TOKEN_INFO
            )
        }
        else if (v == findViewById<AppCompatImageView>(R.id.ivSearchGT)) {
            evm.changePage(UnipinPage.SEARCH)
        }
    }

    override fun getContext(): Context = this

    override fun onCreateStuff() { setContentView(R.layout.activity_unipin) }

    /**
     * Lollipop is API 21; showPage uses this to choose between transitions and animations.
     */
    private fun isLollipopOrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    companion object
}
