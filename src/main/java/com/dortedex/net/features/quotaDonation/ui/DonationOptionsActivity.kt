/*
 * Lists the donation packages a user can pick from, then passes the quota option picked from them
 * to the payment confirmation screen. render injects dependencies and builds the view, and the
 * intent extras supply the donation id, donatee name and product list. A non-empty list fills the
 * RecyclerView, while an empty one shows a not-eligible card and turns the main button into a
 * buy-package link. Tapping a product enables the button and prepares a bottom sheet, and the
 * option picked in that sheet is combined with the stored id, donatee name and product into the
 * extra sent to payment confirmation.
 */
package com.dortedex.net.features.quotaDonation.ui

import viewutils.ViewVisibilityHelper
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.quotaDonation.adapters.OptionPackageDonationAdapter
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationQuotaModel
import com.dortedex.net.features.quotaDonation.models.uimodels.SharingOption
import com.dortedex.net.features.quotaDonation.viewmodels.QuotaDonationViewModel
import com.dortedex.net.features.quotaDonation.views.QuotaDonationBottomSheet
import com.dortedex.net.helper.SchemasEnum
import config.QuotaDonationConfigProvider
import confirmation.TransferConfirmationGenerator
import com.dortedex.net.databinding.DonationOptionsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import decoration.WindowDecorationHelper
import javax.inject.Inject

class DonationOptionsActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily through viewModelFactory, so it must not be read before injection has set
     * that lateinit field.
     */
    private val viewModel: QuotaDonationViewModel by viewModels { viewModelFactory }

    private val binding: DonationOptionsBinding by lazy { DonationOptionsBinding.inflate(layoutInflater) }

    private var optionPackageDonationAdapter: OptionPackageDonationAdapter? = null
    private var quotaDonationBottomSheet: QuotaDonationBottomSheet? = null

    /**
     * Injection runs before initView because initView reaches the view model, whose factory only
     * exists after inject.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        viewComponent.inject(this@DonationOptionsActivity)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        setDonationRc()
        WindowDecorationHelper.applyTo(this)
        // The config provider result is stored on the view model before this step fills the screen
        // from the extras.
        processExtra()
        setToolbar()
    }

    private fun processExtra() {
        val data = intent.getExtraCompat("data", DetailDonateeModel::class.java)
        // Missing extras become empty strings, and a missing "data" extra becomes an empty product
        // list, which leads to the not-eligible state.
        viewModel.donationId = intent.getStringExtra("donation_id").orEmpty()
        viewModel.donateeName = intent.getStringExtra("donatee_name").orEmpty()
        populateData(data?.productList.orEmpty())
    }

    private fun populateData(data: List<DonationProduct>) {
        val config = viewModel.quotaDonationRC
        with(binding) {
            titleTv.text = config?.choosePackageTitle
            descTv.text = config?.choosePackageDescription

            // The error card is configured with its button hidden whether or not it ends up
            // visible.
            errorCv.apply {
                setTitle(getString(R.string.quota_donation_not_eligible_title))
                setDesc(getString(R.string.quota_donation_not_eligible_subtitle))
                setButtonVisibility(false)
            }

            // Runs before the list branch, so the button is already set up, and disabled when
            // products exist, before any item can be tapped.
            setButtonListener(data.isEmpty())

            if (data.isEmpty()) {
                ViewVisibilityHelper.visible(errorCv)
                ViewVisibilityHelper.gone(optionLl)
            } else {
                data.forEach { donationProduct ->
                    optionRv.layoutManager = LinearLayoutManager(this@DonationOptionsActivity)
                    optionPackageDonationAdapter = OptionPackageDonationAdapter(this@DonationOptionsActivity, data).apply {
                        // Each tap enables the main button, remembers the product for the
                        // confirmation payload and replaces any earlier bottom sheet with one
                        // built for that product.
                        setOnClickListener { product ->
                            chooseNominalBtn.setEnable(true)
                            viewModel.selectedProduct = product
                            createBottomSheet(product)
                        }

                    }
                    optionRv.adapter = optionPackageDonationAdapter
                }
            }
        }
    }

    private fun setButtonListener(empty: Boolean) {
        binding.apply {
            // With no products the label is "BELI PAKET" and the button is enabled and opens the
            // buy link. With products it reads "PILIH NOMINAL DONASI" and stays disabled until a
            // tap enables it.
            chooseNominalBtn.setupButton(
                type = ButtonType.PRIMARY_ROUNDED,
                text = (if (empty) BUY_PRODUCT else CHOOSE_DONATE).uppercase(),
                isEnabled = empty
            ) {
                if (empty) openBuyPackage() else openQuotaBottomSheet()
            }
        }
    }

    private fun createBottomSheet(product: DonationProduct) {
        // The sheet title comes from the config's chooseQuotaTitle, or is empty when that config
        // is null.
        quotaDonationBottomSheet = QuotaDonationBottomSheet.newInstace(product, viewModel.quotaDonationRC?.chooseQuotaTitle.orEmpty())
    }

    private fun openBuyPackage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SchemasEnum.BUY_PACKAGE.link)))
    }

    private fun openQuotaBottomSheet() {
        // The listener is attached each time the sheet is opened. If no product has been tapped,
        // the sheet is null and nothing is shown.
        quotaDonationBottomSheet?.setOnClick {
            openPaymentConfirmActivity(it)
        }
        quotaDonationBottomSheet?.show(supportFragmentManager, quotaDonationBottomSheet?.tag)
    }

    private fun openPaymentConfirmActivity(product: SharingOption) {
        // The donation id and donatee name come from the extras stored earlier, and the total and
        // service id come from the option chosen in the sheet.
        val donationQuotaModel = DonationQuotaModel(
            id = viewModel.donationId,
            donateeName = viewModel.donateeName,
            productName = viewModel.selectedProduct?.name.orEmpty(),
            donationTotal = product.quotaShareOption,
            serviceId = product.serviceId
        )

        val dataConfirmation = TransferConfirmationGenerator.generateDonateQuotaConfirmation(donationQuotaModel)

        val pcData = PCDataModel(
            description = dataConfirmation,
            donationQuota = donationQuotaModel
        )

        // The "type" extra marks this as a quota donation, and "data" carries both the generated
        // description and the raw model.
        Intent(this, PaymentConfirmationActivity::class.java).apply {
            putExtra("type", TransactionType.DONATION_QUOTA.type)
            putExtra("data", pcData)

            startActivity(this)
        }
    }

    private fun setDonationRc() {
        viewModel.donationRC = QuotaDonationConfigProvider.getQuotaDonationConfigRC()
    }

    private fun setToolbar() {
        binding.toolbar.apply {
            setToolbarTitle(QUOTA_TO_DONATE)
            setLeftIcon {
                // The toolbar's left icon closes this screen without passing a result back.
                finish()
            }
        }
    }

    /**
     * These Indonesian labels are fixed in code, and the two button labels are uppercased when
     * shown.
     */
    companion object {
        private const val QUOTA_TO_DONATE = "Jumlah Donasi"
        private const val CHOOSE_DONATE = "Pilih Nominal Donasi"
        private const val BUY_PRODUCT = "Beli Paket"
    }
}
