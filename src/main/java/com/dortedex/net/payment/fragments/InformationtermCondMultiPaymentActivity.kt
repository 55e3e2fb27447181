/*
 * Shows a static terms list for multi-payment. loadTermsData builds two PaymentInfoGroup entries
 * from string resources, initView hands them to an InfoAdapter on a vertical RecyclerView, and the
 * back and close buttons both finish the activity. initUI runs these steps in a fixed order
 * because initView reads infoList, which loadTermsData must assign first. Button taps go through
 * handler wrappers that bracket each action with Dynatrace enter/exit callbacks.
 */
package com.dortedex.net.payment.fragments

import adapters.InfoAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.databinding.InformationtermBinding
import com.dortedex.net.R
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.PaymentInfoGroup
import com.dortedex.net.payment.models.PaymentInfoItem
import com.dortedex.net.payment.models.PaymentOption
import com.dortedex.net.ui.BaseActivity
import com.dynatrace.android.callback.Callback
import decoration.WindowDecorationHelper
import javax.inject.Inject

class InformationtermCondMultiPaymentActivity : BaseActivity() {

    // region Dependencies
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    // endregion

    // region Local State
    // Static list built from string resources.
    private lateinit var infoList: ArrayList<PaymentInfoGroup>

    // Optional type extra passed via intent.
    private var intentType: String = ""
    // endregion

    // region UI
    private val binding by lazy { InformationtermBinding.inflate(layoutInflater) }

    /**
     * Created on first use in initView with an empty list; the items are added there, not through
     * the constructor.
     */
    private val infoAdapter by lazy {
        InfoAdapter(this@InformationtermCondMultiPaymentActivity, ArrayList())
    }
    // endregion

    override fun getContext(): Context = this

    /**
     * loadTermsData must run before initView: infoList is lateinit, so reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    override fun initUI() {
        loadTermsData()
        setupListeners()
        initView()
    }

    override fun initListener() {
        // Listeners registered in setupListeners() via initUI.
    }

    /**
     * Performs no action for any view; it only emits the paired callbacks.
     */
    override fun onClick(v: View) {
        // Click callbacks are routed directly from the setupListeners lambdas.
        Callback.onClick_ENTER(v)
        Callback.onClick_EXIT()
    }

    // region Setup

    override fun onCreateStuff() {
        // Reading binding.root inflates the layout on first access; every later use of binding,
        // here or in setupListeners and initView, gets the same instance.
        setContentView(binding.root)
        WindowDecorationHelper.setup(this)
    }

    /**
     * Builds two groups typed 1 and 2, each with five items; only the second item of each group
     * carries three options, indexed 0, 1 and 2. Calling it again replaces infoList with a new
     * list.
     */
    private fun loadTermsData() {
        // prefs is overwritten with a fresh helper here, so whatever was injected is replaced.
        prefs = SharedPreferencesHelper(this)
        // A missing "type" extra becomes an empty string rather than null.
        intentType = intent.getStringExtra("type") ?: ""

        // Both groups are static copy from string resources.
        infoList = arrayListOf(
            PaymentInfoGroup(
                title = getString(R.string.en_information_group_title),
                info = listOf(
                    PaymentInfoItem(title = getString(R.string.en_information_item_1_title)),
                    PaymentInfoItem(
                        title = getString(R.string.en_information_item_2_title),
                        options = listOf(
                            PaymentOption(title = getString(R.string.en_information_opt_1_title), 0),
                            PaymentOption(title = getString(R.string.en_information_opt_2_title), 1),
                            PaymentOption(title = getString(R.string.en_information_opt_3_title), 2),
                        ),
                    ),
                    PaymentInfoItem(title = getString(R.string.en_information_item_3_title)),
                    PaymentInfoItem(title = getString(R.string.en_information_item_4_title)),
                    PaymentInfoItem(title = getString(R.string.en_information_item_5_title)),
                ),
                type = 1,
            ),
            PaymentInfoGroup(
                title = getString(R.string.en_information_group_title_2),
                info = listOf(
                    PaymentInfoItem(title = getString(R.string.en_information_item_6_title)),
                    PaymentInfoItem(
                        title = getString(R.string.en_information_item_7_title),
                        options = listOf(
                            PaymentOption(title = getString(R.string.en_information_opt_4_title), 0),
                            PaymentOption(title = getString(R.string.en_information_opt_5_title), 1),
                            PaymentOption(title = getString(R.string.en_information_opt_6_title), 2),
                        ),
                    ),
                    PaymentInfoItem(title = getString(R.string.en_information_item_8_title)),
                    PaymentInfoItem(title = getString(R.string.en_information_item_9_title)),
                    PaymentInfoItem(title = getString(R.string.en_information_item_10_title)),
                ),
                type = 2,
            ),
        )
    }

    /**
     * Each button gets its own instrumented handler, and both handlers end in finish().
     */
    private fun setupListeners() {
        binding.btnBack.setOnClickListener { handleBackClick(it) }
        binding.btnClose.setOnClickListener { handleCloseClick(it) }
    }

    private fun initView() {
        infoAdapter.apply {
            // clear() runs before addItems, so a repeated initView shows the two groups once, not
            // twice.
            clear()
            addItems(infoList)
            // An empty object compiles only because the Listener interface gives its members
            // default bodies; no adapter callback is handled here.
            setListener(object : InfoAdapter.Listener {})
        }

        binding.rvInfo.apply {
            layoutManager = LinearLayoutManager(this@InformationtermCondMultiPaymentActivity)
            adapter = infoAdapter
        }
    }

    // endregion

    // region Actions

    private fun onBackClick(view: View) {
        // Dismiss this activity back to the previous screen.
        finish()
    }

    private fun onCloseClick(view: View) {
        // Dismiss this activity back to the previous screen.
        finish()
    }

    // endregion

    // region Instrumented click handlers
    // Dynatrace click callbacks around the actions.
    private fun handleBackClick(view: View) {
        Callback.onClick_ENTER(view)
        try { onBackClick(view) } finally { Callback.onClick_EXIT() }
    }

    /**
     * The finally block emits onClick_EXIT even if finish() throws, so each ENTER stays matched.
     */
    private fun handleCloseClick(view: View) {
        Callback.onClick_ENTER(view)
        try { onCloseClick(view) } finally { Callback.onClick_EXIT() }
    }
    // endregion
}
