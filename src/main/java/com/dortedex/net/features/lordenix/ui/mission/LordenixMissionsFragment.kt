/*
 * Shows one mission tab: a list of missions, or an empty-state view chosen by status. getInstance
 * packs the status key, tab title and a mission-list JSON string into arguments. onActivityCreated
 * unpacks them, parses the JSON with Gson into MissionListResponse, and then fills the
 * RecyclerView when at least one item exists. Otherwise it configures the error view for that
 * status. The list adapter gets three click listeners whose handlers do nothing.
 */
package com.dortedex.net.features.lordenix.ui.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.features.lordenix.adapters.MissionListAdapter
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.ui.BaseFragment
import com.google.gson.Gson
import com.dortedex.net.databinding.AlifetimeMissionsFragmentBinding
import viewutils.ViewVisibilityHelper
import models.MissionItem
import models.MissionListResponse

class LordenixMissionsFragment : BaseFragment() {

    companion object {

        /**
         * state should be "START", "ACTIVE" or another value, because setErrorView picks the
         * empty-state text by this exact string. listMission is raw JSON for MissionListResponse.
         */
        fun getInstance(
            state: String,
            title: String,
            listMission: String
        ) : LordenixMissionsFragment {
            return LordenixMissionsFragment().also {
                it.arguments = Bundle().apply {
                    putString(AxisnetTag.LordenixMissionStatus.value, state)
                    putString(AxisnetTag.LordenixMissionTitle.value, title)
                    putString(AxisnetTag.LordenixMissionList.value, listMission)
                }
            }
        }

    }

    private lateinit var binding: AlifetimeMissionsFragmentBinding
    private var lordenixMissionAdapter: MissionListAdapter? = null
    private var state: String = ""

    override fun setContentView(): Int {
        return R.layout.lordenix_missions_fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the view binding here, so binding is set before onActivityCreated reads from
        // it.
        binding = AlifetimeMissionsFragmentBinding.inflate(layoutInflater)
        getDefaults()
        return binding.root
    }

    override fun onActivityCreated() {
        binding.run {
            if (arguments != null) {
                // toString on a missing value yields the text "null", which falls through to the
                // done empty state in setErrorView.
                val status = arguments?.getString(AxisnetTag.LordenixMissionStatus.value).toString()
                val title = arguments?.getString(AxisnetTag.LordenixMissionTitle.value)
                val list = arguments?.getString(AxisnetTag.LordenixMissionList.value)
                // Gson.fromJson returns null for a null or empty string, so both a missing and a
                // "" list lead to setErrorView.
                val data = Gson().fromJson(list, MissionListResponse::class.java)

                // The parsed status is kept in the state field.
                state = status
                tvTitleTab.text = title

                // Gson returns null for an empty list string
                if (data != null && data.data.isNotEmpty()) {
                    setMissionView(data.data, status)
                } else {
                    setErrorView(status)
                }
            }
        }
    }

    override fun initUI() {

    }

    override fun initListener() {

    }

    override fun onClick(view: View?) {
    }

    private fun setMissionView(
        items: List<MissionItem>,
        status: String
    ) : RecyclerView {
        binding.apply {
            // All three listeners are no-op implementations, so taps on list rows trigger nothing
            // here.
            lordenixMissionAdapter = MissionListAdapter(
                requireContext(),
                items,
                status,
                DefaultDataClickListener(),
                EmptyDataClickListener(),
                EmptyItemClickListener()
            )
            return rvMission.apply {
                // Builds a fresh LinearLayoutManager and adapter on each call, replacing any
                // previous list.
                layoutManager = LinearLayoutManager(this.context)
                adapter = lordenixMissionAdapter
            }
        }
    }

    private fun setErrorView(status: String) {
        // Exact string match: "START" gets the start message, "ACTIVE" the progress message, and
        // anything else, including "null", the done message.
        if (status == "START") {
            setErrorViewStart()
        } else if (status == "ACTIVE") {
            setErrorViewProgress()
        } else {
            setErrorViewDone()
        }
    }

    /**
     * Start and progress share the same image and differ only in title, while done uses its own
     * image. The returned view is ignored by setErrorView.
     */
    private fun setErrorViewStart() : CustomErrorView {
        binding.apply {
            return errorCustomView.apply {
                ViewVisibilityHelper.setDefaultPaddingView(this)
                setErrorImage(R.drawable.ic_not_start)
                setErrorTitle(getString(R.string.lordenix_mission_error_start))
                setErrorColors(R.color.white)
            }
        }
    }

    private fun setErrorViewProgress() : CustomErrorView {
        binding.apply {
            return errorCustomView.apply {
                ViewVisibilityHelper.setDefaultPaddingView(this)
                setErrorImage(R.drawable.ic_not_start)
                setErrorTitle(getString(R.string.lordenix_mission_error_progress))
                setErrorColors(R.color.white)
            }
        }
    }

    private fun setErrorViewDone() : CustomErrorView {
        binding.apply {
            return errorCustomView.apply {
                ViewVisibilityHelper.setDefaultPaddingView(this)
                setErrorImage(R.drawable.ic_not_done)
                setErrorTitle(getString(R.string.lordenix_mission_error_done))
                setErrorColors(R.color.white)
            }
        }
    }

}
