/*
 * Shows the user's loan balance and history screen. Data flows from the view model's history
 * LiveData through consumeData. That step stores eligibility in preferences, sends tracking
 * attributes, fills the balance views and rebuilds two history fragments for a tabbed ViewPager.
 * The info screen is launched through a single result launcher, and the onResult callback decides
 * whether history is fetched again afterwards. Setup in render must run in order: inject before
 * the view model is first touched, read the intent before initView decides whether to show the
 * info screen, and register the observer before fetching.
 */
package com.dortedex.net.features.iou.ui

import app.data.model2.IouHistoryModel as IouHistoryResponse
import analytics.IouAnalytics
import navigation.CompassNavigator
import viewutils.ViewVisibilityHelper
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.iou.adapters.IouPagerAdapter
import com.dortedex.net.features.iou.fragments.HistoryPulsaDaruratFragment
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.IouMainBinding

class IouMainActivity: CoreActivity() {

    /**
     * Replaced on every moveToInfo call, so only the most recent callback handles the next result
     * from the launcher.
     */
    private var onResult : ((ActivityResult?) -> Unit)? = null
    private val binding: IouMainBinding by lazy {
        IouMainBinding.inflate(layoutInflater)
    }
    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result: ActivityResult? ->
        onResult?.invoke(result)
    }

    /**
     * Order matters: index 0 holds loan history and index 1 holds transaction history, matching
     * the titles array used for tab labels.
     */
    private val fragments = ArrayList<HistoryPulsaDaruratFragment>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: IouViewModel by viewModels{
        viewModelFactory
    }

    private var prefs: SharedPreferencesHelper? = null
    private var isIouPayment : Boolean = false
    private var tabMediator: TabLayoutMediator? = null

    fun fetchData() {
        viewModel.getIouHistory()
    }

    /**
     * inject must precede registerObserver and fetchData, because the lazy viewModel delegate
     * reads viewModelFactory on first access.
     */
    override fun render() = launch(Dispatchers.Main) {
        setContentView(binding.root)

        viewComponent.inject(this@IouMainActivity)
        initToolbar()
        loadWindowDecorationView()

        initDependencies()
        processIntent()
        registerObserver()

        initView()
    }

    private fun initDependencies() {
        prefs = SharedPreferencesHelper(context = this)
    }

    private fun initToolbar() {
        binding.toolbar.setToolbarTitle(getString(R.string.pulsa_siaga))
        binding.toolbar.setLeftIcon {
            this@IouMainActivity.dispatchBackPressed()
        }
        binding.toolbar.setRightIcon {
            moveToInfo()
        }
    }

    private fun initView() {
        loadButtonCreditView()
        // A missing prefs counts as already agreed. Not having agreed, or arriving with the
        // payment flag set, opens the info screen instead of fetching, and the fetch happens when
        // that screen returns.
        if (!(prefs?.isAgreedIou() ?: true) || isIouPayment) {
            showDialogLoading(false)
            moveToInfo(true)
            return
        }
        fetchData()
    }

    private fun loadButtonCreditView() {
        binding.creditIouBtn.setup(text = getString(R.string.action_loan)) {
            moveToDenomList()
        }
    }

    private fun loadWindowDecorationView(){
        WindowDecorationHelper.applyTo(this@IouMainActivity)
    }

    private fun moveToDenomList(){
        val intent = Intent(this, IouDenomListActivity::class.java)
        startActivity(intent)
    }

    private fun moveToInfo(isFirstTime: Boolean = false) {

        // With isFirstTime true, history is fetched whatever the result code is. When opened from
        // the toolbar icon, history is fetched only on RESULT_OK.
        onResult = {
            if(isFirstTime || it?.resultCode == Activity.RESULT_OK){
                fetchData()
            }
        }

        val intent = Intent(this, IouInfoActivity::class.java)
        launcher.launch(intent)
    }

    private fun moveToTopUpBalance() {
        CompassNavigator.navigate(this@IouMainActivity, compass.openTopUpBalance())
    }

    private fun processIntent() {
        isIouPayment = intent.getBooleanExtra("tnc_iou_payment", false)
    }

    private fun registerObserver() {
        viewModel.getHistoryData().observe(this@IouMainActivity) {
            when(it){
                is Resource.Loading -> showDialogLoading(true)
                is Resource.Success -> {
                    showDialogLoading(false)
                    consumeData(it.data)
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(this@IouMainActivity)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    showErrorMessage(it.throwable.message)
                }
                else -> Unit
            }
        }
    }

    private fun consumeData(data: IouHistoryResponse?) {
        // A null payload does nothing further; the loading dialog was already hidden by the
        // observer.
        if (data != null) {
            // Must run before trackOpenIou, which reads back the eligible denomination stored
            // here.
            setSharedPrefIou(data)

            checkIOUHistory(data.balance, data.totalLoan)
            trackOpenIou(data)

            setView(data = data)

            // Cleared first so repeated successes replace both tabs instead of appending more.
            fragments.clear()
            fragments.add(HistoryPulsaDaruratFragment.getInstance(Gson().toJson(data.loanHistory)))
            fragments.add(HistoryPulsaDaruratFragment.getInstance(Gson().toJson(data.transactionHistory)))
            setViewPager()
        }
    }

    private fun setView(data: IouHistoryResponse) {
        binding.balanceTxt.text = data.balance.ifEmpty { getString(R.string.rp_0) }
        // Hidden up front so a card shown for an earlier response disappears unless this response
        // has an alert to show.
        ViewVisibilityHelper.hide(binding.billCard)
        if (data.totalLoan.isEmpty()) {
            binding.totalLoanTxt.text = getString(R.string.iou_total_loan_txt, getString(R.string.rp_0))
            ViewVisibilityHelper.hide(binding.adminFeeNotIncludedTxt)
        } else {
            binding.totalLoanTxt.text = getString(R.string.iou_total_loan_txt, data.totalLoan)
            ViewVisibilityHelper.show(binding.adminFeeNotIncludedTxt)
            // The bill card appears only when there is an outstanding total loan and the alert
            // carries a description.
            if (data.alert.description.isNotEmpty()) {
                setBillCard(data.alert.description, data.alert.icon)
            }
        }
        binding.creditIouBtn.setEnable(data.isEligible)
    }

    private fun setSharedPrefIou(data: IouHistoryResponse) {
        prefs?.setIOUEligibleDenom(IouAnalytics.getIouEligibleDenom(data.balance,data.totalLoan))
        prefs?.setIsEligibleIou(data.isEligible)
    }

    private fun setBillCard(description: String, icon: String) {
        binding.billCard.apply {
            setTitle(description)
            setIcon(icon)
            setButton { moveToTopUpBalance() }
            ViewVisibilityHelper.show(this)
        }
    }

    private fun showErrorMessage(message: String?) {
        var mMessage = message
        // Null or empty messages fall back to the generic string, so mMessage is non-null at the
        // `!!` below.
        if (message.isNullOrEmpty()) mMessage = getString(R.string.something_went_wrong)
        Utils.showNotificationPopup(
            applicationContext = this,
            viewContainer = binding.root,
            msg = mMessage!!,
            img = resources.getResourceEntryName(R.drawable.ic_danger),
            type = Consta.popupStyle()
        )
    }

    private fun setViewPager() {
        // Skipped after onSaveInstanceState, because attaching a new fragment adapter then could
        // trigger a fragment transaction after state is saved.
        if(!supportFragmentManager.isStateSaved){
            val adapter = IouPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                fragments = fragments
            )
            binding.iouMainVp.adapter = adapter
            // The previous mediator is detached so the tab layout is never bound to the pager by
            // two mediators.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.iouTl, binding.iouMainVp) { tab, position ->
                tab.text = titles[position]
            }.also { it.attach() }
            binding.iouMainVp.isUserInputEnabled = true
        }
    }


    private fun checkIOUHistory(
        balance: String,
        totalLoan: String
    ){
        // Both amounts are lowercased before parsing. As an example, if they parse to 5000 and
        // 10000, the tracked total is 15000, with the balance passed as repaymentCount and the
        // loan as borrowedCount.
        val parsedBalance = Utils.parsePriceToInt(balance.lowercase())
        val parsedTotalLoan = Utils.parsePriceToInt(totalLoan.lowercase())
        val totalLoanDenom = parsedBalance + parsedTotalLoan
        trackIOUAttribute(
            totalLoan = totalLoanDenom,
            repaymentCount = parsedBalance,
            borrowedCount = parsedTotalLoan
        )
    }

    private fun trackIOUAttribute(totalLoan: Int, repaymentCount: Int, borrowedCount: Int) {
        MoeUserAttributes.trackIouDenominations(totalLoan,repaymentCount,borrowedCount)
    }

    private fun trackOpenIou(data:IouHistoryResponse?) {
        if(prefs != null){
            // The first-time flag is read before it is cleared below, so only the first successful
            // load reports it as first time.
            IouAnalytics.trackOpenIou(
                isFirstTime = PriceFormatter.formatBoolean(prefs!!.isFirstTimeMainIou()),
                incomingSrc = prefs!!.getIOUSource(),
                isEligible = PriceFormatter.formatBoolean(data?.isEligible),
                eligibleDenomQty = PriceFormatter.formatInt(prefs!!.getIOUEligibleDenom())
            )

            // Runs on every successful load, so later loads report false even across app restarts,
            // since the value lives in preferences.
            prefs!!.setFirstTimeMainIou(isFirstTime = false)
        }
    }

    companion object{
        /**
         * PEMINJAMAN and PEMBAYARAN are compile-time constants that are inlined, so declaring them
         * after this array still yields both strings.
         */
        val titles = arrayOf(PEMINJAMAN, PEMBAYARAN)

        private const val PEMINJAMAN = "Peminjaman"
        private const val PEMBAYARAN = "Pembayaran"
    }
}
