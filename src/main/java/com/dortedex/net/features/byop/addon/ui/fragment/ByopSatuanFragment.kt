/*
 * Shows the satuan add-ons grouped by category, along with the ones already added, and lets the
 * user add, edit or remove them through a detail bottom sheet. render injects dependencies, asks
 * the shared view model to fetch the list, then observes two LiveData streams. On success, the
 * fetch result is handed back to the view model, while the combined add-on state rebuilds both
 * lists. Loading, error and retry views are toggled around this flow. The view model is scoped to
 * the host activity, so its state is shared with that activity's other fragments.
 */
package com.dortedex.net.features.byop.addon.ui.fragment

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import byopmodels.ByopSatuanItem
import com.dortedex.net.R
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.databinding.FragmentByopSatuanBinding
import com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity
import com.dortedex.net.features.byop.addon.ui.adapter.satuan.ByopSatuanCategoriesAdapter
import com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnsDataModel
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.helper.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show

class ByopSatuanFragment : CoreFragment<FragmentByopSatuanBinding>(FragmentByopSatuanBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate is lazy and reads viewModelFactory on first access, so injection must run
     * before anything touches viewModel.
     */
    private val viewModel: ByopAddOnViewModel by activityViewModels { viewModelFactory }

    override fun render(): Job = launch(Dispatchers.Main) {
        // Must come before getListSatuan; otherwise the lateinit factory is still unset and access
        // throws.
        viewComponent?.inject(this@ByopSatuanFragment)

        viewModel.getListSatuan()

        initObserver()
    }

    private fun initObserver() {
        viewModel.listSatuanState.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> {
                    // Nothing is drawn here; both lists are drawn only from the addOnState
                    // observer below.
                    viewModel.updateSatuanState(data.data)
                }

                is Resource.Error -> {
                    showErrorView()
                }

                is Resource.Empty -> {
                    // An Empty result sends the user to login rather than showing an empty list.
                    Utils.moveToLogin(requireActivity())
                }

                else -> {}
            }
        }

        viewModel.addOnState.observe(viewLifecycleOwner) { data ->
            setupSatuanAdapter(data.listSatuan)
            // Every emission recreates both adapters from scratch, so no list state is kept
            // between updates.
            setupSatuanAddedAdapter(data.listSatuanAdded)
        }
    }

    private fun setupSatuanAdapter(list: List<ByopSatuanItem>) {
        // Loading ends here because the list is only set up once add-on state has arrived.
        showLoading(false)

        // groupBy keeps categories in first-seen order, so items in categories A, B, A give A with
        // the first and third items, then B with the second.
        val adapter = ByopSatuanCategoriesAdapter(requireContext(), list.groupBy { it.category })
        adapter.onItemAdded = {
            if (viewModel.isReachMaxLimit()) {
                // Assumes the host is ByopAddOnActivity; any other host makes this cast throw.
                val activity = requireActivity() as ByopAddOnActivity
                activity.showReachLimitDialog()
            } else {
                showBottomSheetDetail(it.name, it.icon, it.type, it.keyProduct)
            }
        }

        binding?.apply {
            // The whole package section is hidden when there are no items.
            paketLl.isVisible = list.isNotEmpty()
            rvSatuanCategories.adapter = adapter
        }
    }

    private fun setupSatuanAddedAdapter(list: List<ByopEditableModel>) {
        binding?.apply {
            addedPackageLl.isVisible = list.isNotEmpty()
            editableProductCv.bind(
                getString(R.string.text_ditambahkan),
                list,
                { addon -> viewModel.removeSatuan(addon) },
                {
                    // The edit path passes the existing serviceId and isEditSatuan = true, so the
                    // sheet's result goes to editSatuan instead of addSatuan.
                    showBottomSheetDetail(
                        it.name,
                        it.icon,
                        it.type,
                        it.keyProduct,
                        it.serviceId,
                        true
                    )
                }
            )
        }
    }

    private fun showBottomSheetDetail(
        name: String,
        icon: String,
        type: String,
        keyProduct: String,
        serviceId: String = "",
        isEditSatuan: Boolean = false
    ) {
        // Validity and main quota are read when the sheet opens, not when it returns.
        val validity = viewModel.addOnData.validity
        val mainQuotaData = viewModel.addOnData.mainQuotaData
        val data = ByopAddOnDetailModel(
            mainQuotaData,
            ByopAddOnsDataModel(
                selectedServiceId = serviceId,
                name = name,
                icon = icon,
                byopAddOnType = ByopAddOnType.SATUAN,
                addOnType = type,
                keyProduct = keyProduct
            ),
            validity
        )

        val bottomSheet = ByopAddOnDetailBottomSheet.newInstance(data)
        bottomSheet.setOnItemAdded {
            // A null result from the sheet leaves the view model unchanged.
            if (it != null) {
                if (isEditSatuan) {
                    viewModel.editSatuan(it)
                } else {
                    viewModel.addSatuan(it)
                }
            }
        }
        // Using childFragmentManager ties the sheet to this fragment rather than to the activity.
        bottomSheet.show(childFragmentManager, tag)
    }

    private fun showErrorView() {
        showLoading(false)

        binding?.apply {
            paketLl.hide()
            errorCv.show()
            errorCv.setErrorTitle(getString(R.string.ada_gangguan_pada_sistem_nih))
            errorCv.setErrorMessage(getString(R.string.sepertinya_terjadi_kesalahan_teknis))
            errorCv.setErrorImage(R.drawable.ic_error_circle_image)
            errorCv.setErrorColors(R.color.red)
            errorCv.setButton(getString(R.string.cobalagi)) {
                // Retry re-runs the same fetch, so its result flows through the listSatuanState
                // observer again.
                viewModel.getListSatuan()
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding?.apply {
            // A new load hides any earlier error and the added section, but leaves paketLl as it
            // was.
            if (isLoading) {
                addedPackageLl.hide()
                errorCv.hide()
                loadingCv.show()
                loadingCv.startLoading()
            } else {
                // Only the spinner is hidden here; the other sections are shown again by their own
                // setup paths.
                loadingCv.hide()
                loadingCv.stopLoading()
            }
        }
    }
}
