/*
 * Shows a non-cancelable bottom sheet with one package's details, fetched by service id and type.
 * newInstance packs the service id, type and a Cart into arguments. onViewCreated unpacks them,
 * builds the preferences helper and view model, wires the close button, observes loading, response
 * and error LiveData, then requests the detail. A response fills the header, prices, duration and
 * detail list, and stores the package in paketData along with the terms text. The 'DATA IS NOT
 * AVAILABLE' error fills those fields from cart instead, and any other error shows a dialog.
 * Handlers read views through requireView, so they need the view to exist.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.features.payment.adapters.PackageDetailAdapter
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ResponseDetailPackage
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import utils.AppUtils
import com.dortedex.net.R.id as ViewIds

class InfoPackageBottomSheet : BottomSheetDialogFragment() {

    /**
     * Both injected fields are reassigned at the start of onViewCreated, so the instances used
     * afterwards are the ones built there.
     */
    @Inject
    lateinit var vm: PaketDetailViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Label for the adapter's see-all button; onViewCreated replaces it with the stored label or
     * the resource string.
     */
    private var seeAllText: String = "LIHAT\nSEMUA"

    /**
     * Set from the response header: true together with its non-empty terms text, or false together
     * with an empty string.
     */
    private var hasTermAndCondition: Boolean = false
    private var termAndCondition: String = ""
    /**
     * paketData is assigned only in bindPackageDetail, and cart only when the arguments carry a
     * service id; reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var paketData: Package
    lateinit var cart: Cart
    /**
     * Both stay empty when no arguments are supplied, and the request is then sent with empty
     * strings.
     */
    private var serviceId: String = ""
    private var type: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = SharedPreferencesHelper(requireContext())
        vm = PaketDetailViewModel(requireActivity().application)
        val defaultLabel = getString(R.string.lihat_semua)
        // A stored label wins; the resource string is used only when preferences return null.
        seeAllText = prefs.getSeeAllLabel() ?: defaultLabel
        initListener()
        // Back presses and outside taps no longer dismiss the sheet; only the close button and the
        // error dialog's OK call dismiss.
        isCancelable = false
        // The three values are read only when a service id is present; type and cart are then cast
        // without checks, so newInstance must have set all three keys.
        arguments?.takeIf { it.getSerializable("serviceId")!=null }?.let {
            serviceId = it.getSerializable("serviceId") as String
            type = it.getSerializable("type") as String
            cart = it.getSerializable("cart") as Cart
        }
        // Observers are attached before the request so every emission from it reaches them;
        // viewLifecycleOwner detaches them when the view is destroyed.
        vm.loadingProductDetail.observe(viewLifecycleOwner,loadingObserver)
        vm.responseProductDetail.observe(viewLifecycleOwner,responseObserver)
        vm.throwableProductDetail.observe(viewLifecycleOwner,throwableObserver)
        vm.getPackageProductDetail(serviceId,type,AppUtils.getUserIdentifier(requireContext()))
    }
    /**
     * Any emitted value shows the loading text and hides the card; the response and error handlers
     * hide the loading text again.
     */
    private val loadingObserver = Observer<Boolean> {
        requireView().findViewById<TextView>(ViewIds.loadingText).visibility = VISIBLE
        requireView().findViewById<CardView>(ViewIds.contentCard).visibility = GONE
    }
    private val responseObserver = Observer<ResponseDetailPackage> {
        bindPackageDetail(it)
    }
    private val throwableObserver = Observer<String> {
       onThrowableError(it)
    }

    /**
     * Needs the inflated view, so it can only be called from onViewCreated or later.
     */
    private fun initListener() {
        requireView().findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout inflated here holds every id the handlers look up; attachToRoot is false
        // because the dialog attaches the view itself.
        return inflater.inflate(R.layout.bottom_sheet_info_package, container, false)
    }

    companion object {

        /**
         * Keys must match those read in onViewCreated, and Cart must be Serializable to go into
         * the Bundle.
         */
        fun newInstance(serviceId:String,type:String,cart: Cart): InfoPackageBottomSheet {
            val args = Bundle()
            args.putSerializable("serviceId",serviceId)
            args.putSerializable("type",type)
            args.putSerializable("cart",cart)
            val fragment = InfoPackageBottomSheet()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onThrowableError(throwable: String){
        requireView().findViewById<TextView>(ViewIds.loadingText).visibility = GONE
        // Exact, case-sensitive match: only this message falls back to cart data, and any other
        // text goes to the dialog.
        if (throwable == "DATA IS NOT AVAILABLE"){
            // Fallback view: the detail list is hidden, the empty-state layout is shown and the
            // header is filled from cart, which must already have been set from the arguments.
            requireView().findViewById<CardView>(ViewIds.contentCard).visibility = VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.packageDetailList)?.visibility = GONE
            requireView().findViewById<LinearLayoutCompat>(ViewIds.emptyDetailLayout)?.visibility = VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.packageNameText).text = cart.name
            requireView().findViewById<AppCompatTextView>(ViewIds.packageQuotaText).text = cart.volume
            requireView().findViewById<AppCompatTextView>(ViewIds.packageDurationText).text = cart.exp
            // The OR keeps the existing paint flags while adding the strike-through.
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).paintFlags = requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The struck-through normal price appears only when it differs from the discount:
            // price 15000 with price_disc 10000 shows both prices, while 10000 with 10000 shows
            // only the promo price.
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).visibility = if (cart.price != cart.price_disc) View.VISIBLE else View.GONE
            // Any commas in formatNumber's output become dots after the Rp prefix.
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).text = "Rp${AppUtils.formatNumber(cart.price.toString()).replace(",",".")}"
            requireView().findViewById<AppCompatTextView>(ViewIds.promoPriceText).text = "Rp${AppUtils.formatNumber(cart.price_disc.toString()).replace(",",".")}"
            requireView().findViewById<AppCompatTextView>(ViewIds.descriptionText).text = cart.desc
        }
        else{
            requireView().findViewById<CardView>(ViewIds.contentCard).visibility = GONE
            // The dialog's OK also closes this sheet; its second action does nothing.
            Utils.showCustomDialog(
                requireContext(),
                Consta.getErrorDialogTag(),
                getString(R.string.oops),
                throwable,
                "",
                resources.getResourceEntryName(R.drawable.emoji_sad),
                "OK",
                "",
                { dismiss() },
                {}
            )
        }
    }

    /**
     * Shows the content card, fills the list when detail rows exist, then fills the header from
     * rdp.header and records paketData and the terms for later use.
     */
    private fun bindPackageDetail(rdp:ResponseDetailPackage){
        requireView().findViewById<TextView>(ViewIds.loadingText).visibility = GONE
        requireView().findViewById<CardView>(ViewIds.contentCard).visibility = VISIBLE

        requireView().findViewById<RecyclerView>(ViewIds.packageDetailList)?.visibility = VISIBLE
        // The adapter is attached and the empty state hidden only when there is at least one
        // detail row; a null or empty detail leaves the empty layout as it was.
        if (!rdp.detail.isNullOrEmpty()){
            // Each row's click handler opens the WebView with that row's data, which must be
            // non-null because of the !!.
            val adapter = PackageDetailAdapter(
                rdp.detail,
                childFragmentManager,
                { data ->
                    WebView.launch(
                        requireActivity(),
                        data!!,
                        getString(R.string.Axisnet),
                        ConstaPageView.getWebViewPageName(),
                        ConstaPageView.getWebViewPageSource()
                    )
                },
                seeAllButton = seeAllText,
            )
            // The layout manager takes the activity as its context.
            requireView().findViewById<RecyclerView>(ViewIds.packageDetailList).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter.notifyDataSetChanged()
                setAdapter(adapter)
            }
            requireView().findViewById<LinearLayoutCompat>(ViewIds.emptyDetailLayout)?.visibility = GONE
        }

        // Inside run, this is the header, and the local serviceId shadows the fragment field of
        // the same name.
        rdp.header.run {
            val pem = this.nama_paket
            val benefitDetails = this.total_quota
            val hargaNorm = this.harga_normal.toInt()
            val hargaProm = this.harga_promo.toInt()
            val serviceId = this.service_id
            // Empty strings fill the Package slots that the header does not supply.
            paketData = Package(
                "",
                "",
                this.durasi,
                serviceId,
                pem,
                hargaNorm,
                hargaProm,
                "",
                benefitDetails,
                "",
                "",
                this.isCart
            )
            // Inside apply, this is the terms string, so the fragment's field is reached through
            // the qualified this.
            this.termAndCondition.apply {
                if (!this.isNullOrEmpty()){
                    hasTermAndCondition = true
                    this@InfoPackageBottomSheet.termAndCondition = this
                }
                else{
                    hasTermAndCondition = false
                    this@InfoPackageBottomSheet.termAndCondition = ""
                }
            }
            // A non-empty color list draws a left-to-right gradient from its first entry to its
            // second, so it needs at least two entries that Color.parseColor accepts; without a
            // list the header falls back to orange.
            if (!this.color.isNullOrEmpty()) {
                val linearLayout = requireView().findViewById<LinearLayoutCompat>(ViewIds.headerLayout)
                val gradientDrawable = android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        android.graphics.Color.parseColor(this.color!![0]), android.graphics.Color.parseColor(
                            this.color!![1]
                        )
                    )
                )
                linearLayout.background = gradientDrawable
            } else {
                requireView().findViewById<LinearLayoutCompat>(ViewIds.headerLayout).setBackgroundResource(R.color.orange)
            }
            requireView().findViewById<AppCompatTextView>(ViewIds.packageNameText).text = this.nama_paket
            requireView().findViewById<AppCompatTextView>(ViewIds.packageQuotaText).text = this.total_quota
            // Strips these words and all spaces, ignoring case, to leave the bare number: 'Masa
            // aktif 30 hari' becomes '30', and '12 jam' becomes '12'.
            paketData.exp = this.durasi.replace("Masa","",true).replace("aktif","",true).replace(" ","",true)
                .replace("hari","",true).replace("jam","",true)
            // An empty result hides the duration. Otherwise, text already containing 'Masa'
            // (case-sensitive) is shown as it is, and a bare '30' is shown as 'Masa aktif 30
            // hari'.
            if (paketData.exp.isNotEmpty()){
                requireView().findViewById<AppCompatTextView>(ViewIds.packageDurationText).text = if (durasi.contains("Masa")) durasi else "Masa aktif $durasi hari"
                // Publishes the same stripped value that was stored in paketData.exp.
                Consta.setPackageDuration(this.durasi.replace("Masa","",true).replace("aktif","",true).replace(" ","",true)
                    .replace("hari","",true).replace("jam","",true))
            }
            else requireView().findViewById<AppCompatTextView>(ViewIds.packageDurationText).visibility = GONE
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).paintFlags = requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Same rule as the fallback path, here comparing harga_normal with harga_promo.
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).visibility = if (this.harga_normal != this.harga_promo) View.VISIBLE else View.GONE
            // Both prices are formatted with the 'id' locale tag.
            requireView().findViewById<AppCompatTextView>(ViewIds.normalPriceText).text = AppUtils.formatCurrency(this.harga_normal.toDouble(), "id")
            requireView().findViewById<AppCompatTextView>(ViewIds.promoPriceText).text = AppUtils.formatCurrency(this.harga_promo.toDouble(), "id")
            // paketData.desc must be non-null; each 'ZZ' in it becomes a space.
            requireView().findViewById<AppCompatTextView>(ViewIds.descriptionText).text = paketData.desc!!.replace("ZZ"," ")
        }
    }
}
