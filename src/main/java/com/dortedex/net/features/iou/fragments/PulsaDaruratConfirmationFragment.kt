/*
 * Shows a confirmation screen for an IOU transaction built from navigation arguments, makes the
 * user tick an agreement, then posts an encoded request and reacts to its outcome. initUI creates
 * the view model and preferences helper, initListener routes clicks to onClick, and
 * onActivityCreated fills the views, attaches the observer and handles back presses. The submit
 * button calls IouViewModel.postIouTransaction, whose UI state LiveData then drives the loader,
 * navigation to the receipt screen, a forced logout or an error toast. The same arguments feed the
 * displayed values, the request, the receipt action and tracking.
 */
package com.dortedex.net.features.iou.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponentImpl
import application.ApplicationModule
import com.dortedex.net.config.UIState
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import utils.AppUtils
import iourequest.IouTransactionRequest
import com.dortedex.net.features.iou.trackers.IouTracker
import com.dortedex.net.ui.BaseFragment
import com.google.gson.Gson
import java.net.HttpURLConnection
import javax.inject.Inject

class PulsaDaruratConfirmationFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: IouViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Parsed lazily on first use, so the arguments bundle must be set by then; requireArguments
     * throws otherwise.
     */
    private val argument: PulsaDaruratConfirmationFragmentArgs by lazy {
        PulsaDaruratConfirmationFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * One directions object is built once; registerObserver copies the arguments into its fields
     * just before each navigation.
     */
    val action by lazy {
        PulsaDaruratConfirmationFragmentDirections.actionPulsaSiagaConfirmationFragmentToPulsaDaruratReceiptFragment()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_pulsa_siaga_confirmation
    }

    override fun initUI() {
        // Both injected fields are assigned here directly, so the fragment uses these instances
        // whatever injection did; the view model comes from a newly built component's factory and
        // is scoped to this fragment.
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = ViewModelProvider(this, AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build().viewModelFactory()).get(IouViewModel::class.java)
    }

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.V0).setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.S7).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.S3).setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // The label comes from an HTML string resource rendered in legacy mode, so markup in the
        // text shows as styling.
        requireView().findViewById<CheckBox>(R.id.S7).text =
            HtmlCompat.fromHtml(getString(com.dortedex.net.R.string.saya_setuju_pulsa_siaga), HtmlCompat.FROM_HTML_MODE_LEGACY)

        setView()

        registerObserver()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; back
        // goes up the nav graph.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    private fun registerObserver() {
        viewModel.iouTransactionUIState.observe(viewLifecycleOwner) {
            if (it == UIState.LOADING)
                showDialogLoading(true)
            else if (it == UIState.SUCCESS) {

                showDialogLoading(false)

                val response = viewModel.responseTransaction

                // A SUCCESS state with a null or empty response only hides the loader and keeps
                // the user on this screen.
                if (!response.isNullOrEmpty()) {
                    trackSuccessIou()
                    action.id = argument.id
                    action.nominal = argument.nominal
                    action.admin = argument.admin
                    action.total = argument.total
                    navigate(action)
                }

            } else {

                // Branch order matters: the 401 case must come before the generic ERROR case,
                // because when takes the first matching branch.
                when {
                    // Unauthorized: the session is no longer valid
                    it == UIState.ERROR && viewModel.errResponseTransaction?.second == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        showDialogLoading(false)
                        AppUtils.forceLogout(requireActivity())
                    }
                    it == UIState.ERROR -> {
                        showDialogLoading(false)

                        val message = viewModel.errResponseTransaction?.first
                        // An error without a message only hides the loader, with no toast.
                        if (!message.isNullOrEmpty()) {
                            showErrorToast(message)
                        }
                    }
                    else -> { showDialogLoading(false) }
                }

            }
        }
    }

    private fun showErrorToast(s: String) {
        AppUtils.showEmojiToast(
            requireContext(),
            requireView(),
            s,
            requireContext().resources.getResourceEntryName(R.drawable.emoji_sad),
            Consta.WARNING
        )
    }

    private fun setView() {
        requireView().findViewById<TextView>(R.id.U7).text = argument.nominal
        requireView().findViewById<TextView>(R.id.P7).text = argument.admin
        requireView().findViewById<TextView>(R.id.Z7).text = argument.total
    }

    override fun onClick(v: View?) {
        when (v) {
            // Each branch compares the clicked view with the one looked up by ID, so only the
            // three views registered in initListener reach a branch.
            requireView().findViewById<AppCompatImageView>(R.id.V0) -> {
                requireActivity().onBackPressed()
            }

            requireView().findViewById<CheckBox>(R.id.S7) -> {

                val buttonNext = requireView().findViewById<AppCompatButton>(R.id.S3)
                // After every click on the checkbox, the submit button's enabled state matches
                // whether the box is ticked.
                buttonNext.isEnabled = requireView().findViewById<CheckBox>(R.id.S7).isChecked

            }

            requireView().findViewById<AppCompatButton>(R.id.S3) -> {

                // Only the argument id goes into the request; the amounts shown on screen are not
                // sent.
                val body = IouTransactionRequest(
                    id = argument.id
                )

                // The request body is sent in encoded form
                Utils.encodeRequest(Gson().toJson(body)).let { data ->
                    if (data != null) {
                        // If encodeRequest returns null, nothing is posted.
                        viewModel.postIouTransaction(data)
                    }
                }


            }
        }
    }

    private fun trackSuccessIou() {
        val position = argument.position
        // orEmpty passes an empty string when nominal or admin is null, so parseRupiah never gets
        // null.
        val amount = Utils.parseRupiah(argument.nominal.orEmpty())
        val fee = Utils.parseRupiah(argument.admin.orEmpty())
        val userIdHub = prefs.getEncryptedUserId()

        // Sends the session token and encrypted user ID from preferences along with the parsed
        // amounts.
        IouTracker.trackSuccessIou(prefs.getToken(), position, amount, fee, userIdHub, "pulsa")
    }

    /**
     * Only delegates to the base class; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
