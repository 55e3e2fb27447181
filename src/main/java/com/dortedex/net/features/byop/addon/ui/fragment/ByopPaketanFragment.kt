/*
 * Shows the list of package add-ons and lets the user add, edit or remove them through a detail
 * bottom sheet, with loading and error states. All data lives in the ByopAddOnViewModel shared
 * with the host activity. render injects dependencies, requests the list and registers observers.
 * A successful response is passed back through updatePaketanState, and the addOnState observer
 * redraws both the available list and the added list.
 */
package com.dortedex.net.features.byop.addon.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.databinding.FragmentByopPaketanBinding
import com.dortedex.net.features.byop.addon.ui.activity.ByopAddOnActivity
import com.dortedex.net.features.byop.addon.ui.adapter.paketan.ByopPaketanAdapter
import com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnsDataModel
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailBottomSheet
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.helper.Utils
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paketan.ByopPaketanItem
import com.dortedex.net.core.Resource
import javax.inject.Inject

class ByopPaketanFragment: CoreFragment<FragmentByopPaketanBinding>(FragmentByopPaketanBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is scoped to the activity, so sibling fragments and ByopAddOnActivity share this
     * instance. The factory lambda runs on first access, so injection must happen before then.
     */
    private val viewModel: ByopAddOnViewModel by activityViewModels { viewModelFactory }

    override fun render() = launch(Dispatchers.Main) {
        // This must run before the next line touches viewModel. Otherwise the lateinit
        // viewModelFactory throws UninitializedPropertyAccessException.
        viewComponent?.inject(this@ByopPaketanFragment)
        viewModel.getListPaketan()
        initObserver()
        initListener()
    }

    private fun initListener() {
        binding?.apply {
            satuanButton.setOnClickListener {
                (requireActivity() as ByopAddOnActivity).moveToSatuan()
            }
        }
    }

    private fun initObserver() = with(viewModel) {
        listPaketanState.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Success -> {
                    // Success does not draw anything here. The lists are drawn by the addOnState
                    // observer, whose setupPaketanAdapter also clears the loading view.
                    viewModel.updatePaketanState(response.data)
                }

                is Resource.Empty -> {
                    // An Empty response is treated as a lost session and sends the user to login.
                    Utils.moveToLogin(requireActivity())
                }

                is Resource.Error -> {
                    showErrorView()
                }

                else -> {}
            }
        }
        // Each emission rebuilds the available-list adapter and rebinds the added-packages card
        // from the same state object.
        addOnState.observe(viewLifecycleOwner) {
            setupPaketanAdapter(it.listPaketan)
            setupPaketanAddedAdapter(it.listPaketanAdded)
        }
    }

    private fun setupPaketanAdapter(list: List<ByopPaketanItem>) {
        // This ends the loading state started by Resource.Loading, because Success itself never
        // turns loading off.
        showLoading(false)
        binding?.apply {
            paketLl.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

            ByopPaketanAdapter(requireContext(), list).apply {
                setOnAddItemClicked {
                    // The limit is checked before the sheet opens. At the limit, the activity's
                    // dialog is shown and no sheet appears.
                    if (viewModel.isReachMaxLimit()) {
                        (requireActivity() as ByopAddOnActivity).showReachLimitDialog()
                    } else {
                        showBottomSheetDetail(
                            name = it.name,
                            icon = it.icon,
                            type = it.type,
                            appsIncluded = it.appsIncluded,
                        )
                    }
                }
            }.also {
                recyclerView.adapter = it
                // Removing the animator stops change animations when the adapter is replaced on
                // every state update.
                recyclerView.itemAnimator = null
            }
        }
    }

    private fun setupPaketanAddedAdapter(list: MutableList<ByopEditableModel>) {
        binding?.apply {
            // The whole added section is hidden while nothing has been added.
            addedPackageLl.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

            addedPackageCv.bind(
                title = getString(R.string.text_ditambahkan),
                products = list,
                onClickDelete = { viewModel.removePaketan(it) },
                onClickEdit = {
                    showBottomSheetDetail(
                        name = it.name,
                        icon = it.icon,
                        type = it.type,
                        appsIncluded = it.appsIncluded.orEmpty(),
                        serviceId = it.serviceId,
                        isEditPaketan = true
                    )
                }
            )
        }
    }

    /**
     * Builds the detail model from the shared addOnData plus the tapped item. For a new item,
     * serviceId stays at its default and isEditPaketan is false, so the result goes to addPaketan.
     * The edit path passes both, so the result goes to editPaketan instead.
     */
    private fun showBottomSheetDetail(
        name: String,
        icon: String,
        type: String,
        appsIncluded: List<ByopAddOnAppsModel>,
        serviceId: String = "",
        isEditPaketan: Boolean = false,
    ) {
        val validity = viewModel.addOnData.validity
        val mainQuotaData = viewModel.addOnData.mainQuotaData
        val addOnDetailModel = ByopAddOnDetailModel(
            mainQuotaData = mainQuotaData,
            addOnsData = ByopAddOnsDataModel(
                selectedServiceId = serviceId,
                name = name,
                icon = icon,
                byopAddOnType = ByopAddOnType.PAKETAN,
                addOnType = type,
                appsIncluded = appsIncluded
            ),
            validity = validity
        )
        ByopAddOnDetailBottomSheet.newInstance(addOnDetailModel).apply {
            setOnItemAdded { itemSatuan ->
                if (itemSatuan != null) {
                    if (isEditPaketan) {
                        viewModel.editPaketan(itemSatuan)
                    } else
                        viewModel.addPaketan(itemSatuan)
                }
            }
        }.show(childFragmentManager, tag)
    }

    private fun showErrorView() {
        showLoading(false)
        binding?.apply {
            // The error card takes the place of the available list.
            paketLl.hide()
            errorCv.show()

            errorCv.setErrorTitle(getString(R.string.ada_gangguan_pada_sistem_nih))
            errorCv.setErrorMessage(getString(R.string.sepertinya_terjadi_kesalahan_teknis))
            errorCv.setErrorImage(R.drawable.ic_error)
            errorCv.setErrorColors(R.color.colorBlack80)
            // Retry only re-requests the list. The Loading state that follows hides this card
            // through showLoading(true).
            errorCv.setButton(
                errorActionText = getString(R.string.cobalagi),
                errorActionClick = {
                    viewModel.getListPaketan()
                }
            )
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding?.apply {
            if (isLoading) {
                // Turning loading off does not restore these views. Their visibility is set
                // afterward by setupPaketanAddedAdapter or showErrorView.
                addedPackageLl.hide()
                errorCv.hide()
                loadingCv.show()
                loadingCv.startLoading()
            } else {
                loadingCv.hide()
                loadingCv.stopLoading()
            }
        }
    }
}
