package com.dortedex.net.features.byop.custom.ui.activities

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The build-your-own-package screen that the buy tab's banner, its sheet's "custom" choice and the
 * paket-suka-suka link open: it hosts the builder's steps on Home's navigation graph, from
 * ByopFragment, with this intent's extras as its arguments.
 *
 * ByopFragment leaves (Back, its back arrow, "Kembali") by navigating up, which does nothing at a
 * graph's start, so the builder stands on an empty start destination: coming back up to it closes
 * this screen.
 */
class ByopCustomActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@ByopCustomActivity)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val controller = host.navController
        val opener = FragmentNavigator.Destination(controller.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = View.generateViewId(); setClassName(Fragment::class.java.name) }
        val graph = controller.navInflater.inflate(R.xml.nav_home).apply { addDestination(opener); setStartDestination(opener.id) }
        controller.setGraph(graph, null)
        controller.navigate(R.id.byopFragment, intent.extras)
        controller.addOnDestinationChangedListener { _, destination, _ -> if (destination.id == opener.id) finish() }
    }
}
