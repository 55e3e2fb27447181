/*
 * Shows a product detail screen where the user picks a denomination, fills in account fields and
 * goes on to the payment screen. When the view is created, the fragment asks the view model for
 * the detail and observes two states. The detail state switches between shimmer, content and a
 * retry dialog. The validation state drives a loading dialog and the move to payment. Every input
 * (text fields, spinners, server dialog, denomination tap) is written into the view model and then
 * re-checked with isInputValid to enable the next button. On the next tap, the "Voucher" product
 * type goes straight to payment; any other type first requests account validation and moves on
 * only when that state reports SUCCESS.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.helper.AxisNetApplication
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.adapters.DenominationAdapter
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.moengage.core.Properties
import com.moengage.core.internal.utils.CoreUtils
import utils.AppUtils
import dialog.LoadingDialog
import com.dortedex.net.ui.zenvaVik.fragments.ZenvaVikDetailFragmentDirections
import gametokenstate.ZenvaVikViewState
import com.dortedex.net.R.id as ViewIds
import gametokenprefs.ConstaUtil
import gametokenprefs.PrefUtil
import gametokentracking.ZenvaVikTracker
import paymentdata.PaymentPageData
import com.dortedex.net.features.zenvaVik.viewmodel.ZenvaVikDetailViewModel as ZenvaVikViewModel
import gametokenadapters.ServerOptionAdapter
import config.MaintenanceConfig
import com.dortedex.net.extensions.showMaintenance
import com.dortedex.net.databinding.FragmentGameTokenDetailBinding
import javax.inject.Inject

/**
 * Injection happens only when the host activity's application is an AxisNetApplication with a view
 * component; otherwise the lateinit fields stay unset and reading them throws
 * UninitializedPropertyAccessException.
 */
class ZenvaVikDetailFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * those calls; because of that, every use goes through the nullable binding getter.
     */
    private var _binding: FragmentGameTokenDetailBinding? = null

    private val binding get() = _binding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and built by the injected factory, so it must not be touched before
     * onAttach has run injectComponent; its first access is in onViewCreated.
     */
    private val zenvaVikViewModel: ZenvaVikViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var prefHelper: SharedPreferencesHelper

    /**
     * Lazy so that prefHelper is read only after injection has filled it.
     */
    private val prefUtil by lazy { PrefUtil(prefHelper) }

    private val constaUtil by lazy { ConstaUtil() }

    /**
     * Built with the context of the first access, which happens from the validation observer while
     * the view exists.
     */
    private val loadingDialog by lazy { LoadingDialog(context) }

    /**
     * Scoped to the host activity, so the payment data and selected package set here stay readable
     * by other fragments of that activity after navigation.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Created once, on the first SUCCESS state, from the denominations held at that moment, with
     * null becoming an empty list; later SUCCESS states reuse this instance rather than building a
     * new list. A tap stores the index in the view model and re-evaluates the next button.
     */
    private val denominationAdapter: DenominationAdapter by lazy {
        DenominationAdapter(uiData.denominations ?: emptyList()) { selectedIndex ->
            zenvaVikViewModel.selectDenomination(selectedIndex)
            updateNextButton()
        }
    }

    /**
     * Not cached: every read calls getUiData(), so code that reads it right after a setter sees
     * the updated selection.
     */
    private val uiData: ZenvaVikViewState
        get() = zenvaVikViewModel.getUiData()

    /**
     * Computed once per fragment: the stored MSISDN, or an empty string when null, is formatted
     * and passed to CryptoTool.encrypt, and a null result becomes an empty string; it is only
     * passed to the tracker.
     */
    private val userId by lazy {
        val phoneNumber = prefHelper.getMsisdn().orEmpty()
        val myphoneNumber = AppUtils.formatPhoneNumber(phoneNumber)
        CryptoTool.encrypt(myphoneNumber).orEmpty()
    }

    /**
     * Needs an attached activity on first access; the first use is sendScreenView in
     * onViewCreated.
     */
    private val deviceId by lazy {
        AppUtils.getDeviceId(requireActivity())
    }

    companion object {
        /**
         * Shared by all instances of the class, replaced on every loadProperties call, and only
         * assignable from inside this class.
         */
        var properties: Properties = Properties()
            private set
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs right after super.onAttach so the factory and prefHelper exist before any lazy
        // field or view-model delegate is used.
        injectComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGameTokenDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        zenvaVikViewModel.stopRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before anything else on each new view; submitPurchase later stores the game code
        // into it.
        constaUtil.reset()

        setupBackButton()
        // Tracking runs before the fetch, so the game name it sends is whatever the view model
        // holds at that point.
        sendScreenView()
        updateTitles()
        fetchZenvaVikDetail()
        observeUiState()
        setupClickListeners()
        setupTextWatchers()
        setupPurchaseButton()
        observeDialogState()

    }

    private fun injectComponent() {
        (activity?.application as? AxisNetApplication)
            ?.viewComponent
            ?.inject(this)
    }

    private fun sendScreenView() {
        ZenvaVikTracker.setScreenData(uiData.getGameName(), userId, deviceId)
        ZenvaVikTracker.trackScreenView()
    }

    private fun updateTitles() {
        val preferredTitle = prefUtil.getTitle()
        binding?.titleTv?.text = preferredTitle
        // Only the exact title "Voucher" picks the voucher label; any other value, including null,
        // shows the flash top-up label.
        binding?.categoryTv?.text = if (preferredTitle == "Voucher") {
            getString(R.string.voucher_game_token)
        } else {
            getString(R.string.flash_top_up)
        }
    }

    private fun fetchZenvaVikDetail() {
        zenvaVikViewModel.getZenvaVikDetail()
    }

    private fun observeUiState() {
        // Bound to the view lifecycle, so no state reaches onZenvaVikStateChanged after
        // onDestroyView has cleared the binding.
        zenvaVikViewModel.getDetailState().observe(viewLifecycleOwner) { state ->
            onZenvaVikStateChanged(state)
        }
    }

    private fun onZenvaVikStateChanged(state: UIState?) {
        // Null and unlisted states change nothing. On SUCCESS the list and field layouts are
        // filled before the button check and before the content is shown, so the button state
        // already matches the data when it appears.
        when (state) {
            UIState.LOADING -> {
                showShimmer()
                hideContent()
            }
            UIState.SUCCESS -> {
                hideShimmer()
                setupDenominationList()
                updateFieldLayouts()
                updateNextButton()
                showContent()
            }
            UIState.ERROR -> {
                hideShimmer()
                hideContent()
                // The dialog shows the message held in uiData, and its refresh button calls
                // fetchZenvaVikDetail again, which feeds new states back here.
                showRetryDialog()
            }
            else -> {}
        }
    }

    private fun observeDialogState() {
        zenvaVikViewModel.getValidationState().observe(viewLifecycleOwner) { state ->
            onPaymentStateChanged(state)
        }
    }

    private fun onPaymentStateChanged(state: UIState?) {
        when (state) {
            UIState.LOADING -> loadingDialog.show()
            UIState.SUCCESS -> {
                loadingDialog.dismiss()
                // The validation token is read from the current uiData and saved before
                // navigating; a null token is saved as an empty string.
                prefUtil.setValidationToken(uiData.getValidationResult().validationToken ?: "")
                prefUtil.setAccountValidated()
                setSelectedPackageAndNavigate()
                setSelectedPackage()
                // Runs after navigation has been requested, once this SUCCESS has been handled.
                zenvaVikViewModel.resetValidationState()
            }
            UIState.ERROR -> {
                loadingDialog.dismiss()
                showGenericError()
            }
            else -> {}
        }
    }

    private fun setupBackButton() {
        binding?.backButton?.setOnClickListener { _ ->
            activity?.onBackPressed()
        }
    }

    private fun showShimmer() {
        binding?.shimmerLayout?.apply {
            startShimmer()
            visibility = View.VISIBLE
        }
    }

    private fun hideShimmer() {
        binding?.shimmerLayout?.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /**
     * Hides only the category, list and button; the field layouts keep whatever visibility
     * updateFieldLayouts last gave them.
     */
    private fun hideContent() {
        binding?.apply {
            categoryTv.visibility = View.GONE
            denominationRv.visibility = View.GONE
            nextBtn.visibility = View.GONE
        }
    }

    private fun showContent() {
        binding?.apply {
            categoryTv.visibility = View.VISIBLE
            denominationRv.visibility = View.VISIBLE
            nextBtn.visibility = View.VISIBLE
        }
    }

    private fun setupDenominationList() {
        binding?.denominationRv?.apply {
            setHasFixedSize(true)
            // Two-column vertical staggered grid; the adapter is set again on each SUCCESS, but it
            // is always the same lazy instance.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = denominationAdapter
        }
    }

    private fun setupClickListeners() {

        // All four info buttons follow one pattern: the pair from uiData gives the dialog title
        // first and the description second, and each sends the same info-clicked event.
        binding?.firstInfoButton?.setOnClickListener {
            showUserInfoDialog(
                uiData.getFirstInfo().first,
                uiData.getFirstInfo().second
            )

            trackItemClicked()
        }

        binding?.secondInfoButton?.setOnClickListener {
            showUserInfoDialog(
                uiData.getSecondInfo().first,
                uiData.getSecondInfo().second
            )
            trackItemClicked()
        }

        binding?.thirdInfoButton?.setOnClickListener {
            showUserInfoDialog(
                uiData.getThirdInfo().first,
                uiData.getThirdInfo().second
            )
            trackItemClicked()
        }

        binding?.fourthInfoButton?.setOnClickListener {
            showUserInfoDialog(
                uiData.getFourthInfo().first,
                uiData.getFourthInfo().second
            )
            trackItemClicked()
        }

    }

    private fun trackItemClicked() {
        ZenvaVikTracker.trackInfoClicked(uiData.getGameName(), userId, deviceId)
    }

    private fun setupTextWatchers() {
        binding?.userIdEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            // Fires on every change to the text, so the full current text replaces the stored user
            // id and the button is re-checked on each keystroke; the username and zone watchers
            // below do the same for their fields.
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {
                zenvaVikViewModel.setUserId(s.toString())
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.usernameEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {
                zenvaVikViewModel.setUsername(s.toString())
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.zoneIdEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {
                // The zone id can also come from the zone spinner; updateServerZoneVisibility
                // shows only one of the two, and the value from the last event to fire is kept.
                zenvaVikViewModel.setZoneId(s.toString())
                updateNextButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding?.serverNameTv?.setOnClickListener { _ ->
            showServerOptionsDialog()
        }
    }

    private fun updateFieldLayouts() {
        binding?.apply {
            // The first flag of the zone and server pairs decides whether the field appears;
            // comparing with true means a null flag hides it, and each field's title layout and
            // input layout get the same visibility.
            userIdFieldTitleLayout.visibility =
                if (uiData.isUserIdVisible()) View.VISIBLE else View.GONE
            usernameFieldTitleLayout.visibility =
                if (uiData.isUsernameVisible()) View.VISIBLE else View.GONE
            zoneIdFieldTitleLayout.visibility =
                if (uiData.getZoneField().first == true) View.VISIBLE else View.GONE
            serverFieldTitleLayout.visibility =
                if (uiData.getServerField().first == true) View.VISIBLE else View.GONE

            userIdFieldLayout.visibility =
                if (uiData.isUserIdVisible()) View.VISIBLE else View.GONE
            usernameFieldLayout.visibility =
                if (uiData.isUsernameVisible()) View.VISIBLE else View.GONE
            zoneIdFieldLayout.visibility =
                if (uiData.getZoneField().first == true) View.VISIBLE else View.GONE
            serverFieldLayout.visibility =
                if (uiData.getServerField().first == true) View.VISIBLE else View.GONE

            updateServerZoneVisibility()
        }
    }

    // The second flag of a field switches it from free text to a dropdown.
    private fun updateServerZoneVisibility() {
        // Each spinner and its text counterpart always get opposite visibility, and a null flag
        // counts as false; for example, getServerField() returning (true, true) shows
        // serverFieldLayout and serverSpinner, hides serverTv and runs setupServerSpinner.
        requireView().findViewById<AppCompatSpinner>(ViewIds.serverSpinner).visibility =
            if (uiData.getServerField().second == true) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(ViewIds.serverTv).visibility =
            if (uiData.getServerField().second == true) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatEditText>(ViewIds.zoneIdEt).visibility =
            if (uiData.getZoneField().second == true) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatSpinner>(ViewIds.zoneIdSpinner).visibility =
            if (uiData.getZoneField().second == true) View.VISIBLE else View.GONE

        // Spinners get their options only in dropdown mode; in free-text mode they are hidden and
        // left without an adapter.
        if (uiData.getZoneField().second == true) {
            setupZoneSpinner()
        }
        if (uiData.getServerField().second == true) {
            setupServerSpinner()
        }
    }

    private fun setupServerSpinner() {
        // The names keep the order of getServerOptions(), so the position the spinner reports also
        // indexes that list when the listener re-reads it.
        val serverNames = zenvaVikViewModel.getUiData().getServerOptions().map { it.name }
        val serverAdapter = ArrayAdapter(requireContext(),android.R.layout.simple_spinner_item, serverNames)
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinnerServer = requireView().findViewById<AppCompatSpinner>(ViewIds.serverSpinner)

        spinnerServer.adapter = serverAdapter

        // Android spinners also report their initial selection once laid out, so with a non-empty
        // list the first server's value is stored without a tap; a null value is stored as an
        // empty string.
        spinnerServer.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedServer = zenvaVikViewModel.getUiData().getServerOptions()[position]
                zenvaVikViewModel.setServer(selectedServer.value ?: "")
                updateNextButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun showServerOptionsDialog() {
        // Full-screen, transparent and not cancelable: only closeLayout dismisses it. Picking an
        // option updates the label and the view model but leaves the dialog open.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_spinner)
        dialog.setCancelable(false)

        dialog.findViewById<RecyclerView>(ViewIds.optionsRv).layoutManager =
            LinearLayoutManager(dialog.context, RecyclerView.VERTICAL, false)

        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val adapter = ServerOptionAdapter(zenvaVikViewModel.getUiData().getServerOptions()) { selectedOption ->
            binding?.apply {
                serverNameTv?.text = selectedOption.name
            }
            zenvaVikViewModel.setServer(selectedOption.value ?: "")
            updateNextButton()
        }

        dialog.findViewById<RecyclerView>(ViewIds.optionsRv).adapter =
            adapter

        dialog.findViewById<ConstraintLayout>(ViewIds.closeLayout)
            .setOnClickListener {
                dialog.dismiss()
            }

        dialog.show()
    }

    private fun setupZoneSpinner() {
        // Same setup as the server spinner, except the chosen option's value goes to setZoneId.
        val zoneNames = zenvaVikViewModel.getUiData().getZoneOptions().map { it.name }
        val serverAdapter = ArrayAdapter(requireContext(),android.R.layout.simple_spinner_item, zoneNames)
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinnerZone = requireView().findViewById<AppCompatSpinner>(ViewIds.zoneIdSpinner)

        spinnerZone.adapter = serverAdapter

        spinnerZone.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedServer = zenvaVikViewModel.getUiData().getZoneOptions()[position]
                zenvaVikViewModel.setZoneId(selectedServer.value ?: "")
                updateNextButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun updateNextButton() {
        // The only place the enabled state is set, so it is re-run after every input change and
        // after a SUCCESS load.
        binding?.nextBtn?.isEnabled = uiData.isInputValid()
    }

    private fun setupPurchaseButton() {
        binding?.nextBtn?.setOnClickListener { v -> onPurchaseClicked(v) }
    }

    private fun onPurchaseClicked(view: View) {
        // Checked first, so in maintenance mode nothing is saved, tracked or validated.
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            requireActivity().showMaintenance(true)
            return
        }

        // Checked again on click, apart from the enabled state, and stops with a toast when any
        // field is empty.
        val validationResult = uiData.hasEmptyField()

        if (validationResult) {
            showEmptyFieldError()
            return
        }

        // Runs for both product types before the branch: it saves uiData and the game code to
        // prefs, sends the next-clicked event and rebuilds properties.
        submitPurchase()

        // Here the type comes from getProductType, unlike updateTitles, which uses getTitle.
        // Vouchers navigate at once; any other type sends validateAccount, and navigation waits
        // for a SUCCESS in onPaymentStateChanged.
        if (prefUtil.getProductType() == "Voucher") {
            setSelectedPackageAndNavigate()
            setSelectedPackage()
            prefUtil.setVoucherSelected()
            ZenvaVikTracker.trackVoucherClicked(uiData, userId, deviceId)
        } else {
            zenvaVikViewModel.validateAccount()
            ZenvaVikTracker.trackTopUpClicked(uiData, userId, deviceId)
        }
    }

    private fun submitPurchase() {
        prefUtil.saveZenvaVik(uiData)
        prefUtil.setGameCode(uiData.getGameCode())
        constaUtil.setGameCode(uiData.getGameCode())
        ZenvaVikTracker.trackNextClicked(uiData, userId, deviceId)
        loadProperties()
    }

    private fun setSelectedPackageAndNavigate() {
        // The payment data carries the fixed code "GAME_TOKEN", the package selected in uiData and
        // that package's id, and marks the flow as coming from this screen before navigating.
        homeViewModel.setPaymentPageData(PaymentPageData(code = "GAME_TOKEN",
            zenvaVik = uiData.getSelectedPackage(), identity = true, productId = uiData.getSelectedPackage().id))
        homeViewModel.setFromZenvaVik(true)
        navigate(ZenvaVikDetailFragmentDirections.actionZenvaVikDetailFragmentToPaymentMethodsFragment())
    }

    private fun setSelectedPackage() {
        homeViewModel.setSelectedPackage(uiData.getSelectedPackage())
    }

    private fun navigate(directions: NavDirections) {
        val navController = NavHostFragment.findNavController(this)

        // Navigates only when the current destination owns the action; if the controller has
        // already moved on, for example after a repeated tap, the call is skipped instead of
        // making NavController throw IllegalArgumentException.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    private fun loadProperties() {
        // Built from the current selection plus the source page and section stored in prefs, and
        // kept in the companion for readers outside this fragment.
        properties =
            ZenvaVikTracker.buildProperties(uiData, prefUtil.getSourcePage(), prefUtil.getSourceSection())
    }

    private fun showUserInfoDialog(title: String?, description: String?) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_zenvavik_userid_info)
        // Not cancelable by back or outside touch; the click listener on closeLayout is the way it
        // is dismissed.
        dialog.setCancelable(false)

        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(R.color.transparant)
        }

        dialog.findViewById<AppCompatTextView>(ViewIds.infoTitleTv).text = title
        dialog.findViewById<AppCompatTextView>(ViewIds.infoDescriptionTv).text = description
        dialog.findViewById<ConstraintLayout>(ViewIds.closeLayout)
            .setOnClickListener { v ->
                onInfoDialogDismissed(dialog, v)
            }
        dialog.show()
    }

    private fun onInfoDialogDismissed(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun showRetryDialog() {
        val dialog = Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_global_retry)
            setCancelable(false)
            findViewById<AppCompatTextView>(ViewIds.retryTitleTv).text =
                getString(R.string.ohno)
            findViewById<AppCompatTextView>(ViewIds.retryMessageTv).text = uiData.getErrorMessage()
            // The image is set by resource entry name: the name of emoji_sad is looked up and
            // handed to AppUtils.setImageByName.
            val emojiId = resources.getResourceEntryName(R.drawable.emoji_sad)
            val imageView = findViewById<AppCompatImageView>(ViewIds.vBgButton)
            AppUtils.setImageByName(imageView, emojiId)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.findViewById<AppCompatButton>(ViewIds.backHomeBtn).setOnClickListener { v ->
            onRetryHomeClicked(dialog, v)
        }

        dialog.findViewById<AppCompatButton>(ViewIds.retryBtn).setOnClickListener { v ->
            onRetryRefreshClicked(dialog, v)
        }

        dialog.show()
    }

    private fun onRetryHomeClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
        // Pops this fragment off the back stack instead of fetching the detail again.
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun onRetryRefreshClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
        fetchZenvaVikDetail()
    }

    private fun showEmptyFieldError() {
        // Reached only from onPurchaseClicked when hasEmptyField reports an empty field.
        CoreUtils.showToast(requireContext(), getString(R.string.empty_field))
    }

    private fun showGenericError() {
        CoreUtils.showToast(requireContext(), getString(R.string.error_message_global))
    }


}
