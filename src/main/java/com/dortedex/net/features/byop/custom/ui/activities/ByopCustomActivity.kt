package com.dortedex.net.features.byop.custom.ui.activities

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The build-your-own-package screen that the buy tab's banner, its sheet's "custom" choice and the
 * paket-suka-suka link open: it hosts the builder's steps on Home's navigation graph, starting at
 * ByopFragment, with this intent's extras as its arguments.
 */
class ByopCustomActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@ByopCustomActivity)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_home).apply { setStartDestination(R.id.byopFragment) }
        host.navController.setGraph(graph, intent.extras)
    }
}
