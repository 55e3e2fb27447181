/*
 * Shows the user's favourite packages in a list, first filled from a JSON string in the fragment
 * arguments and then refreshed from a view model after each successful delete. onViewCreated does
 * one-time setup: it builds the helpers and view models, parses the JSON, sets the empty state and
 * fills the RecyclerView. It then subscribes observers to the list and delete LiveData of two view
 * models. Tapping a list item either deletes it or opens the payment detail screen, and both paths
 * send analytics events. The deletePending flag makes the delete observers act only on deletes
 * started from this screen.
 */
package com.dortedex.net.ui.homePage.favouritePackage.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentFavPackageBinding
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
import app.favourite.FavoritePackageAdapter
import com.dortedex.net.ui.homePage.favouritePackage.models.Package
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.dortedex.net.ui.homePage.favouritePackage.viewModels.FavPackageViewModel
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject

class FavPackageFragment :
    BaseBindingFragment<FragmentFavPackageBinding>(FragmentFavPackageBinding::inflate) {

    companion object {
        /**
         * onViewCreated reads back the "listpackage" value, which must be JSON that Gson can map
         * to Packages; the flag is stored under the key returned by Consta.getFlagKey().
         */
        fun newInstance(flag: String, listpackage: String): FavPackageFragment {
            val args = Bundle()
            args.putString(Consta.getFlagKey(), flag)
            args.putString("listpackage", listpackage)
            val fragment = FavPackageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var favPackageViewModel: FavPackageViewModel
    /**
     * Stays empty when the arguments hold no "listpackage" entry.
     */
    private var listPackageJson = ""
    /**
     * Set only in onViewCreated when the "listpackage" argument exists, and onClick reads it.
     */
    lateinit var listPackageFavorit: Packages
    @Inject
    lateinit var favoriteVm: CustomWishlishPackageViewModel
    @Inject
    lateinit var moHelper: MoEngageHelper
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    // True while a delete started from this screen is waiting for its result
    private var deletePending = false
    /**
     * The buy button is the only view wired to this fragment's onClick.
     */
    override fun initListener() {
        binding?.btnBeliPaket?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Opens the buy-package link through an ACTION_VIEW intent and then sends a tracking
            // event.
            binding?.btnBeliPaket -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(SchemasEnum.BUY_PACKAGE.link)
                    )
                )
                // The last argument counts inactive entries (status false) in the list parsed from
                // the arguments, not the refreshed one. For example, statuses true, false, false
                // give 2.
                moHelper.trackPackageList(
                    "Paket",
                    "",
                    true,
                    true,
                    listPackageFavorit.packages.count { !it.status }
                )

            }
        }

    }

    private val loadingObserver =
        Observer<Boolean> { isLoading -> showDialogLoading(isLoading) }

    /**
     * LiveData hands its latest value to a newly attached observer, so the deletePending check
     * stops an old result from showing a popup.
     */
    private val responseDeleteObserver = Observer<String> { message ->
        if (deletePending) {
            showDialogLoading(false)
            Utils.showNotificationPopup(
                requireContext(),
                requireView(),
                message,
                resources.getResourceEntryName(R.drawable.ic_popup_trash_success),
                Consta.getSuccessType()
            )
            // Refetches the list so the deleted item disappears; the new data arrives in
            // listFavoriteObserver. The flag is cleared afterwards so later emissions are ignored.
            favPackageViewModel.fetchFavoritePackage(requireContext())
            deletePending = false
        }
    }
    /**
     * Shows the loader whatever Boolean arrives; the result and failure observers are what hide
     * it.
     */
    private val loadingDeleteObserver = Observer<Boolean> {
        if (deletePending) {
            showDialogLoading(true)
        }
    }


    private val listFavoriteObserver =
        Observer<ResponseGetListFavorite> { listPackages ->
            showDialogLoading(false)
            binding?.apply {
                // Only the first entry of listPackages is used, and a null packages list counts as
                // empty.
                val isEmpty = listPackages.listPackages[0].packages.isNullOrEmpty()
                // An empty list shows the placeholder view and the buy button and hides the list;
                // a non-empty list does the reverse.
                viewNofav.visibility = if (isEmpty) View.VISIBLE else View.GONE
                btnBeliPaket.visibility = if (isEmpty) View.VISIBLE else View.GONE
                rvFavbyop.visibility = if (isEmpty) View.GONE else View.VISIBLE

                if (!isEmpty) {
                    // Builds a new adapter from the fresh data instead of updating the old one.
                    populateFavoriteList(listPackages.listPackages[0])
                }
            }
        }

    private val errorObserver = Observer<String> { msg ->
        showDialogLoading(false)
        Utils.showErrorDialog(
            requireContext(),
            getString(R.string.ada_gangguan_lbl),
            msg,
            requireContext().resources.getResourceEntryName(
                R.drawable.graphic_warning
            )
        )
    }

    /**
     * Failure path of a delete: shows an error popup and clears the flag, with no refetch, so the
     * list stays as it was.
     */
    private val throwableDeleteObserver = Observer<String> { message ->
        if (deletePending) {
            showDialogLoading(false)
            Utils.showNotificationPopup(
                requireContext(),
                requireView(),
                message,
                resources.getResourceEntryName(R.drawable.ic_popup_close),
                Consta.getErrorType()
            )
            deletePending = false
        }
    }
    /**
     * Each call creates a new layout manager and adapter. The listener is attached afterwards,
     * because the cast below reads whichever adapter is set at that moment.
     */
    private fun populateFavoriteList(packages: Packages) {
        binding?.rvFavbyop?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter =
                FavoritePackageAdapter(requireContext(), packages.packages, "PAKET")
            adapter?.notifyDataSetChanged()
        }
        (binding?.rvFavbyop?.adapter as FavoritePackageAdapter).setListener(object :
            FavoritePackageAdapter.FavoriteListener {
            // Only the type "DELETE" removes the item; any other type is handled as a purchase.
            override fun onItemAction(item: Package, type: String, position: Int) {
                if (type == "DELETE") {
                    // The flag must be set before the delete call so that the LiveData emissions
                    // it triggers are handled by the observers.
                    deletePending = true
                    favoriteVm.deleteFavoritePackage(requireContext(), item.keys)
                    try {
                        // Takes the first 10 characters of createdAt and removes the dashes, so
                        // "YYYY-MM-DD..." becomes "YYYYMMDD" before it is turned into millis. A
                        // short or unparsable value throws, and the catch keeps that from stopping
                        // the code after it.
                        val dateString = Utils.convertDateToMillis(item.createdAt.substring(0, 10).replace("-", ""))
                        moHelper.trackFavoriteDelete(
                            packageName = item.name,
                            packagePrice = item.totalPrice,
                            amount = item.totalPrice,
                            autoRenew = false,
                            active = item.status,
                            purchaseDate = Date(dateString),
                            expiryDate = Date()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The msisdn is the stored number, normalized and then salted and hashed. It
                    // becomes "" when nothing is stored or the hash returns null. The package code
                    // comes from the serviceId of the first sub-package.
                    firebaseHelper.trackDeleteFavorite(
                        activity = requireActivity(),
                        msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                        packageName = item.name,
                        packageCode = item.listPackages.first().serviceId
                    )
                } else {
                    // The payment detail screen is opened with the serviceId of the first
                    // sub-package together with Consta.packageType.
                    val detaidData = item.listPackages[0]
                    PaymentDetailNavigator.navigateToDetail(
                        requireContext(),
                        PDDataModel(
                            detaidData.serviceId,
                            Consta.packageType
                        )
                    )
                    try {
                        val dateString = Utils.convertDateToMillis(item.createdAt.substring(0, 10).replace("-", ""))
                        moHelper.trackFavoritePurchase(
                            packageName = item.name,
                            packagePrice = item.totalPrice,
                            amount = item.totalPrice,
                            autoRenew = false,
                            active = item.status,
                            purchaseDate = Date(dateString)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    firebaseHelper.trackPurchaseFavorite(
                        activity = requireActivity(),
                        msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                        packageName = item.name,
                        packageCode = item.listPackages.first().serviceId
                    )
                    // An inactive favourite sends one more event on top of the purchase event.
                    if (!item.status) {
                        firebaseHelper.trackInactiveFavorite(
                            activity = requireActivity(),
                            msisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                            packageName = item.name,
                            packageCode = item.listPackages.first().serviceId
                        )
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view recreated from the back stack skips this block, so the arguments are not parsed
        // again and the list events are not re-sent. The observers below are still registered for
        // each new view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // These assignments replace whatever was injected into the fields with instances built
            // directly from the application.
            prefs = SharedPreferencesHelper(requireActivity().application)
            favoriteVm = CustomWishlishPackageViewModel(requireActivity().application)
            favPackageViewModel = FavPackageViewModel(requireActivity().application)
            moHelper = MoEngageHelper((requireActivity().application))
            arguments?.let { args ->
                if (args.getString("listpackage") != null) {
                    listPackageJson = args.getString("listpackage") ?: ""
                    listPackageFavorit = Gson().fromJson(
                        listPackageJson,
                        Packages::class.java
                    )
                    binding?.apply {
                        // Same empty-state toggle as listFavoriteObserver, but it reads the list
                        // parsed from the arguments.
                        val isEmpty = listPackageFavorit.packages.isEmpty()
                        viewNofav.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        btnBeliPaket.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        rvFavbyop.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    }
                    // An empty list is reported with blank names and a count of 0. Otherwise the
                    // names are joined with commas (for example "A,B") and the inactive entries
                    // are counted.
                    if (listPackageFavorit.packages.isEmpty()) {
                        moHelper.trackPackageList(
                            "Paket",
                            "",
                            false,
                            false,
                            0
                        )

                    } else {
                        moHelper.trackPackageList(
                            "Paket",
                            listPackageFavorit.packages.map { it.name }.joinToString(","),
                            false,false,listPackageFavorit.packages.count { !it.status }
                        )

                    }
                    populateFavoriteList(listPackageFavorit)
                }

            }
        }

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and attached again on the next onViewCreated.
        with(favoriteVm) {
            responseDeleteCustomPackage.observe(
                viewLifecycleOwner,
                responseDeleteObserver
            )
            loadingDeleteCustomPackgae.observe(
                viewLifecycleOwner,
                loadingDeleteObserver
            )
            throwableDeleteCustomPackage.observe(
                viewLifecycleOwner,
                throwableDeleteObserver
            )
        }
        // The list loading, result and error streams each drive the loader, the list and the error
        // dialog.
        with(favPackageViewModel) {
            loadingListFavoritePackage.observe(viewLifecycleOwner, loadingObserver)
            responseListFavoritePackage.observe(
                viewLifecycleOwner,
                listFavoriteObserver
            )
            throwableListFavoritePackage.observe(
                viewLifecycleOwner,
                errorObserver
            )

        }

    }
}
