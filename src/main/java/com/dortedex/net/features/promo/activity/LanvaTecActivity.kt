/*
 * render sets up the screen on the main thread and starts loadTnc with the query from the intent.
 * loadTnc shows a loading dialog and asks a newly built PromoUseCase for the terms. Both callback
 * paths switch to the UI thread and hide the dialog. On success the accept button is enabled and
 * the terms are listed through the private TncAdapter; on error the message appears in messageTv
 * and the button's state is left as it was.
 */
package com.dortedex.net.features.promo.activity

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityLanvaTecBinding
import com.dortedex.net.features.promo.services.PromoApiService
import com.dortedex.net.features.promo.usecase.PromoUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import models.TncItem2

/**
 * The terms-and-conditions page of a promo or feature. The caller names which terms under "tnc";
 * the page loads them and lists each term's title and text.
 */
class LanvaTecActivity : CoreActivity() {
    /**
     * Created on first use, which is in render, so setContentView and every listener share the
     * same binding.
     */
    private val binding by lazy { ActivityLanvaTecBinding.inflate(layoutInflater) }

    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        binding.backIv.setOnClickListener { finish() }
        binding.tncRv.layoutManager = LinearLayoutManager(this@LanvaTecActivity)
        // The callers go on only when the terms are accepted (RESULT_OK).
        binding.acceptBtn.setOnClickListener { setResult(RESULT_OK); finish() }
        // A missing extra still sends a request, with an empty query.
        loadTnc(intent.getStringExtra("tnc").orEmpty())
    }

    private fun loadTnc(query: String) {
        val prefs = SharedPreferencesHelper(this)
        showDialogLoading(true)
        PromoUseCase(PromoApiService()).getTnc(
            lifecycleScope, prefs.getCurrentVersion().orEmpty(), prefs.getConstaL3Value().orEmpty(), query,
            object : ApiCallback<List<TncItem2>> {
                override fun onSuccess(data: List<TncItem2>?) {
                    // A null list shows as an empty list and still enables the accept button.
                    runOnUiThread { showTnc(data.orEmpty()) }
                }

                override fun onError(message: String?, errorCode: Int) {
                    runOnUiThread { showMessage(message.orEmpty()) }
                }
            }
        )
    }

    private fun showTnc(items: List<TncItem2>) {
        showDialogLoading(false)
        binding.acceptBtn.isEnabled = true
        binding.tncRv.adapter = TncAdapter(items)
    }

    private fun showMessage(message: String) {
        showDialogLoading(false)
        binding.messageTv.text = message
        binding.messageTv.visibility = View.VISIBLE
    }

    private class TncAdapter(private val items: List<TncItem2>) : RecyclerView.Adapter<TncAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Each row is a bare TextView built in code, with no layout file.
         */
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = Holder(TextView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            /**
             * The title is shown in bold above its description, and null fields become empty; for
             * example, title "Fees" and description "None" render as a bold Fees line over None.
             */
            holder.text.text = HtmlCompat.fromHtml("<b>${item.title.orEmpty()}</b><br/>${item.description.orEmpty()}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        override fun getItemCount() = items.size
    }
}
