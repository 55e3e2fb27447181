/*
 * Shows the terms screen for the wallet passed in the launching intent under "data", and leads the
 * user on to phone entry. initUI reads that model once and fills the title, icon and bullet list
 * from it. The enable button opens a bottom sheet whose confirm step starts InputPhoneActivity
 * with the same model. When that activity returns RESULT_OK, this screen also returns RESULT_OK
 * and closes, so the result reaches whoever opened it.
 */
package com.dortedex.net.features.talnovik.ui.confirmation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.customViews.TnCBottomSheet
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.order.adapters.StringListAdapter
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ConfirmationTnCBinding

class ConfirmationTnCActivity : BaseActivity() {

    private val binding: ConfirmationTnCBinding by lazy {
        ConfirmationTnCBinding.inflate(layoutInflater)
    }
    /**
     * Stays null when the intent lacks "data". Every read then falls back to an empty string, so
     * the screen shows blank names rather than failing.
     */
    private var model: TalnovikListResponse? = null

    private var confirmDialog: TnCBottomSheet? = null
    /**
     * Set just before each launch and run by launcher on return, so the reaction to a result is
     * chosen by the code that started the activity.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null
    /**
     * Registered at construction, because the Activity Result API needs registration before the
     * activity starts.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            onResult?.invoke(result)
        }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun getContext(): Context = this

    override fun initListener() {
        binding.apply {
            btnBack.setOnClickListener(this@ConfirmationTnCActivity)
            layoutLinkWallet.imgBackIcon.setOnClickListener(this@ConfirmationTnCActivity)
            btnEnableLinkedWallet.setOnClickListener(this@ConfirmationTnCActivity)
        }
    }

    override fun initUI() {
        processIntent(intent)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // The arrow in the wallet layout is matched by resource id, and both back controls
            // share one action.
            binding.btnBack.id, R.id.img_back_icon -> {
                dispatchBackPressed()
            }
            R.id.btn_enable_linked_wallet -> {
                openConfirmDialog()
            }

        }
    }

    private fun initListTextAdapter(list: ArrayList<String>) {
        binding.apply {
            rvTnc.apply {
                adapter = StringListAdapter(
                    mContext = this@ConfirmationTnCActivity.mContext,
                    list = list
                )
                layoutManager = LinearLayoutManager(this@ConfirmationTnCActivity.mContext)
            }
        }
    }

    private fun initViewWithData() {
        binding.apply {
            layoutLinkWallet.apply {
                tvTxtNav.text = model?.name ?: ""
            }
            tvTitle.text = getString(R.string.title_tnc_talnovik, model?.name ?: "")
            // If loading the icon fails, Glide shows default_card instead.
            imgIconPayment.run {
                Glide.with(this@ConfirmationTnCActivity)
                    .load(model?.icon ?: "")
                    .error(R.drawable.default_card)
                    .into(this)
            }
            // The three terms bullets are fixed string resources, not data from the model.
            initListTextAdapter(
                arrayListOf(
                    getString(R.string.tnc_bullet_1),
                    getString(R.string.tnc_bullet_2),
                    getString(R.string.tnc_bullet_3),
                )
            )
        }
    }

    private fun openConfirmDialog() {
        confirmDialog = TnCBottomSheet.newInstance(
            titleText = getString(R.string.konfirmasi),
            headerText = getString(
                R.string.activate_wallet_sub,
                model?.name ?: ""
            ),
            bodyText = null,
            cbxText = null,
            shwCbx = false,
            btnText = getString(R.string.lanjut),
            spanText = "",
            urlImg = model?.icon ?: ""
        ).also {
            // Back presses and outside taps do not dismiss the sheet; confirming leads on to phone
            // entry.
            it.isCancelable = false
            it.setOnConfirmClick {
                openInsertPhonePage()
            }
        }
        // An empty handler, so link taps in the sheet do nothing here.
        confirmDialog?.setOnLinkClick {}
        confirmDialog?.show(supportFragmentManager, TnCBottomSheet::class.java.simpleName)
    }

    private fun openInsertPhonePage() {
        val intent = Intent(this, InputPhoneActivity::class.java)
        intent.putExtra("data", model)
        // A null result, or any result code other than RESULT_OK, leaves this screen open on the
        // terms.
        onResult = {
            if (it != null){
                if (it.resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        launcher.launch(intent)
    }

    /**
     * Called from initUI, so the views are filled after setContentView has attached the binding.
     */
    private fun processIntent(intent: Intent?) {
        intent?.let {
            model = intent.getParcelableExtraCompat(
                "data",
                TalnovikListResponse::class.java
            )
            initViewWithData()
        }
    }
}
