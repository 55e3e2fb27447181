/*
 * Shows one category's packages with name, volume, expiry and price. A tap first hands the package
 * to onSelect and then opens its payment detail through PaymentDetailNavigator, using the
 * package's id and type.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemOtherPackageBinding
import com.dortedex.net.features.payment.helpers.PaymentDetailNavigator
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Category
import com.dortedex.net.ui.homePage.buyPackage.models.Package

/**
 * The packages of one category of the buy-package page: name, volume, validity and price. A tap
 * selects the package and opens its payment detail.
 */
class PackageAdapter(
    private val activity: Activity,
    firebaseHelper: FirebaseHelper,
    appsFlyerHelper: AppsFlyerHelper,
    fragmentManager: FragmentManager,
    type: Int,
    private val packages: List<Package>,
    categories: List<Category>,
    groupName: String,
    prefs: SharedPreferencesHelper,
    navController: NavController,
    moHelper: MoEngageHelper,
    backgroundUrl: String,
    private val onSelect: (Package) -> Unit
) : RecyclerView.Adapter<PackageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemOtherPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The row count is the size of the list given at construction; the adapter offers no way to
     * replace that list.
     */
    override fun getItemCount(): Int = packages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pkg = packages[position]
        with(holder.binding) {
            txtPackageName.text = pkg.name
            txtPackageVolume.text = pkg.volume
            txtPackageExp.text = pkg.exp
            // A discounted price, when there is one, is what the user pays.
            val price = if (pkg.price_disc > 0) pkg.price_disc else pkg.price
            // The chosen number goes to formatRupiah as a string, and the "Rp" prefix is added
            // here.
            txtPackagePrice.text = "Rp" + Utils.formatRupiah(price.toString())
            // onSelect runs before navigation, so whatever the caller records about the package is
            // already set when the detail screen opens.
            root.setOnClickListener {
                onSelect(pkg)
                // Only the id and type of the package are passed to the detail screen.
                PaymentDetailNavigator.navigateToDetail(activity, PDDataModel(pkg.id, pkg.type))
            }
        }
    }

    class ViewHolder(val binding: ItemOtherPackageBinding) : RecyclerView.ViewHolder(binding.root)
}
