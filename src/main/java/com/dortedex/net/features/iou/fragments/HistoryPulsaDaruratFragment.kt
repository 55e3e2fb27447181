/*
 * Shows loan history items that arrive as a JSON string argument, or an empty-state view when none
 * can be shown. getInstance stores the string in the arguments bundle. render runs on the main
 * dispatcher and calls setErrorView before setRecyclerView, so the empty-state texts are already
 * set when showError reveals that view. setRecyclerView parses the JSON with Gson, fills the
 * adapter and attaches it to the list.
 */
package com.dortedex.net.features.iou.fragments

import app.data.model2.LoanHistoryModel as PulsaDaruratHistoryItem
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.core.CoreFragment
import com.dortedex.net.features.iou.adapters.HistoryPulsaDaruratAdapter
import com.dortedex.net.helper.AxisnetTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.HistoryPulsaDaruratBinding
import viewutils.ViewVisibilityHelper

class HistoryPulsaDaruratFragment :
    CoreFragment<HistoryPulsaDaruratBinding>(HistoryPulsaDaruratBinding::inflate) {
    companion object {
        fun getInstance(history: String?) = HistoryPulsaDaruratFragment().apply {
            arguments = Bundle().apply {
                // A null history is stored as an empty string, so it goes through the same parse
                // and fallback path as any other input.
                putString(AxisnetTag.History.value, history.orEmpty())
            }
        }
    }

    private val historyAdapter: HistoryPulsaDaruratAdapter by lazy {
        HistoryPulsaDaruratAdapter(requireContext(), arrayListOf())
    }

    private fun setErrorView() {
        binding?.errorView?.apply {
            // Blank title and button text leave only the empty-history message and image.
            setErrorTitle("")
            setButton("")
            setErrorMessage(getString(R.string.msg_empty_iou_loan_history))
            setErrorImage(R.drawable.im_no_history)
        }
    }

    private fun setRecyclerView() {
        binding?.let { binding ->
            val listType = object : TypeToken<ArrayList<PulsaDaruratHistoryItem>>() {}.type
            val dividerItemDecoration =
                DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_shadow)
            drawable?.let { dividerItemDecoration.setDrawable(it) }
            // Clearing first stops items from being added twice when render runs again.
            historyAdapter.clear()
            // Missing or malformed history JSON falls back to the empty-state view
            try {
                val gson = Gson()
                val historyListString = gson.fromJson<List<PulsaDaruratHistoryItem>>(
                    arguments?.getString(AxisnetTag.History.value),
                    listType
                )
                historyAdapter.addItems(historyListString)
                // A valid but empty JSON array such as [] parses without error, so the empty case
                // needs this separate count check.
                if (historyAdapter.itemCount == 0) {
                    showError()
                }
            } catch (e: Exception) {
                showError()
            }
            // The adapter is attached even after showError, which only hides the list.
            binding.recyclerView.apply {
                addItemDecoration(dividerItemDecoration)
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = historyAdapter
            }
        }
    }

    /**
     * This only toggles visibility, and nothing in this class makes the list visible again
     * afterwards.
     */
    private fun showError() {
        binding?.recyclerView?.let {
            ViewVisibilityHelper.hide(it)
        }
        binding?.errorView?.let {
            ViewVisibilityHelper.show(it)
        }
    }

    override fun render() = launch(Dispatchers.Main) {
        setErrorView()
        setRecyclerView()
    }
}
