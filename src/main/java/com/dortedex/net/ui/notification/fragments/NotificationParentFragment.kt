/*
 * Hosts the notification tabs in a ViewPager and can open the second tab on request.
 * onActivityCreated creates the pager adapter once, or refreshes it on later calls. It then
 * applies the one-shot Consta.isInbox flag and registers an InboxObserver with the fetched inbox
 * messages. Last, it reads the deeplink argument and acts on it. The toolbar's back button
 * navigates up.
 */
package com.dortedex.net.ui.notification.fragments

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.moengage.inbox.core.MoEInboxHelper
import com.dortedex.net.databinding.ActivityNotificationBinding
import inbox.InboxObserver
import com.dortedex.net.ui.notification.fragments.NotificationParentFragmentArgs
import com.moengage.addon.inbox.InboxManager
import pager.NotificationPagerAdapter

class NotificationParentFragment : BaseBindingFragment<ActivityNotificationBinding>(
    ActivityNotificationBinding::inflate){

    private var deeplink: String? = null

    /**
     * Shows each accept-offer message as a toast; requireContext throws if the fragment is not
     * attached.
     */
    private val acceptOfferObserver = object : Observer<String>{
        override fun onChanged(acceptOfferMessg: String) {
            showToast(requireContext(), acceptOfferMessg)
        }

    }

    override fun setContentView(): Int = R.layout.activity_notification

    override fun initUI() {

    }

    private fun handleDeeplink() {
        // Only the exact value "promosi" selects the second tab; null or any other value leaves
        // the current tab.
        if (deeplink == "promosi") {
            binding?.tabs?.getTabAt(1)?.select()
        }
    }

    private fun selectPromoTabOnce() {
        // The flag is cleared even when no adapter exists yet, so this tab switch is attempted
        // only once.
        if (Consta.isInbox) {
            if (binding?.viewPager?.adapter != null) {
                binding?.tabs?.getTabAt(1)?.select()
            }
            Consta.isInbox = false
        }
    }

    override fun initListener() {
        binding?.toolbar?.btnBack?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.toolbar?.btnBack -> {
                findNavController().navigateUp()
            }
        }
    }

    override fun onActivityCreated() {
        binding?.let { binding ->
            binding.toolbar.tvTitle.text = getString(R.string.konten_corner)
            if (binding.viewPager.adapter == null) {
                val adapter = NotificationPagerAdapter(childFragmentManager, requireActivity().application)

                // ViewPager raises values below one to one, so the neighbouring pages are still
                // kept.
                binding.viewPager.offscreenPageLimit = 0
                binding.viewPager.adapter = adapter
                binding.viewPager.canScrollHorizontally(2131364400)

                // The tabs take their titles from the adapter, so this setup must follow assigning
                // the adapter.
                binding.tabs.setupWithViewPager(binding.viewPager)
            } else {
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
            selectPromoTabOnce()

            val inboxData = MoEInboxHelper.getInstance().fetchAllMessages(requireContext())
            val inboxMgr = InboxManager.getInstance()
            inboxMgr.registerObserver(
                InboxObserver(requireContext(), inboxData?.inboxMessages ?: arrayListOf(), SharedPreferencesHelper(requireContext()), MoEngageHelper(requireActivity().application), findNavController())
            )
            // readArguments must run before handleDeeplink, because handleDeeplink reads the
            // deeplink field that readArguments sets.
            readArguments()
            handleDeeplink()
        }

    }
    private fun readArguments(){
        val args = NotificationParentFragmentArgs.fromBundle(requireArguments())
        deeplink = args.deeplink
    }

    companion object
}
