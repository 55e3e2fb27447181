/*
 * Shows a mission terms-and-conditions screen. It requests the data through the view model, shows
 * a loading dialog, and then fills a title, an image and a list when the LiveData delivers a
 * model. On failure it switches to an error view with a retry button. The binding is created in
 * onCreateStuff and every view access goes through it null-safely, so calls made before inflation
 * do nothing. Both buttons only go back.
 */
package com.dortedex.net.features.tnc.single

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.lordenix.adapters.LordenixTncAdapter
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.ui.BaseActivity
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ActivityAlifetimeMissionTncBinding
import javax.inject.Inject
import models.TncItemUIModel
import models.TncUIModel

class LordenixMissionTncActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: LordenixViewModel
    private var tncAdapter: LordenixTncAdapter? = null
    private var binding: ActivityAlifetimeMissionTncBinding? = null

    override fun onClick(view: View) {
        binding?.let {
            when (view) {
                it.backBtn -> {
                    dispatchBackPressed()
                }

                it.startBtn -> {
                    dispatchBackPressed()
                }
            }
        }
    }

    override fun initListener() {
        binding?.backBtn?.setOnClickListener(this)
        binding?.startBtn?.setOnClickListener(this)
    }

    override fun getContext(): Context {
        return this
    }

    override fun onCreateStuff() {
        binding = ActivityAlifetimeMissionTncBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    override fun initUI() {
        // Assigning a new view model here replaces whatever was injected. The observers are
        // attached after the request, and LiveData still hands them a value that was set before
        // they subscribed.
        viewModel = LordenixViewModel(application)

        loadData()
        setupObserver()
    }

    private fun loadData() {
        showDialogLoading(true)
        viewModel.getLordenixMissionTnC()
    }

    private fun setupObserver() {
        viewModel.tncUIModel.observe(this) { data ->
            showDialogLoading(false)

            populateData(data)
        }

        viewModel.errTncUIResponse.observe(this) {
            // The error payload is a pair whose second element is the message, and a null pair or
            // null message falls through to the fallback text in setErrorView.
            handleErrorState(message = it?.second)

            showDialogLoading(false)
        }
    }

    private fun populateData(data: TncUIModel) {
        binding?.let {
            setUIVisibility(state = true)
            it.titleInformationTv.text = data.titleTnC
            Glide
                .with(getContext())
                .load(data.imageTnc)
                .placeholder(2131099822)
                .into(it.imageIv)

            setAdapter(data = data.listTnc)
        }
    }

    private fun setAdapter(
        data: List<TncItemUIModel>
    ) {
        tncAdapter = LordenixTncAdapter(
            this,
            data
        )
        binding?.tncRv?.let {
            it.adapter = tncAdapter
            // Each load builds a fresh adapter, so a retry replaces the list rather than appending
            // to it.
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    private fun handleErrorState(message: String?) {
        setUIVisibility(state = false)
        setErrorView(message = message ?: "")
    }

    private fun setErrorView(message: String) {
        binding?.let {
            it.errorView.setButton(
                getString(R.string.cobalagi)
            ) {
                // Retry reruns the same request, and the observers already registered handle its
                // result, so none are added again.
                loadData()
            }
            it.errorView.setErrorTitle(getString(R.string.title_error_global))
            // A blank message, including the empty string substituted for null, shows the fixed
            // fallback text instead.
            it.errorView.setErrorMessage(
                if (message.isBlank()) "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!" else message
            )
        }
    }

    /**
     * Passing true shows the content views and hides the error view, and false does the reverse,
     * so only one of the two states is visible.
     */
    private fun setUIVisibility(state: Boolean = false) {
        binding?.let {
            it.startBtn.visibility = if (state) View.VISIBLE else View.GONE
            it.tncRv.visibility = if (state) View.VISIBLE else View.GONE
            it.titleInformationTv.visibility = if (state) View.VISIBLE else View.GONE
            it.errorView.visibility = if (state) View.GONE else View.VISIBLE
        }
    }
}
