/*
 * Runs a multi-step payment flow in one container view, where a shared PaymentViewModel holds the
 * current step. start launches it for a result with a PaymentType and an optional MenuModel, and
 * onCreate hands both to the view model. On first creation only, onCreate also picks the first
 * step from the type. Forward moves go through the step observer and replaceFragment, which pushes
 * every step except PHONE onto the back stack. Back moves pop that stack, and a listener maps the
 * shown fragment back to its step to restore currentStep and the toolbar.
 */
package com.dortedex.net.ui.payment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.transition.Fade
import android.transition.Slide
import android.view.View
import com.dortedex.net.AppFeatures
import com.dortedex.net.R
import com.dortedex.net.utils.Tracker
import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.viewmodel.PaymentViewModel
import kotlinx.android.synthetic.main.activity_payment.*

class PaymentActivity: BaseActivity() {

    private val paymentViewModel by lazy { ViewModelProviders.of(this).get(PaymentViewModel::class.java) }
    // Last step shown, set by replaceFragment and the back stack listener; onBackPressed reads it
    // to close the flow on the receipt.
    private var currentStep: PaymentViewModel.PaymentStep? = null
    private lateinit var paymentType: PaymentType

    companion object {
        private val requestCode = 911
        /**
         * Returns the same code that start launches with, so a caller can match the result to this
         * activity.
         */
        fun getRequestCode() = requestCode

        fun start(source: Activity, type: PaymentType, item: MenuModel?){
            val intent = Intent(source, PaymentActivity::class.java)
            val bundle = Bundle()
            // The type travels in a Bundle and the item as a direct extra; both end up in the same
            // intent extras, and item may be null.
            bundle.putSerializable("type", type)
            intent.putExtra("item", item)
            intent.putExtras(bundle)
            source.startActivityForResult(intent, getRequestCode())
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "PAYMENT START")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        val intent = this.intent
        paymentType = (intent.extras.getSerializable("type") as PaymentType)
        setSupportActionBar(vToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        vToolbar.setNavigationOnClickListener { onBackPressed() }
        // Back navigation does not pass through the step observer, so this listener re-derives the
        // step from the fragment now in the container. If the container is empty or holds an
        // unknown fragment, nothing changes.
        supportFragmentManager.addOnBackStackChangedListener {
            val shownStep = stepOf(supportFragmentManager.findFragmentById(R.id.vFrameBuyPackage))
                    ?: return@addOnBackStackChangedListener
            currentStep = shownStep
            updateToolbar(shownStep)
        }

        paymentViewModel.apply {
            setMenuModel(intent?.getParcelableExtra<MenuModel>("item"))
            setPaymentType(paymentType)
            // The start step is set only on first creation, so a recreated activity keeps the step
            // the view model already holds. For example, CLAIMSTAMP starts at CONFIRM, TOP_UP
            // starts at TOP_UP, and UNSELECT or PACKAGE fall through to PHONE.
            if (savedInstanceState == null) {
                when(paymentType){
                    PaymentType.CLAIMSTAMP, PaymentType.CLAIMGIGAHUNT -> setStep(PaymentViewModel.PaymentStep.CONFIRM)
                    PaymentType.TOP_UP -> setStep(PaymentViewModel.PaymentStep.TOP_UP)
                    else -> { setStep(PaymentViewModel.PaymentStep.PHONE) }
                }
            }

            // Each step value delivered here creates a fresh fragment. This when is a statement,
            // so a new PaymentStep with no branch here would be ignored without error.
            getStep().observe(this@PaymentActivity, Observer { step ->
                if (step == null) return@Observer
                when (step) {
                    PaymentViewModel.PaymentStep.PHONE -> {
                        val fragment = PhoneFragment()
                        fragment.setViewModel(paymentViewModel)
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.CONFIRM -> {
                        val fragment = ConfirmFragment()
                        fragment.setViewModel(paymentViewModel)
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.PAYMENT_METHOD -> {
                        val fragment = PaymentMethodFragment()
                        fragment.setViewModel(paymentViewModel)
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.RECEIPT -> {
                        val fragment = ReceiptFragment()
                        fragment.setViewModel(paymentViewModel)
                        replaceFragment(fragment, step)
                    }
                    // The top-up, credit card and XL Tunai PIN fragments are built through
                    // newInstance and, unlike the other steps, are not given the view model here.
                    PaymentViewModel.PaymentStep.TOP_UP -> {
                        val fragment = TopUpFragment.newInstance()
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.CC_INFO -> {
                        val fragment = CreditCardInfoFragment.newInstance()
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.XL_TUNAI_PIN -> {
                        val fragment = XlTunaiPinFragment.newInstance()
                        replaceFragment(fragment, step)
                    }
                    PaymentViewModel.PaymentStep.ALPHABILL_PAYMENT -> {
                        val fragment = AlphabillPaymentFragment()
                        fragment.setViewModel(paymentViewModel)
                        // preparePayment runs before getPaymentData is read, and that data is set
                        // on the fragment before the fragment is committed.
                        paymentViewModel.preparePayment()
                        fragment.setPaymentData(paymentViewModel.getPaymentData())
                        replaceFragment(fragment, step)
                    }
                }
            })
        }
    }

    // Reverses the observer's mapping after back stack changes; returns null for any other
    // fragment or an empty container.
    private fun stepOf(fragment: Fragment?): PaymentViewModel.PaymentStep? = when (fragment) {
        is PhoneFragment -> PaymentViewModel.PaymentStep.PHONE
        is ConfirmFragment -> PaymentViewModel.PaymentStep.CONFIRM
        is PaymentMethodFragment -> PaymentViewModel.PaymentStep.PAYMENT_METHOD
        is ReceiptFragment -> PaymentViewModel.PaymentStep.RECEIPT
        is TopUpFragment -> PaymentViewModel.PaymentStep.TOP_UP
        is CreditCardInfoFragment -> PaymentViewModel.PaymentStep.CC_INFO
        is XlTunaiPinFragment -> PaymentViewModel.PaymentStep.XL_TUNAI_PIN
        is AlphabillPaymentFragment -> PaymentViewModel.PaymentStep.ALPHABILL_PAYMENT
        else -> null
    }

    private fun updateToolbar(step: PaymentViewModel.PaymentStep){
        // This when is used as an expression, so it must cover every PaymentStep; adding a step
        // fails to compile until the step gets a title here.
        val stepName = when(step) {
            PaymentViewModel.PaymentStep.PHONE -> "MASUKKAN NOMOR"
            PaymentViewModel.PaymentStep.CONFIRM,
            PaymentViewModel.PaymentStep.ALPHABILL_PAYMENT-> "KONFIRMASI"
            PaymentViewModel.PaymentStep.PAYMENT_METHOD -> "PILIH METODE PEMBAYARAN"
            PaymentViewModel.PaymentStep.RECEIPT -> ""
            PaymentViewModel.PaymentStep.TOP_UP -> "TOP UP"
            PaymentViewModel.PaymentStep.CC_INFO -> "INFORMASI KARTU KREDIT"
            PaymentViewModel.PaymentStep.XL_TUNAI_PIN -> "XL TUNAI PIN"
        }
        vToolbarTitle.text = stepName
        // The receipt and Alphabill payment steps hide the toolbar entirely, while every other
        // step shows it.
        vToolbar.visibility = if (step == PaymentViewModel.PaymentStep.RECEIPT ||
            step == PaymentViewModel.PaymentStep.ALPHABILL_PAYMENT) View.GONE else View.VISIBLE
    }

    private fun replaceFragment(fragment: Fragment, step: PaymentViewModel.PaymentStep) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.vFrameBuyPackage)
        val transaction = supportFragmentManager.beginTransaction()
        currentStep = step
        // With the feature flag on, framework transitions are set on the outgoing and incoming
        // fragments; otherwise resource animations cover both push and pop.
        if (AppFeatures.isEnabled()) {
            currentFragment?.apply {
                exitTransition = Fade()
            }
            fragment.apply {
                enterTransition = Slide()
                returnTransition = Slide()
                reenterTransition = Slide()
                allowEnterTransitionOverlap = true
                allowReturnTransitionOverlap = true
            }
        } else
            transaction.setCustomAnimations(R.anim.enter_from_right,
                    R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        // Entering the phone step clears the whole back stack
        if (step == PaymentViewModel.PaymentStep.PHONE)
            // Popping with a null name and the INCLUSIVE flag removes every back stack entry. This
            // transaction is not added to the stack, so the phone fragment becomes the root with
            // no earlier step behind it.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        else
            transaction.addToBackStack(null)
        transaction.replace(R.id.vFrameBuyPackage, fragment)
        transaction.commit()
        // The toolbar is set at once here; the back stack listener may set it again for the same
        // step once the transaction runs.
        updateToolbar(step)
    }

    override fun onBackPressed() {
        // When only one fragment is held, or on the receipt step, back closes the whole activity
        // instead of returning to an earlier step.
        if (supportFragmentManager.fragments.size == 1)
            finish()
        else if (currentStep == PaymentViewModel.PaymentStep.RECEIPT)
            finish()
        else {
            if((supportFragmentManager.fragments as Any?) != AlphabillPaymentFragment::class.java)
            // The toolbar is shown before popping because the receipt and Alphabill steps hide it.
            // The back stack listener then applies the title for the step that comes back.
            vToolbar.visibility = View.VISIBLE
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The intent usage type.
     */
    enum class PaymentType {
        UNSELECT,
        TOP_UP,
        CLAIMGIGAHUNT,
        PACKAGE,
        BUYSTAMP,
        CLAIMSTAMP,
        CLAIMAIGO,
        CLAIMSURPRIZE,
        PACKAGE_UPSELL
    }

}
