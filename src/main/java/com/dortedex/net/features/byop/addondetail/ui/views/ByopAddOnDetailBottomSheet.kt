/*
 * Bottom sheet dialog that shows an add-on's icon and name from its fragment arguments, asks the
 * view model for that add-on's quota options and lets the user pick one. onViewCreated expands the
 * sheet, starts the fetch, fills the header, wires the close button and then observes the LiveData
 * state. A success with options builds the adapter and turns the bottom button into an add action.
 * The tapped option is kept in selectedItem, and the add button hands it to the listener set
 * through setOnItemAdded before dismissing.
 */
package com.dortedex.net.features.byop.addondetail.ui.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.addondetail.viewmodel.ByopAddOnDetailViewModel
import com.dortedex.net.features.byop.addondetail.ui.adapters.ByopEditableAdapter
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.ErrorLogger
import com.dortedex.net.core.Resource
import javax.inject.Inject
import com.dortedex.net.databinding.ByopAddOnDetailBottomSheetBinding
import viewutils.ViewVisibilityHelper

class ByopAddOnDetailBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"
        const val TAG = "byop_add_on_tag"

        /**
         * Callers should build the sheet here, because addOnDetailModel only reads the model back
         * from the EXTRA_DATA argument; without it the model is null and no fetch is made.
         */
        fun newInstance(model: ByopAddOnDetailModel): ByopAddOnDetailBottomSheet {
            return ByopAddOnDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DATA, model)
                }
            }
        }
    }

    private lateinit var binding: ByopAddOnDetailBottomSheetBinding

    /**
     * Lazy, so the arguments are read once on first use; a null model makes getDetailData a no-op
     * and leaves the header name empty.
     */
    private val addOnDetailModel: ByopAddOnDetailModel? by lazy {
        arguments?.getParcelableCompat(EXTRA_DATA, ByopAddOnDetailModel::class.java)
    }

    // Null when the fragment is not attached to an activity yet
    private val viewComponent by lazy {
        // requireActivity throws when the fragment has no activity; the catch logs the error and
        // yields null, so onCreate then skips injection.
        try {
            (requireActivity().application as AxisNetApplication).viewComponent
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e, "Fragment is not added")
            null
        }
    }

    /**
     * Set by viewComponent inject in onCreate; the viewModels delegate only reads it when
     * viewModel is first used in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ByopAddOnDetailViewModel by viewModels { viewModelFactory }

    /**
     * Null until the user taps an option in the adapter; the add button checks it to decide
     * between passing it on and showing the snackbar.
     */
    private var selectedItem: ByopEditableModel? = null
    private var onItemAdded: ((ByopEditableModel?) -> Unit)? = null

    /**
     * The listener is held only in memory; onItemAdded?.invoke does nothing if none was set.
     */
    fun setOnItemAdded(listener: (ByopEditableModel?) -> Unit) {
        onItemAdded = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        viewComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ByopAddOnDetailBottomSheetBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView sets the default dismiss button first, and a later non-empty success replaces
        // it with the add action.
        initStateExpanded()
        getDetailData()
        initView()
        initListener()
        initObserver()
    }

    private fun getDetailData() {
        addOnDetailModel?.let { viewModel.getAddOnDetail(it) }
    }

    private fun initListener(){
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun initObserver() {
        // A Success with null data becomes an empty list, which shows the empty card. Empty calls
        // Utils.moveToLogin, and any other state is ignored.
        viewModel.getAddOnDetail().observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> setupAdapterQuota(state.data.orEmpty().toMutableList())
                is Resource.Error -> showError()
                is Resource.Empty -> Utils.moveToLogin(requireActivity())
                else -> {}
            }
        }
    }

    private fun initStateExpanded() {
        val dialog = dialog as BottomSheetDialog
        // Looks up the Material container view of the dialog so its behaviour can be changed; the
        // sheet then opens fully instead of at its peek height.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initView() {
        val imageUrl = addOnDetailModel?.addOnsData?.icon
        Glide.with(requireContext())
            .load(imageUrl)
            .placeholder(R.drawable.placehoder_square)
            .into(binding.icon)
        binding.nameTv.text = addOnDetailModel?.addOnsData?.name

        // This dismiss-only button stays when the list is empty or the fetch fails.
        setupButton(getString(R.string.oke)) { dismiss() }
    }

    private fun setupAdapterQuota(quotaList: List<ByopEditableModel>) {
        showLoading(false)
        quotaList.let {
            // For an empty list the header is hidden and the empty card shown, and the button
            // keeps dismissing.
            if (it.isEmpty()){
                ViewVisibilityHelper.show(binding.emptyCv)
                ViewVisibilityHelper.hide(binding.iconNameLl)
            }else {
                ViewVisibilityHelper.show(binding.iconNameLl)
                val adapter = ByopEditableAdapter(requireContext(), it.toMutableList()).apply {
                    // The add-on's appsIncluded is copied onto the chosen option, so the listener
                    // gets the option together with the add-on's bonus apps.
                    setSelectedItem { item ->
                        selectedItem = item.copy(appsIncluded = addOnDetailModel?.addOnsData?.appsIncluded)
                    }
                }
                binding.packageRv.apply {
                    this.adapter = adapter
                    // Setting the item animator to null turns off item change animations when the
                    // adapter updates rows.
                    itemAnimator = null
                }
                ViewVisibilityHelper.show(binding.packageRv)

                setupBonusApps(addOnDetailModel?.addOnsData?.appsIncluded)

                // With no option tapped, a press shows the snackbar and keeps the sheet open.
                // After a tap, the copied item goes to the listener and the sheet closes.
                setupButton(getString(R.string.tambah)) {
                    selectedItem?.let { item ->
                        onItemAdded?.invoke(item)
                        dismiss()
                    } ?: run {
                        showSnackBar()
                    }
                }
            }
        }
    }

    private fun setupBonusApps(listBonusApps: List<ByopAddOnAppsModel>?) {
        // The view is hidden for a null or empty list, but showListBonusApps is still called with
        // that value.
        binding.bonusAppsView.visibility = if (listBonusApps.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.bonusAppsView.showListBonusApps(listBonusApps)
    }

    private fun setupButton(text: String, onClick: () -> Unit) {
        binding.addBtn.setup(textBtn = text, onClick = onClick)
    }

    private fun showError() {
        showLoading(false)
        ViewVisibilityHelper.show(binding.errorCv)
        binding.errorCv.setErrorTitle(getString(R.string.ada_gangguan_pada_sistem_nih))
        binding.errorCv.setErrorMessage(getString(R.string.sepertinya_terjadi_kesalahan_teknis))
        binding.errorCv.setErrorImage(R.drawable.ic_signal_error)
        binding.errorCv.setErrorColors(R.color.purple)
        // Retry calls getDetailData again, and the observer that is still active then shows
        // loading and the new result.
        binding.errorCv.setButton(getString(R.string.cobalagi)) { getDetailData() }
        // The button hidden here is shown again by showLoading(true) when a retry starts.
        ViewVisibilityHelper.hide(binding.addBtn)
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            ViewVisibilityHelper.hide(binding.errorCv)
            ViewVisibilityHelper.show(binding.loadingCv)
            binding.loadingCv.startLoading()
            ViewVisibilityHelper.show(binding.addBtn)
        } else {
            // The error card is hidden in both branches, so any reply after a retry clears an
            // earlier error.
            ViewVisibilityHelper.hide(binding.errorCv)
            binding.loadingCv.stopLoading()
            ViewVisibilityHelper.hide(binding.loadingCv)
        }
    }

    private fun showSnackBar() {
        Utils.showViewSnackbar(
            binding.root,
            getString(R.string.pilih_kuota_sebelum_melanjutkan),
            resources.getResourceEntryName(R.drawable.ic_checkmark_err_24dp),
            R.color.red,
            R.color.white,
            Gravity.TOP
        )
    }
}
