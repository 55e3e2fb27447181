/*
 * Shows the user's favourite packages as tabs over a view pager. When the activity is created, it
 * builds its own preferences helper and view model, binds three LiveData observers, starts the
 * list fetch and attaches Firebase with the decrypted stored user id. A successful response is
 * saved as JSON in preferences and handed to FavouritePagerAdapter. The loading and error
 * observers drive the loading dialog and an error dialog. The toolbar back button navigates up.
 */
package com.dortedex.net.ui.homePage.favouritePackage.fragments

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import adapter.FavouritePagerAdapter
import com.dortedex.net.R
import utils.AppUtils
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavByopViewModel
import com.google.gson.Gson
import javax.inject.Inject
import com.dortedex.net.databinding.FragmentFavouriteBinding

class FavouriteFragment : BaseBindingFragment<FragmentFavouriteBinding>(FragmentFavouriteBinding::inflate) {

    @Inject
    lateinit var favByopViewModel: FavByopViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    override fun onActivityCreated() {
        binding?.toolbar?.titleText?.text = getString(R.string.lbl_favorit)
        binding?.toolbar?.titleText?.letterSpacing = 0.07F

        // This assignment replaces any injected value, so prefs always wraps the current context
        // from here on.
        prefs = SharedPreferencesHelper(requireContext())

        // The view model is built with its constructor rather than a provider, so each run gets a
        // fresh instance that injects its own dependencies and sends its own request.
        favByopViewModel = FavByopViewModel(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)

        with(favByopViewModel) {
            // The observers are bound to viewLifecycleOwner, so they stop receiving updates when
            // the fragment's view is destroyed.
            responseListFavorite.observe(viewLifecycleOwner, favoriteObserver)
            loadingListFavorite.observe(viewLifecycleOwner, loadingObserver)
            throwableListFavorite.observe(viewLifecycleOwner, errorObserver)

            fetchListFavorite(requireContext())

            // The stored encrypted user id becomes an empty string when absent and is normalized
            // before decryption. A null decryption result is also passed on as an empty string.
            firebaseHelper.attachToActivity(requireActivity(),
                CryptoTool.decryptDefault(AppUtils.normalizeCipherText(this@FavouriteFragment.prefs.getEncryptedUserId().orEmpty())) ?: ""
            )
        }

    }

    /**
     * The clicked view is compared by identity with the back button, and any other view is
     * ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding?.toolbar?.backButton -> {
                findNavController().navigateUp()
            }
        }
    }

    override fun initListener() {
        binding?.toolbar?.backButton?.setOnClickListener(this)
    }

    /**
     * Property initializers run during construction, so this and the other observers exist before
     * onActivityCreated uses them.
     */
    private val favoriteObserver = Observer<ResponseGetListFavorite> {
        onFavoriteLoaded(it)
    }

    private fun onFavoriteLoaded(response: ResponseGetListFavorite) {
        showDialogLoading(false)

        // The whole response is serialized again and overwrites any favourite list saved earlier.
        val dataJson = Gson().toJson(response)
        prefs.saveFavoriteList(dataJson)

        val adapter = FavouritePagerAdapter(childFragmentManager, requireActivity().application, response)

        binding?.apply {
            vpFavourite.offscreenPageLimit = 0
            vpFavourite.adapter = adapter
            vpFavourite.canScrollHorizontally(R.id.tabLayoutFavourite)
            // The tabs take their titles from the adapter's page titles, so the adapter must be
            // set before this call.
            tabLayoutFavourite.setupWithViewPager(vpFavourite)
        }
    }

    private val loadingObserver = Observer<Boolean> {
        showLoading(it)
    }

    private fun showLoading(loading: Boolean) {
        showDialogLoading(loading)
    }

    private val errorObserver = Observer<String> {
        showFavoriteError(it)
    }

    /**
     * The loading dialog is closed first, so an error never leaves it showing behind the error
     * dialog.
     */
    private fun showFavoriteError(t: String) {
        showDialogLoading(false)
        Utils.showErrorDialog(
                requireContext(),
                getString(R.string.oops),
                t,
                requireContext().resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }
}
