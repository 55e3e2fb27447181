/*
 * Lets the user top up phone balance: it loads the available nominal packages into a three-column
 * grid, fills a phone number typed in, picked from the device contacts or picked from a saved
 * history, and then hands the chosen package to payment. onActivityCreated builds the view models
 * and helpers, requests the package balance and the IOU history, and registers observers that
 * drive the loading skeleton, the package grid, the IOU note card and the error dialog. Choosing a
 * package stores it in packageBalanceViewModel.selectedBalance and enables the Next button, whose
 * validateAndSubmit checks the number and calls submitReload. Numbers picked from contacts are
 * appended to a JSON list kept in prefsViewModel.contactHistory, which the history bottom sheet
 * reads back. onResume and onPause bracket a visit so its length in seconds can be logged.
 */
package com.dortedex.net.ui.homePage.reload

import adapters.ContactHistoryAdapter
import adapters.SelectionReloadAdapter
import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.ContactsContract
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortedex.core.enums.AlertType
import com.dortedex.core.widgets.AlertCV
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentImpl
import application.ApplicationModule
import com.dortedex.net.config.UIState
import com.dortedex.net.customViews.CustomCardNote
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.reload.models.PackageBalance
import com.dortedex.net.ui.homePage.reload.models.ResponsePackageBalance
import com.dortedex.net.ui.homePage.reload.viewModel.CategoryPackageAdapter
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.viewmodel.PrefsViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contacts.ContactHistoryItem
import com.dortedex.net.ui.homePage.reload.ReloadFragmentDirections
import utils.AppUtils
import helpers.FirebaseEvents
import com.dortedex.net.helper.FirebaseHelper
import app.util2.PermissionHelper
import java.net.HttpURLConnection
import javax.inject.Inject
import analytics.EventLogger
import org.json.JSONObject
import paymentdata.PaymentPageData
import retrofit2.HttpException
import validation.LoginValidator as BooleanIntConverter
import viewutils.ViewVisibilityHelper

class ReloadFragment : BaseFragment() {
    /**
     * Assigned in onActivityCreated; only its msisdn is read, to prefill the phone field.
     */
    private lateinit var viewModel: CategoryPackageAdapter

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var packageBalanceViewModel: com.dortedex.net.ui.homePage.reload.viewModel.ReloadBalanceViewModel

    @Inject
    lateinit var iouViewModel: IouViewModel

    private lateinit var prefsViewModel: PrefsViewModel

    private lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    /**
     * Shared with the host activity, so the selected package and payment data set in submitReload
     * survive navigation to the payment screen.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Loads the native library each time a fragment instance is constructed, before any view
     * exists.
     */
    init {
        System.loadLibrary("native-lib")
    }

    private lateinit var phoneNo: String
    private lateinit var phoneName: String
    private var contactHistoryAdapter: ContactHistoryAdapter? = null
    /**
     * In-memory copy of the saved contact history; loadContactHistory fills it from preferences
     * only while it is empty, so later calls reuse the cached list.
     */
    private var contactHistoryList: MutableList<ContactHistoryItem> = mutableListOf()
    private val gson = Gson()
    /**
     * Set in onResume and read in onPause to measure how long the page stayed in front.
     */
    private var pageStartTime = 0L

    private val contactPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS
    )

    override fun initUI() {

    }

    override fun setContentView(): Int {
        return R.layout.fragment_reload
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the user must leave the page or
     * retry.
     */
    private fun showErrorDialog(context: Context, errorMsg: String) {
        val errorDialog = Dialog(context)
        errorDialog.setContentView(R.layout.dialog_global_retry)
        errorDialog.setCancelable(false)

        errorDialog.findViewById<AppCompatTextView>(R.id.titleDialogReload).text =
            getString(R.string.ohno)
        errorDialog.findViewById<AppCompatTextView>(R.id.summaryDialogReload).text = errorMsg

        AppUtils.bindImageFromAssets(
            errorDialog.findViewById<AppCompatImageView>(R.id.vBgButton),
            resources.getResourceEntryName(R.drawable.emoji_sad)
        )

        errorDialog.findViewById<AppCompatButton>(R.id.btnDialogOhNo).setOnClickListener {
            errorDialog.dismiss()
            // Gives up on the top-up and returns to the previous screen.
            findNavController().navigateUp()
        }

        errorDialog.findViewById<AppCompatButton>(R.id.btnDialogReload).setOnClickListener {
            errorDialog.dismiss()
            // Requests the balance list again; the observers registered in onActivityCreated stay
            // attached, so a new response or error flows back through observeResponse or
            // observeThrowable.
            packageBalanceViewModel.getPackageBalance(AppUtils.generateRandomMd5(requireContext()))
        }

        errorDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.show()
    }

    /**
     * Parses the JSON array saved in prefsViewModel.contactHistory into contactHistoryList, but
     * only when the list is empty; for example a saved "[{...},{...}]" gives two items on the
     * first call and later calls leave those two untouched.
     */
    private fun loadContactHistory(){

        val gson = Gson()
        val s = prefsViewModel.contactHistory

        val type = object : TypeToken<ArrayList<ContactHistoryItem>>() {}.type

        if (contactHistoryList.isEmpty()){
            try {
                // Gson returns null for a null input string, so the elvis falls back to an empty
                // list when no history was saved yet.
                contactHistoryList = gson.fromJson(s, type) ?: mutableListOf()
            } catch (e: IllegalStateException){
                contactHistoryList = mutableListOf()
            }
        }
    }

    // Helper method to centralize the loading UI logic
    private fun setLoadingState(fragment: ReloadFragment, isShow: Boolean) {
        if (isShow) {
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.skeletonHistoryIou).apply {
                visibility = View.VISIBLE
                startShimmer()
            }
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.ll).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.skeletonHistoryIou).apply {
                visibility = View.GONE
                stopShimmer()
            }
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.ll).visibility =
                View.VISIBLE
        }
    }

    /**
     * Must be registered before loadIouHistory starts the request so the state change is observed
     * on this view lifecycle.
     */
    private fun observeIouHistory() {
        val viewModel = iouViewModel

        viewModel.iouHistoryUIState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.SUCCESS -> {
                    val historyResponse = viewModel.responseHistory
                    val alert = historyResponse?.alert
                    // The note card stays hidden when the response carries no alert; description
                    // and icon are each applied only when present.
                    if (alert != null) {
                        val iouDescView = requireView().findViewById<CustomCardNote>(R.id.cl_iou_desc)

                        // set description
                        alert.description?.let { descText ->
                            iouDescView.setDescription(descText)
                        }

                        // set icon
                        alert.icon?.let { iconUrl ->
                            iouDescView.setImage(iconUrl)
                        }

                        ViewVisibilityHelper.visible(iouDescView)
                    }
                }

                UIState.ERROR -> {
                    val error = viewModel.errResponseHistory
                    // error is a pair of message and HTTP code; an unauthorized code logs the user
                    // out and skips the toast.
                    if (error?.second == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.forceLogout(requireActivity())
                        return@observe
                    }
                    val message = error?.first
                    // Other errors show the message only when it is non-empty; otherwise they fail
                    // silently.
                    if (!message.isNullOrEmpty()) showToast(requireContext(), message)
                }

                else -> {}
            }
        }
    }

    /**
     * Each listener routes to onClick, which matches the tapped view against the same ids.
     */
    override fun initListener() {
        // Set onClick
        requireView().findViewById<AppCompatImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.ic_contact_reload).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btn).setOnClickListener(this)
    }

    /**
     * Every dependency is created here before any view model is used, replacing whatever values
     * the injected fields held.
     */
    override fun onActivityCreated() {
        // Initialize Helper and ViewModel
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = CategoryPackageAdapter(requireActivity().application)
        prefsViewModel = PrefsViewModel(requireActivity().application)
        packageBalanceViewModel = com.dortedex.net.ui.homePage.reload.viewModel.ReloadBalanceViewModel(requireActivity().application)
        sharedPreferencesHelper = SharedPreferencesHelper(requireActivity().application)
        firebaseHelper = FirebaseHelper(this.requireActivity().application)
        iouViewModel = ViewModelProvider(this, AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build().viewModelFactory()).get(IouViewModel::class.java)

        // Set up initial UI
        requireView().findViewById<AppCompatTextView>(R.id.title).text =
            requireContext().getString(R.string.lbl_topup_balance)

        requireView().findViewById<AppCompatEditText>(R.id.et_phone_number).setText(
            AppUtils
                .nullAsEmpty(viewModel.msisdn))

        // A blank stored balance leaves the label empty instead of formatting the string resource
        // with nothing.
        requireView().findViewById<AppCompatTextView>(R.id.tv_balance).text =
            if (prefsViewModel.balance.orEmpty().isBlank()) "" else
                getString(R.string.balance_user, prefsViewModel.balance)

        // Observe Data
        packageBalanceViewModel.getPackageBalance(AppUtils.generateRandomMd5(requireContext()))

        val balanceViewModel = packageBalanceViewModel
        balanceViewModel.loading.observe(viewLifecycleOwner, observeLoading)
        balanceViewModel.responses.observe(viewLifecycleOwner, observeResponse)
        balanceViewModel.throwable.observe(viewLifecycleOwner, observeThrowable)

        observeIouHistory()

        loadIouHistory()

        // The encoded mobile number, or an empty string when encoding yields null, is the id sent
        // with new-user tracking.
        val uid = CryptoTool.encode(
            AppUtils.nullAsEmpty(prefs.getMobileNumberDecrypted().orEmpty())
        ) ?: ""

        firebaseHelper.sendNewUserTracking(requireActivity(), uid)

        // Next starts disabled; showPackages enables it once a package is tapped.
        setUpButtonView(false)
    }

    /**
     * Views are matched by identity with the views looked up from the current layout, so the first
     * matching branch wins.
     */
    override fun onClick(view: View) {
        when (view) {
            requireView().findViewById<AppCompatImageView>(R.id.back_btn) ->
                this.view?.let { Navigation.findNavController(it).navigateUp() }
            requireView().findViewById<AppCompatImageView>(R.id.ic_contact_reload) -> {
                showContactDialog()
            }
            requireView().findViewById<AppCompatTextView>(R.id.btn) -> {
                // With contact permission the picker opens at once; otherwise
                // onRequestPermissionsResult opens it after a grant.
                if (PermissionHelper.isContactPermissionGranted(requireActivity())) {
                    openContact()
                } else {
                    requestContactPermission()
                }
            }

            requireView().findViewById<AppCompatImageView>(R.id.back_btn) -> {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Logs the visit length and then stores the current time as this screen's last-seen
        // timestamp under its tag key.
        trackPageDuration(requireActivity(), requireContext())
        prefs.saveScreenTime(
            AxisnetTag.IsiPulsa.value,
            System.currentTimeMillis()
        )
    }

    private fun openContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // Starts the system contact picker for phone rows; the result returns through
        // onActivityResult.
        startActivityForResult(intent, 1)
    }

    private fun requestContactPermission() {
        requestPermissions(contactPermissions, Consta.getContactPermissionRequestCode())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only one permission is requested, so only the first grant result is checked; a denial
        // does nothing.
        if (requestCode == Consta.getContactPermissionRequestCode()) if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openContact()
        }
    }

    /**
     * Handles the contact picker result without checking the request or result codes; a cancelled
     * pick with no data returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        val contactUri = data.data
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        val contentResolver = requireContext().contentResolver
        val cursor = if (contactUri != null && contentResolver != null) {
            contentResolver.query(contactUri, projection, null, null, null)
        } else {
            null
        }
        // Only the first row of the picked contact is read, taking its number and display name.
        if (cursor != null && cursor.moveToFirst()) {
            val phoneIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val phoneNameIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            phoneNo = cursor.getString(phoneIndex)
            phoneName = cursor.getString(phoneNameIndex)
            // Only numbers accepted by the same validator used on submit fill the phone field and
            // are added to the history; others only show a toast.
            if (isAxisNumber(AppUtils.nullAsEmpty(phoneNo).orEmpty())) {
                requireView().findViewById<AppCompatEditText>(
                    R.id.et_phone_number
                ).setText(AppUtils.nullAsEmpty(phoneNo))

                saveContact(phoneName, phoneNo)
            } else {
                Toast.makeText(
                    requireActivity(), getString(R.string.not_axis_number),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The cursor is closed on every path, including when it had no rows.
        cursor?.close()
    }

    /**
     * Normalises the raw number with formatPhoneNumber before validating it.
     */
    private fun isAxisNumber(number: String): Boolean {
        return BooleanIntConverter.isValid(AppUtils.formatPhoneNumber(number))
    }

    /**
     * Clears and reloads so the append starts from the saved list: with two saved contacts the
     * list becomes three and all three are written back as JSON.
     */
    private fun saveContact(phoneName: String, phoneNo: String) {
        contactHistoryList.clear()
        loadContactHistory()

        contactHistoryList.add(ContactHistoryItem(phoneNo, phoneName))

        prefsViewModel.contactHistory = gson.toJson(contactHistoryList)

        // The list is non-empty at this point, so this call leaves it unchanged; the adapter built
        // next wraps the updated list, and the history dialog builds its own adapter when opened.
        loadContactHistory()
        contactHistoryAdapter = ContactHistoryAdapter(contactHistoryList)
        contactHistoryAdapter!!.notifyDataSetChanged()
    }

    /**
     * Rebuilt on each call with the click action bound to validateAndSubmit; only isEnabled
     * changes between calls.
     */
    private fun setUpButtonView(isActive: Boolean){
        val buttonView = requireView().findViewById<ButtonCV>(R.id.btnNext)
        buttonView.setupButton(
            onClick = {
                validateAndSubmit()
            },
            isEnabled = isActive,
            text = getString(R.string.lanjut)
        )
    }

    private val observeLoading = Observer<Boolean> {
        setLoadingState(this, it)
    }

    private val observeResponse = Observer<ResponsePackageBalance> { balance ->
        showPackages(balance)
    }

    /**
     * Any error that is not an HttpException, has an empty body, is not JSON or lacks
     * error_message throws inside the try and falls back to the global error message.
     */
    private val observeThrowable = Observer<Throwable> {
        try {
            val exception = it as HttpException
            val errorJsonString =
                exception.response()?.errorBody()?.string().orEmpty()
            val jsonObject = JSONObject(errorJsonString)

            showErrorDialog(
                requireContext(),
                jsonObject.getString("error_message")
            )
        } catch (e: Exception) {

            showErrorDialog(
                requireContext(),
                getString(R.string.error_message_global)
            )
        }
    }

    private fun loadIouHistory(){
        iouViewModel.getIouHistory()
    }

    /**
     * Builds a new adapter on every response, sorted by PackageBalanceSortComparator, so the click
     * listener is attached again each time.
     */
    private fun showPackages(response: ResponsePackageBalance) {

        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_package).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_package).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_package).adapter =
            SelectionReloadAdapter(
                requireContext(),
                requireActivity().application,
                response.package_balance.sortedWith(PackageBalanceSortComparator())
            )
        val listener = object :
            SelectionReloadAdapter.OnItemClickListener {
            override fun onItemClick(data: PackageBalance) {
                // The tapped package becomes the one submitReload later uses; selecting again
                // simply replaces it.
                packageBalanceViewModel.selectedBalance = data
                setUpButtonView(true)
                refreshAlert()
            }
        }
        (requireView().findViewById<RecyclerView>(R.id.rv_package).adapter as SelectionReloadAdapter).setOnItemClickListener(
            listener
        )
    }

    /**
     * The alert text is always set, but the view is shown only when the selected package has a
     * non-blank description.
     */
    private fun refreshAlert(){
        requireView().findViewById<AlertCV>(R.id.alertCv).setAlert(
            R.drawable.ic_bonus,
            packageBalanceViewModel.selectedBalance?.desc.orEmpty(),
            AlertType.SUCCESS,
            R.style.Body_Body2
        )
        requireView().findViewById<AlertCV>(R.id.alertCv).visibility = if (packageBalanceViewModel.selectedBalance?.desc.orEmpty().isNotBlank())
            View.VISIBLE else View.GONE
    }

    private fun trackPageDuration(activity: Activity, context: Context) {
        val endTime = System.currentTimeMillis()
        // Integer division drops the remainder, so 12500 ms is logged as "12".
        val timeSpent = (endTime - pageStartTime) / 1000

        firebaseHelper.logPageDuration(
            ConstaPageView.reloadPage(),
            ConstaPageView.reloadScreen(),
            ConstaPageView.reloadJourney(),
            "$timeSpent",
            activity,
            context
        )
    }

    /**
     * Orders packages by their sort field; compareValues places a null sort before any value, so
     * sort values 3, null and 1 end up as null, 1, 3.
     */
    class PackageBalanceSortComparator: java.util.Comparator<PackageBalance> {
        override fun compare(o1: PackageBalance?, o2: PackageBalance?): Int {
            return compareValues(o1?.sort, o2?.sort)
        }
    }

    /**
     * The from-reload flag is set before the null check, so it is set even when no package is
     * selected; without a selection nothing else happens.
     */
    private fun submitReload(phoneNumber: String) {
        homeViewModel.setFromReload(true)
        val packageSelected = packageBalanceViewModel.selectedBalance

        if (packageSelected != null){
            // Maps the balance package into the generic Package model, with the last two fields
            // left as empty strings.
            val selectedPackage = Package(
                packageSelected.desc,
                packageSelected.confirm_desc,
                packageSelected.exp,
                packageSelected.service_id,
                packageSelected.name,
                packageSelected.price,
                packageSelected.price_disc,
                packageSelected.type,
                "",
                ""
            )
            homeViewModel.setSelectedPackage(selectedPackage)
            homeViewModel.setPaymentPageData(
                PaymentPageData(
                price = if (AxisnetHelpers().getStatusTestingNewCluster() == "true") {
                    Consta.reloadTypeNewCluster()
                } else {
                    Consta.reloadType()
                },
                phone = phoneNumber,
                serviceId = selectedPackage.id,
                payment = selectedPackage))

            AnalyticsTracker.trackChooseNominal(sharedPreferencesHelper.getBrandName().orEmpty(), selectedPackage.price)

            AnalyticsTracker.trackFirebaseReloadBalance(
                CryptoTool.encode(AppUtils.nullAsEmpty(prefs.getMobileNumberDecrypted().orEmpty())).orEmpty(),
                AppUtils.getDeviceName(requireActivity()),
                AppUtils.nullAsEmpty(prefs.getMobileNumberDecrypted().orEmpty()).orEmpty()
                    .equals(AppUtils.nullAsEmpty(phoneNumber).orEmpty(), ignoreCase = true),
                AppUtils.nullAsEmpty(phoneNumber).orEmpty(),
                selectedPackage.id,
                selectedPackage.name,
                selectedPackage.price
            )

            EventLogger.logEvent(
                FirebaseEvents.getReloadBalanceEvent(),
                ReloadFragment::class.java.name
            )

            // Price, discount and reload flag are stored in Consta before navigating.
            Consta.setSelectedPrice(packageSelected.price.toString())
            Consta.setSelectedPriceDisc(packageSelected.price_disc.toString())

            Consta.setIsReload(true)
            navigate(ReloadFragmentDirections.actionActionReloadToPaymentMethodsFragment())
        }
    }

    private fun dismissContactDialog(contactHistoryDialog: BottomSheetDialog, view: View) {
        contactHistoryDialog.dismiss()
    }

    /**
     * Called from the history grid's click listener; the number is read from the tapped row's text
     * rather than from the list.
     */
    private fun onContactItemClick(
        contactHistoryList: GridView,
        fragment: ReloadFragment,
        contactHistoryDialog: BottomSheetDialog,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // GridView children are only the visible items
        val itemView = contactHistoryList.getChildAt(position - contactHistoryList.firstVisiblePosition)
        val contactNumber =
            itemView.findViewById<AppCompatTextView>(R.id.tv_contact_number).text.toString()

        val isNumberAxis =
            BooleanIntConverter.isValid(AppUtils.formatPhoneNumber(AppUtils.nullAsEmpty(contactNumber)))
        // Either way the dialog closes; an invalid number only shows a toast and leaves the phone
        // field unchanged.
        if (isNumberAxis) {
            fragment.requireView().findViewById<AppCompatEditText>(R.id.et_phone_number)
                .setText(
                    AppUtils.nullAsEmpty(
                        itemView.findViewById<AppCompatTextView>(
                            R.id.tv_contact_number
                        ).text.toString()
                    )
                )
            contactHistoryDialog.dismiss()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.bukan_nomor_axis),
                Toast.LENGTH_SHORT
            ).show()
            contactHistoryDialog.dismiss()
        }
    }

    /**
     * Reads the phone field at submit time, so typed, contact-picked and history-picked numbers
     * all go through the same check.
     */
    private fun validateAndSubmit() {
        val etPhoneNumber = requireView().findViewById<AppCompatEditText>(R.id.et_phone_number)
        val phone = etPhoneNumber.text?.toString().orEmpty()
        if (!BooleanIntConverter.isValid(AppUtils.formatPhoneNumber(AppUtils.nullAsEmpty(phone)))) {
            Toast.makeText(requireContext(), getString(R.string.bukan_nomor_axis), Toast.LENGTH_SHORT).show()
        } else {
            submitReload(phone)
        }
    }

    private fun showContactDialog() {
        val contactHistoryDialog = BottomSheetDialog(requireContext())

        //initializing layout
        val view = activity?.layoutInflater?.inflate(R.layout.dialog_reload, null) ?: return
        contactHistoryDialog.setContentView(view)
        contactHistoryDialog.show()

        val btnDialogReloadClose =
            contactHistoryDialog.findViewById<AppCompatImageView>(R.id.btnDialogReloadClose)
        val contactGridView = contactHistoryDialog.findViewById<GridView>(R.id.gvContact)
        // Reuses the in-memory history when it already has items, so contacts saved through
        // saveContact appear here.
        loadContactHistory()
        contactHistoryAdapter = ContactHistoryAdapter(contactHistoryList)

        contactGridView?.adapter = contactHistoryAdapter

        contactGridView?.setOnItemClickListener { parent, view, position, id ->
            onContactItemClick(
                contactGridView,
                this,
                contactHistoryDialog,
                parent,
                view,
                position,
                id
            )
        }

        // The close button only dismisses the dialog; the phone field is left as it was.
        btnDialogReloadClose?.setOnClickListener { dismissContactDialog(contactHistoryDialog, it) }
    }
}
