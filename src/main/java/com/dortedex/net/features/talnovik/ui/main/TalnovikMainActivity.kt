/*
 * Shows the user's e-wallets in two lists, linked and unlinked, and lets them link one through a
 * terms confirmation screen or unlink one after a bottom-sheet confirmation. initUI sets
 * everything up on creation and again on every restart: it handles an activation link from the
 * intent, registers view-model observers, builds both adapters and requests the wallet list. The
 * observers turn each result into list updates, an error view or a status page. Child screens open
 * through one shared launcher, and the onResult callback is set just before each launch so any
 * result reloads the list.
 */
package com.dortedex.net.features.talnovik.ui.main

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.customViews.ConfirmationBottomSheet
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.talnovik.adapters.TalnovikAdapter
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.ui.confirmation.ConfirmationTnCActivity
import com.dortedex.net.features.talnovik.ui.status.TalnovikStatusActivity
import com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import decoration.WindowDecorationHelper
import javax.inject.Inject
import com.dortedex.net.databinding.TokenisasiMainBinding

class TalnovikMainActivity : BaseActivity() {

    /**
     * Inflated on first use, which is setContentView in onCreateStuff, so every later binding
     * access reaches the views on screen.
     */
    private val binding by lazy {
        TokenisasiMainBinding.inflate(layoutInflater)
    }

    private var connectedAdapter: TalnovikAdapter? = null
    private var unConnectedAdapter: TalnovikAdapter? = null
    private var disconnectDialog: ConfirmationBottomSheet? = null
    /**
     * Set by unlinkEWallet before the request and read by both unlink observers, which pass it to
     * the status page.
     */
    private var unlinkName: String = ""

    /**
     * Replaced right before each launch; both launch sites set it to reload the wallet list.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult?.invoke(result)
    }


    @Inject lateinit var viewModel: TalnovikViewModel
    @Inject lateinit var prefs: SharedPreferencesHelper

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    /**
     * Runs from onCreate and again from onRestart, so observers and adapters are set up again on
     * each return to this screen.
     */
    override fun initUI() {
        loadWindowDecorationView()
        viewModel = TalnovikViewModel(application)
        // Must be assigned before processIntent, which reads and then clears the stored wallet
        // names.
        prefs = SharedPreferencesHelper(this)
        processIntent(intent)
        registerObserver()
        renderView()
        loadEWallets()
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyDecoration(this)
    }

    private fun renderView() {
        connectedAdapter = TalnovikAdapter(this, arrayListOf()) { item -> item?.let { onItemClick(it) } }
        unConnectedAdapter = TalnovikAdapter(this, arrayListOf()) { item -> item?.let { onItemClick(it) } }
        binding.connectedRv.layoutManager = LinearLayoutManager(binding.connectedRv.context, LinearLayoutManager.VERTICAL, false)
        binding.connectedRv.adapter = connectedAdapter
        binding.unConnectedRv.layoutManager = LinearLayoutManager(binding.unConnectedRv.context, LinearLayoutManager.VERTICAL, false)
        binding.unConnectedRv.adapter = unConnectedAdapter
        setToolbarView()
    }

    private fun processIntent(intent: Intent?) {
        if (intent != null) {
            // An empty or missing extra skips the link handling, but clearPref below still runs.
            if (intent.getStringExtra("activation_link")?.isNotEmpty() == true) {
                val link = intent.getStringExtra("activation_link")?.let { Uri.parse(it) }
                val url = link.toString()
                // Takes the first callback parameter found. For example,
                // ?linked_account_token_id=abc gives "abc"; with only success=TRUE it gives
                // "TRUE"; with success=false it gives null.
                val queryParam = link?.getQueryParameter(XENDIT_CALLBACK)
                val callBack = if (link != null && queryParam != null) {
                    queryParam
                } else {
                    link?.getQueryParameter(MIDTRANS_CALLBACK)?.takeIf { it.equals(TRUE, true) }
                }
                // Removed so a later initUI from onRestart, which reuses the same intent, does not
                // open the status page a second time.
                intent.removeExtra("activation_link")
                debuggingCheck(url, callBack)
                loadEWallets()
            }
        }
        // Runs after debuggingCheck has read the e-wallet name for the status page; clearing first
        // would send an empty name.
        clearPref()
    }

    private fun clearPref() {
        prefs.setWalletName("")
        prefs.setEWalletName("")
    }

    private var isSuccess = false
    private fun debuggingCheck(url: String, queryParam: String?) {
        // Any non-empty value counts as success. For example, "abc" gives true and null gives
        // false.
        isSuccess = !queryParam.isNullOrEmpty() || queryParam.equals(TRUE, true)

        // routeReceiver is true here to mark a status page for a linking result; the unlink
        // observers pass false.
        openStatusPage(isSuccess,true,prefs.getEWalletName())
    }

    private fun isSandBoxMidtrans(url: String) : Boolean {
        return url.contains(URL_MIDTRANS_SANDBOX)
    }

    private fun setToolbarView() {
        binding.toolbar.title.text = getString(R.string.title_talnovik)
    }

    private fun loadEWallets() {
        // The shimmer stays up until the list observer or the error observer hides it.
        showLoadingLayout(true)
        viewModel.getEWallets()
    }

    override fun onRestart() {
        super.onRestart()
        initUI()
    }

    private fun openConnectPage(item: TalnovikListResponse) {
        val intent = Intent(this, ConfirmationTnCActivity::class.java)
        intent.putExtra("data", item)
        onResult = { loadEWallets() }
        launcher.launch(intent)
    }

    private fun openStatusPage(isSuccess: Boolean, routeReceiver: Boolean, walletName: String?) {
        val intent = Intent(this, TalnovikStatusActivity::class.java)
        intent.putExtra("is_link", routeReceiver)
        intent.putExtra("data", walletName)
        intent.putExtra("status", isSuccess)
        onResult = { loadEWallets() }
        launcher.launch(intent)
    }

    private fun onItemClick(item: TalnovikListResponse) {
        // A null isLinked is treated as unlinked and opens the connect page.
        if (item.isLinked == true ) {
            showDisconnectDialog(item)
        } else { openConnectPage(item) }
    }

    private fun showDisconnectDialog(item: TalnovikListResponse) {
        val title = getString(R.string.title_disconnect_talnovik, item.name.orEmpty())
        val message = getString(R.string.subtitle_disconnect_talnovik, item.name.orEmpty())
        val icon = item.icon
        val primaryButton = getString(R.string.disconnect)
        val secondaryButton = getString(R.string.cancel)
        // isIcon is true when the item has no icon text.
        val isOriginalImage = item.icon.isNullOrBlank()

        val sheet = ConfirmationBottomSheet.newInstance(
            headerText = title,
            bodyText = message,
            icon = R.drawable.image_disconnect_confirmation,
            illustration = icon,
            redText = primaryButton,
            greenText = secondaryButton,
            isIcon = isOriginalImage
        )

        // The red button is the disconnect action. Null endpoint or name values are sent on as
        // empty strings.
        sheet.setRedButtonAction {
            sheet.dismiss()
            unlinkEWallet(item.endpointUnlink.orEmpty(), item.name.orEmpty())
        }
        sheet.setGreenButtonAction {
            sheet.dismiss()
        }
        sheet.show(supportFragmentManager, ConfirmationBottomSheet::class.java.name)
        disconnectDialog = sheet
    }

    private fun registerObserver() {
        viewModel.connectedEWallet.observe(this) { connectedEWallet ->
            showLoadingLayout(false)
            with(ViewVisibilityHelper) { binding.errorView.hide() }

            setConnectedAdapter(
                connectedEWallet.filter { it.isLinked == true }
                    .let { list ->
                        ArrayList(list)
                    }
            )
            setUnConnectedAdapter(
                connectedEWallet.filter { it.isLinked == false }
                    .let { list ->
                        ArrayList(list)
                    }
            )
        }
        viewModel.errorConnectedEWallet.observe(this) {
            showLoadingLayout(false)
            setErrorView(it)
        }

        viewModel.unlinkEWalletResponse.observe(this) {
            showDialogLoading(false)
            // The status is compared case-insensitively. A null response fails the check and opens
            // the failure page.
            if (it?.status.equals(SUCCESS, true)) {
                openStatusPage(true, false, unlinkName)
            } else {
                openStatusPage(false, false, unlinkName)
            }
            // The list reloads after any unlink response; the error observer below does not reload
            // it.
            loadEWallets()
        }
        viewModel.errorUnlinkEWalletResponse.observe(this) {
            showDialogLoading(false)
            openStatusPage(false, false, unlinkName)
        }
    }

    private fun setConnectedAdapter(data: ArrayList<TalnovikListResponse>) {
        // An empty list hides the header and the list. Otherwise only the header is shown here,
        // since showLoadingLayout(false) in the observer has already made the list visible.
        if (data.size == 0) {
            with(ViewVisibilityHelper) {
                binding.connectedRv.hide()
                binding.connectedTv.hide()
            }
        } else {
            with(ViewVisibilityHelper) {
                binding.connectedTv.show()
            }
        }
        connectedAdapter?.setNewItems(data)
    }

    private fun setUnConnectedAdapter(data: ArrayList<TalnovikListResponse>) {
        if (data.size == 0) {
            with(ViewVisibilityHelper) {
                binding.unConnectedRv.hide()
                binding.unConnectedTv.hide()
            }
        } else {
            with(ViewVisibilityHelper) {
                binding.unConnectedTv.show()
            }
        }
        unConnectedAdapter?.setNewItems(data)
    }

    private fun showLoadingLayout(status: Boolean) {
        // The shimmers and the lists always take opposite visibility.
        binding.shimmerConnectedLayout.visibility = if (status) View.VISIBLE else View.GONE
        binding.shimmerUnConnectedLayout.visibility = if (status) View.VISIBLE else View.GONE
        binding.connectedRv.visibility = if (status) View.GONE else View.VISIBLE
        binding.unConnectedRv.visibility = if (status) View.GONE else View.VISIBLE
    }

    private fun setErrorView(message: String?) {
        // Title and button are blanked. If the message is null, a stock string resource is used.
        binding.errorView.setErrorTitle("")
        binding.errorView.setButton("")
        binding.errorView.setErrorMessage(message ?: getString(R.string.sepertinya_ada_kesalahan_koneksi))
        binding.errorView.setErrorImage(R.drawable.ic_something_went_wrong)
        with(ViewVisibilityHelper) {
            binding.errorView.show()
            binding.connectedTv.hide()
            binding.unConnectedTv.hide()
        }
    }

    /**
     * Records the name first so the response observers can report which wallet was unlinked.
     */
    internal fun unlinkEWallet(endpoint: String, name: String) {
        unlinkName = name
        showDialogLoading(true)
        viewModel.unlinkEWallet(endpoint)
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.toolbar.backButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the toolbar back button is handled; clicks from other views do nothing.
        when (v) {
            binding.toolbar.backButton -> {
                dispatchBackPressed()
            }
        }
    }

    companion object {
        /**
         * Matched case-insensitively against an unlink response status. MIDTRANS_CALLBACK holds
         * the same text but is used as a query parameter name.
         */
        private const val SUCCESS = "success"
        private const val XENDIT_CALLBACK = "linked_account_token_id"
        private const val MIDTRANS_CALLBACK = "success"

        private const val URL_MIDTRANS_SANDBOX = "sandbox.midtrans.com"
        private const val TRUE = "true"

    }

}
