/*
 * Puts a navigation host over the whole content and starts it at the AIGO check fragment, with the
 * intent's type passed as that fragment's arguments. The view-model factory is injected first and
 * returned as the default factory, so view models requested by this activity come from it.
 */
package com.dortedex.net.ui.aigo.aigoCheck

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.dortedex.net.core.CoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Hosts the AIGO check for the type given under the "aigo_type" extra (check or redeem). */
class AigoActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@AigoActivity)
        // After recreation the fragment manager restores the earlier host, so building and
        // committing a second one is skipped.
        if (supportFragmentManager.findFragmentById(android.R.id.content) != null) return@launch
        val host = NavHostFragment()
        // commitNow attaches the host at once, which its navController needs before setGraph.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        // A missing extra becomes an empty type rather than null.
        val args = AigoCheckFragmentArgs.Builder().setType(intent.getStringExtra("aigo_type").orEmpty()).build()
        host.navController.setGraph(
            host.navController.createGraph(startDestination = ROUTE_CHECK) { fragment<AigoCheckFragment>(ROUTE_CHECK) },
            args.toBundle()
        )
    }

    private companion object {
        const val ROUTE_CHECK = "aigoCheck"
    }
}
