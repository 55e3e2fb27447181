/*
 * Shows the multi-payment information and terms screen as a list of two fixed groups of
 * conditions, built from string resources and displayed by InfoTermCondAdapter in rvInfo. initUI
 * reads multiPayType from the navigation arguments and builds infoList, and onActivityCreated then
 * loads that list into the adapter and attaches it. The back icon, the close button and the system
 * back press all leave the screen the same way, through navigateUp.
 */
package com.dortedex.net.payment.fragments

import adapters.InfoTermCondAdapter
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.PaymentInfoGroup as InfoTermCondModel
import com.dortedex.net.payment.models.PaymentOption as SubTermConditionModel
import com.dortedex.net.payment.models.PaymentInfoItem as TermConditionModel
import com.dortedex.net.ui.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_info_term_condition_multipayment.*
import com.dortedex.net.payment.fragments.InformationtermCondMultiPaymentFragmentArgs

class InformationtermCondMultiPaymentFragment : BaseFragment() {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private lateinit var multiPayType: String
    /**
     * Assigned only in initUI, so initUI must run before onActivityCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var infoList: ArrayList<InfoTermCondModel>

    override fun initListener() {
        // The fragment itself is the click listener, so both taps are routed to onClick below.
        ivBack.setOnClickListener(this)
        btnClose.setOnClickListener(this)
    }

    override fun initUI() {
        prefs = SharedPreferencesHelper(requireContext())
        multiPayType = InformationtermCondMultiPaymentFragmentArgs.fromBundle(requireArguments()).multiPayType

        // Each group has five conditions. The second condition of each group carries three
        // sub-options numbered 0, 1 and 2, and the groups themselves are numbered 1 and 2.
        infoList = arrayListOf(
            InfoTermCondModel(
                getString(R.string.lbl_method_cancle),
                listOf(
                    TermConditionModel(getString(R.string.lbl_condition_methodCancle_1)),
                    TermConditionModel(getString(R.string.lbl_condition_methodCancle_2), listOf(
                        SubTermConditionModel(getString(R.string.lbl_condition_methodCancle_2_sub_1), 0),
                        SubTermConditionModel(getString(R.string.lbl_condition_methodCancle_2_sub_2), 1),
                        SubTermConditionModel(getString(R.string.lbl_condition_methodCancle_2_sub_3), 2),
                    )),
                    TermConditionModel(getString(R.string.lbl_condition_methodCancle_3)),
                    TermConditionModel(getString(R.string.lbl_condition_methodCancle_4)),
                    TermConditionModel(getString(R.string.lbl_condition_methodCancle_5))
                ),
                1,
            ),
            InfoTermCondModel(
                getString(R.string.lbl_method_installment),
                listOf(
                    TermConditionModel(getString(R.string.lbl_condition_methodInstallment_1)),
                    TermConditionModel(getString(R.string.lbl_condition_methodInstallment_2), listOf(
                        SubTermConditionModel(getString(R.string.lbl_condition_methodInstallment_2_sub_1), 0),
                        SubTermConditionModel(getString(R.string.lbl_condition_methodInstallment_2_sub_2), 1),
                        SubTermConditionModel(getString(R.string.lbl_condition_methodInstallment_2_sub_3), 2),
                    )),
                    TermConditionModel(getString(R.string.lbl_condition_methodInstallment_3)),
                    TermConditionModel(getString(R.string.lbl_condition_methodInstallment_4)),
                    TermConditionModel(getString(R.string.lbl_condition_methodInstallment_5))
                ),
                2,
            ),
        )
    }

    /**
     * Built on first use and kept for the fragment's lifetime rather than the view's, so
     * requireActivity() needs the fragment to be attached by then.
     */
    private val infoAdapter by lazy { InfoTermCondAdapter(requireActivity(), arrayListOf()) }

    override fun onActivityCreated() {
        infoAdapter.apply {
            // The adapter can outlive a recreated view, so clear() runs before the groups are
            // added again on each call.
            clear()
            addItems(infoList)

            setListener(object : InfoTermCondAdapter.Listener { })
        }

        rvInfo.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = infoAdapter
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Created enabled, it takes over system back for as long as the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Inside the anonymous callback, plain this is the callback, so the label picks
                // the fragment as the receiver for findNavController.
                this@InformationtermCondMultiPaymentFragment.findNavController().navigateUp()
            }
        })
    }

    override fun onClick(view: View?) {
        // Matching is by view identity. A null view or any other view falls through without
        // action.
        when(view) {
            ivBack -> {
                findNavController().navigateUp()
            }
            btnClose -> {
                findNavController().navigateUp()
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_info_term_condition_multipayment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
