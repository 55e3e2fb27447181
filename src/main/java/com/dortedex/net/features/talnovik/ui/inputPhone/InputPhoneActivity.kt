/*
 * Collects a phone number to link the wallet passed in under "data", and submits it through
 * TalnovikViewModel. initUI sets up the view model and preferences, registers the observers, reads
 * the model and wires the number field. A tap on the link button shows the loading dialog and
 * posts the normalised number with the wallet's endpointLink. A response that carries an
 * activation link opens that link in a web view or a browser. An empty link or an error opens
 * TalnovikStatusActivity; once that page returns, this screen reports RESULT_OK and closes.
 */
package com.dortedex.net.features.talnovik.ui.inputPhone

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.dortedex.net.R
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.ui.status.TalnovikStatusActivity
import com.dortedex.net.features.talnovik.ui.webview.TalnovikWebviewActivity
import com.dortedex.net.features.talnovik.viewModels.TalnovikViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.features.talnovik.models.LinkEWalletRequest
import javax.inject.Inject
import com.dortedex.net.databinding.InputPhoneBinding

class InputPhoneActivity : BaseActivity() {

    companion object {
        /**
         * The link button is enabled only above this length: 6 characters keep it disabled, and 7
         * enable it.
         */
        private const val MIN_PHONE_LENGTH = 6
    }

    private val binding: InputPhoneBinding by lazy {
        InputPhoneBinding.inflate(layoutInflater)
    }

    private var model: TalnovikListResponse? = null

    /**
     * Set only by openStatusPage. Pages started by openWebViewPage bypass the launcher.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            onResult?.invoke(result)
        }

    @Inject
    lateinit var viewModel: TalnovikViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.apply {
            layoutLinkWallet.imgBackIcon.setOnClickListener(this@InputPhoneActivity)
            btnLinkWallet.setOnClickListener(this@InputPhoneActivity)
        }
    }

    override fun initUI() {
        // Assigned here before registerObserver reads viewModel, so the observers attach to this
        // instance.
        viewModel = TalnovikViewModel(application)
        prefs = SharedPreferencesHelper(this)
        registerObserver()
        processIntent(intent)
        renderView()
    }

    override fun onClick(v: View?) {
        binding.run {
            // Views are compared by identity with the bound ones, so only these two taps do
            // anything.
            when (v) {
                layoutLinkWallet.imgBackIcon -> {
                    dispatchBackPressed()
                }
                btnLinkWallet -> {
                    // Either observer in registerObserver hides the loading dialog again once a
                    // response or an error arrives.
                    showDialogLoading(true)
                    postLinkEWallet()
                }
            }
        }
    }

    private fun openStatusPage(status: Boolean, data: String) {
        val intent = Intent(this, TalnovikStatusActivity::class.java)
        // Both callers pass false for status, and is_link is always true.
        intent.putExtra("is_link", true)
        intent.putExtra("data", data)
        intent.putExtra("status", status)
        // Runs for whatever the status page returns, even a cancel, so this screen reports
        // RESULT_OK upward and closes. ConfirmationTnCActivity then closes too.
        onResult = {
            setResult(RESULT_OK)
            finish()
        }
        launcher.launch(intent)
    }

    private fun openWebViewPage(link: String) {
        // VERSION_CODES.N is API 24, so the in-app web view needs API 25 or higher; API 24 and
        // below use ACTION_VIEW.
        val intent: Intent
        // Newer devices open the link in-app, older ones hand it to an external viewer
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            intent = Intent(this, TalnovikWebviewActivity::class.java)
                .putExtra("activation_link", link)
                .putExtra("data", model)
        } else {
            intent = Intent()
            intent.action = "android.intent.action.VIEW";
            intent.data = Uri.parse(link)
        }
        // Started without the launcher, so neither page's result reaches onResult or closes this
        // screen.
        startActivity(intent)
    }

    private fun postLinkEWallet() {
        // Reads the field by id rather than through binding. If normalizeToLocal returns null, an
        // empty number is sent.
        val request = LinkEWalletRequest(
            Utils.normalizeToLocal(findViewById<AppCompatEditText>(R.id.tieMsisdn).text.toString()).orEmpty()
        )
        viewModel.apply {
            prefs.apply {
                // Both write one key, which the status page reads as the wallet's name: the name goes last.
                setEWalletName(model?.endpointLink ?: "")
                setWalletName(model?.name ?: "")
            }
            // An absent model sends an empty endpoint link, as with the names stored above.
            linkEWallet(
                link = model?.endpointLink ?: "",
                request = request
            )
        }
    }

    private fun processIntent(intent: Intent?) {
        model = intent?.extras?.let {
            it.getParcelableCompat(
                "data",
                TalnovikListResponse::class.java
            )
        }
    }

    private fun registerObserver() {
        viewModel.linkEWalletResponse.observe(this) {
            showDialogLoading(false)

            // Any non-empty activationLink takes the web route; a null response or an empty link
            // is treated as a failed link.
            if ((it?.activationLink?.length
                    ?: 0) > 0
            ) {
                openWebViewPage(it?.activationLink ?: "")
            } else {
                openStatusPage(false, model?.name ?: "")
            }

        }

        // Errors skip the link check and go straight to the failure status page.
        viewModel.errorlinkEWalletResponse.observe(this) {
            showDialogLoading(false)
            openStatusPage(false, model?.name ?: "")
        }
    }

    private fun renderView() {
        findViewById<TextView>(R.id.tv_label_link_wallet)?.let {
            it.text = getString(R.string.please_enter_sub, model?.name ?: "")
        }
        findViewById<AppCompatEditText>(R.id.tieMsisdn)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Recomputed on every edit, so deleting back to 6 characters disables the button
                // again.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    findViewById<AppCompatButton>(R.id.btn_link_wallet)?.let {
                        it.isEnabled = length > MIN_PHONE_LENGTH
                    }
                }

            })
        }
    }
}
