/*
 * Shows the entertainment ("Hiburan") tab of saved favourite packages, either as a list or as an
 * empty view with a buy button. On first view creation it parses a JSON Packages argument, sets
 * which views are visible, reports the tab to MoEngageHelper and renders the list. It then binds
 * observers for one view model's list fetch and another's delete calls. A delete raises
 * loadingActive so that only deletes started here drive the dialog and popups, and a successful
 * delete refetches the list, whose group at index 2 replaces the adapter.
 */
package com.dortedex.net.ui.homePage.favouritePackage.fragments

import app.favourite.FavoritePackageAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.viewModel.CustomWishlishPackageViewModel
import com.dortedex.net.ui.homePage.favouritePackage.models.Package
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavHiburanViewModel
import com.google.gson.Gson
import com.dortedex.net.databinding.FragmentFavHiburanBinding
import java.util.Date
import javax.inject.Inject

class FavHiburanFragment :
    BaseBindingFragment<FragmentFavHiburanBinding>(FragmentFavHiburanBinding::inflate) {

    /**
     * Assigned a new instance in onViewCreated during first setup, replacing the injected value,
     * and the same holds for the three fields below.
     */
    @Inject
    lateinit var favHiburanViewModel: FavHiburanViewModel

    @Inject
    lateinit var favoriteVm: CustomWishlishPackageViewModel

    @Inject
    lateinit var moHelper: MoEngageHelper

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    // ── State ────────────────────────────────────────────────────────────────
    // true while a delete started from this screen is pending
    private var loadingActive = false
    /**
     * Raw JSON copied from the "listpackage" argument; stays empty when that argument is absent.
     */
    private var listPackageJson = ""
    /**
     * Initialised only inside the argument block of onViewCreated, so reading it when no
     * "listpackage" argument was given throws.
     */
    lateinit var listPackageFavorit: Packages

    companion object {
        /**
         * The JSON string stored under "listpackage" is what onViewCreated later parses into
         * Packages and renders.
         */
        fun newInstance(flag: String, listPackages: String): FavHiburanFragment =
            FavHiburanFragment().apply {
                arguments = Bundle().apply {
                    putString(Consta.flagKey(), flag)
                    putString("listpackage", listPackages)
                }
            }
    }

    /**
     * The loadingActive check means a delete result arriving while no delete from this screen is
     * pending is ignored, including the last value redelivered when the observer attaches to a new
     * view.
     */
    private val deleteResponseObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            if (loadingActive) {
                showDialogLoading(false)
                Utils.showNotificationPopup(
                    requireContext(),
                    requireView(),
                    it,
                    resources.getResourceEntryName(R.drawable.img_success),
                    Consta.successToastType()
                )
                // Refetching makes favoriteListObserver redraw the list without the removed
                // package.
                favHiburanViewModel.fetchFavoriteHiburan(requireContext())
                // Cleared last so that later emissions are ignored until the next delete.
                loadingActive = false
            }
        }
    }

    /**
     * Only shows the dialog, and only while a delete is pending; the response and error observers
     * hide it again.
     */
    private val deleteLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (loadingActive) {
                showDialogLoading(true)
            }
        }
    }

    /**
     * On failure the list is not refetched, so the item stays visible; the flag is still cleared.
     */
    private val deleteErrorObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            if (loadingActive) {
                showDialogLoading(false)
                Utils.showNotificationPopup(
                    requireContext(),
                    requireView(),
                    it,
                    resources.getResourceEntryName(R.drawable.img_failed),
                    Consta.failedToastType()
                )
                loadingActive = false
            }
        }
    }

    /**
     * Reads only the group at index 2 of listPackages, which must hold at least three groups or
     * indexing throws. Null or zero packages count as empty: the empty view and buy button show,
     * the list hides, and rendering is skipped.
     */
    private val favoriteListObserver = object : Observer<ResponseGetListFavorite> {
        override fun onChanged(listPackages: ResponseGetListFavorite) {
            showDialogLoading(false)
            val isEmpty = listPackages.listPackages[2].packages.isNullOrEmpty()
            binding?.apply {
                viewNofavhiburan.isVisible = isEmpty
                btnBeliPaketHiburan.isVisible = isEmpty
                rvFavhiburan.isVisible = !isEmpty
            }
            if (!isEmpty) renderPackages(listPackages.listPackages[2])
        }
    }

    /**
     * Mirrors the list-fetch loading flag straight onto the dialog, for both true and false.
     */
    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            showDialogLoading(value)
        }
    }

    /**
     * Hides the dialog first so that the error dialog is not covered by a lingering loader.
     */
    private val errorObserver = object : Observer<String> {
        override fun onChanged(it: String) {
            showDialogLoading(false)
            Utils.showErrorDialog(
                requireContext(),
                getString(R.string.ada_gangguan_lbl),
                it,
                requireContext().resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
    }

    /**
     * Only the buy button is handled: it opens the entertainment link through ACTION_VIEW and
     * tracks the tab with an empty name and a count of 0.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding?.btnBeliPaketHiburan -> {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.ENTERTAINMENT.link))
                )
                moHelper.trackFavoriteTab("Hiburan", "", true, true, 0)
            }
        }
    }

    override fun initListener() {
        binding?.btnBeliPaketHiburan?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards the parse and tracking so they run once per fragment instance, even if the view
        // is recreated. The observers below sit outside this guard and are bound again for each
        // new view lifecycle.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            prefs        = SharedPreferencesHelper(requireContext())
            favoriteVm   = CustomWishlishPackageViewModel(requireActivity().application)
            favHiburanViewModel = FavHiburanViewModel(requireActivity().application)
            moHelper     = MoEngageHelper(requireActivity().application)

            // Without the argument nothing is rendered and visibility is left as the layout
            // defines it.
            arguments?.getString("listpackage")?.let { jsonStr ->
                listPackageJson  = jsonStr
                listPackageFavorit = Gson().fromJson(listPackageJson, Packages::class.java)

                // Uses isEmpty, unlike favoriteListObserver, so a null packages list here would
                // throw instead of counting as empty.
                val isEmpty = listPackageFavorit.packages.isEmpty()
                binding?.apply {
                    viewNofavhiburan.isVisible = isEmpty
                    btnBeliPaketHiburan.isVisible = isEmpty
                    rvFavhiburan.isVisible = !isEmpty
                }

                if (isEmpty) {
                    // The empty case passes true as the first flag and 0 as the count.
                    moHelper.trackFavoriteTab("Hiburan", "", true, false, 0)
                } else {
                    // Names are joined with commas only, so two packages named A and B give "A,B".
                    val name      = listPackageFavorit.packages.map { it.name }.joinToString(",")
                    // filter keeps only the inactive packages, so the size passed below is the
                    // inactive count, for example 3 packages with 1 inactive give 1.
                    val inactiveList = listPackageFavorit.packages.filter { !it.status }
                    moHelper.trackFavoriteTab(
                        "Hiburan",
                        name,
                        false,
                        false,
                        inactiveList.size
                    )
                }

                renderPackages(listPackageFavorit)
            }
        }

        // Bound to viewLifecycleOwner, so these observers are removed automatically when the view
        // is destroyed and added again on recreation.
        with(favoriteVm) {
            responseDeleteCustomPackage.observe(viewLifecycleOwner, deleteResponseObserver)
            loadingDeleteCustomPackgae .observe(viewLifecycleOwner, deleteLoadingObserver)
            throwableDeleteCustomPackage.observe(viewLifecycleOwner, deleteErrorObserver)
        }

        with(favHiburanViewModel) {
            loadingListFavoriteHiburan.observe(viewLifecycleOwner, loadingObserver)
            responseListFavoriteHiburan.observe(viewLifecycleOwner, favoriteListObserver)
            throwableListFavoriteHiburan.observe(viewLifecycleOwner, errorObserver)
        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call, then attaches the item listener to
     * that new adapter.
     */
    private fun renderPackages(packages: Packages) {
        binding?.rvFavhiburan?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter       = FavoritePackageAdapter(
                requireContext(),
                packages.packages,
                "Hiburan"
            )
        }
        (binding?.rvFavhiburan?.adapter as FavoritePackageAdapter).notifyDataSetChanged()

        (binding?.rvFavhiburan?.adapter as FavoritePackageAdapter).setListener(
            object : FavoritePackageAdapter.FavoriteListener {
                // Only the exact type "DELETE" removes an item; every other type is treated as a
                // purchase tap.
                override fun onItemAction(item: Package, type: String, position: Int) {
                    if (type == "DELETE") {
                        // Set before the delete call so that the loading and response emissions it
                        // triggers are acted on.
                        loadingActive = true
                        favoriteVm.deleteFavoritePackage(requireContext(), item.keys)
                        // createdAt is cut to its first 10 characters and stripped of dashes, so
                        // "YYYY-MM-DD..." becomes "YYYYMMDD". A shorter string throws, and the
                        // catch skips only this tracking, not the delete.
                        try {
                            moHelper.trackRemoveFavoritePackage(
                                item.name, item.totalPrice, item.totalPrice,
                                false, item.status,
                                Date(Utils.convertDateToMillis(item.createdAt.substring(0, 10).replace("-", ""))),
                                Date()
                            )
                        } catch (e: Exception) { e.printStackTrace() }
                        // The MSISDN falls back to "" when absent, and a null hash also becomes
                        // "". first() throws if the item has no sub-packages, and this call is
                        // outside any try.
                        firebaseHelper.logDeleteFavorite(
                            requireActivity(),
                            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                            item.name, item.listPackages.first().serviceId
                        )
                    } else {
                        // Opens payment detail for the first sub-package's serviceId, marked as
                        // coming from favourites.
                        PaymentDetailNavigator.navigateToDetail(
                            requireContext(),
                            PDDataModel(
                                item.listPackages[0].serviceId,
                                Consta.fromFavorite()
                            )
                        )
                        // Same date parsing as the delete branch, guarded the same way so a bad
                        // date does not stop the logging below.
                        try {
                            val date = Date(Utils.convertDateToMillis(item.createdAt.substring(0, 10).replace("-", "")))
                            Log.d("CEKDATE", "onClick: $date")
                            moHelper.trackBuyFavoritePackage(item.name, item.totalPrice, item.totalPrice, false, item.status, date)
                        } catch (e: Exception) { e.printStackTrace() }
                        firebaseHelper.logClickFavorite(
                            requireActivity(),
                            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                            item.name, item.listPackages.first().serviceId
                        )
                        // Inactive items (status false) get an extra event on top of the general
                        // click event.
                        if (!item.status) {
                            firebaseHelper.logClickInactiveFavorite(
                                requireActivity(),
                                CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                                item.name, item.listPackages.first().serviceId
                            )
                        }
                    }
                }
            }
        )
    }
}
