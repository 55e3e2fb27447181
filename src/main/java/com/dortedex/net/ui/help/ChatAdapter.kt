/*
 * Binds a chat transcript to a RecyclerView in which every row inflates the same item_chat layout,
 * and onBindViewHolder shows or hides that layout's sections according to the message's type and
 * direction. Carousel rows and quick reply rows each get their own nested RecyclerView. Received
 * rows show text, a queue notice, a connected notice, a code block or a remote image or video
 * thumbnail. Sent rows show text, a local image or video, a document name or an audio name. Taps
 * on media open a dialog built from fragment_show_image that shows either a WebView or a PDFView,
 * and binding a quick reply row reads the last group the caller added through getQuickReplyGroups.
 */
package com.dortedex.net.ui.help

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.customViews.LollipopFixedWebView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.fentaria.dolphin.dolphinlib.data.model.DolphinCarousel
import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat
import com.fentaria.dolphin.dolphinlib.data.model.DolphinQuickReply

import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper

import java.io.File
import java.util.ArrayList

import chat.CategoryPackageAdapter
import chat.ChatMessage
import chat.QuickReplyAdapter

/**
 * Holds the message list, the carousel items and the helpers handed to nested adapters. The
 * message list is kept as the same object the caller passed, so changes the caller makes to it
 * appear after a notify call.
 */
class ChatAdapter(
    private val context: Context,
    list: ArrayList<ChatMessage>,
    listCarousel: List<DolphinCarousel>,
    private val moHelper: MoEngageHelper,
    prefs: SharedPreferencesHelper
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * This is the same ArrayList the caller passed in. getItemCount and every bind read it, and
     * the list property returns it.
     */
    private var items: ArrayList<ChatMessage> = list
    /**
     * Every carousel row gets an adapter over this whole list, not over an entry of
     * carouselGroups.
     */
    private val carousels: List<DolphinCarousel> = listCarousel
    private val preferences: SharedPreferencesHelper = prefs

    /**
     * Filled from outside through getQuickReplyGroups. Binding a quick reply row uses only the
     * last entry, so at least one group must be added before such a row binds.
     */
    private var quickReplyGroups: ArrayList<List<DolphinQuickReply>> = arrayListOf()
    /**
     * Returned by getCarouselGroups as the same mutable list, so callers change it in place.
     */
    private var carouselGroups: ArrayList<List<DolphinCarousel>> = arrayListOf()

    /**
     * Exposes the backing list itself. The Glide listeners below read rows through it.
     */
    val list: ArrayList<ChatMessage>
        get() = items

    /**
     * Returns the stored list, not a copy.
     */
    fun getCarouselGroups(): ArrayList<List<DolphinCarousel>> {
        return carouselGroups
    }

    /**
     * Returns the stored list, not a copy, so groups a caller appends become the adapter's own
     * state.
     */
    fun getQuickReplyGroups(): ArrayList<List<DolphinQuickReply>> {
        return quickReplyGroups
    }

    /**
     * Runs three cases in order: carousel, quick reply, and everything else, which splits into
     * received and sent. Every row shares one layout, and getItemViewType gives each position its
     * own type. Each branch therefore sets the visibility of the sections it uses and hides the
     * ones it does not. Any section a branch leaves alone keeps whatever the layout or an earlier
     * bind gave it.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Hiding the quick reply list is one-way here: nothing in this method sets rcvListQuick
        // visible again, and the type branches below still run.
        if (items[position].isHidden == true) {
            holder.itemView.findViewById<RecyclerView>(R.id.rcvListQuick).visibility = View.GONE
        }
        if (items[position].type == DolphinChat.Type.BUTTON_CAROUSEL) {
            // A new horizontal layout manager and adapter are created on every bind of this row.
            holder.itemView.findViewById<RecyclerView>(R.id.rcvCarousel).apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = CategoryPackageAdapter(context, carousels, moHelper, preferences)
            }
            // Only the carousel list stays visible; the receive, send, quick reply and video icon
            // sections are hidden.
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutReceive).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSend).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutQuickReply).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.GONE
            holder.itemView.findViewById<RecyclerView>(R.id.rcvCarousel).visibility = View.VISIBLE
        }
        else if (items[position].type == DolphinChat.Type.QUICK_REPLY) {
            // The HTML is parsed and then turned back into plain text, so markup and its styling
            // are dropped before linkify. For example, "<b>Hi</b> there" shows as "Hi there".
            val spanned = HtmlCompat.fromHtml(items[position].text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val spannable = holder.itemView.findViewById<AppCompatTextView>(R.id.txtQuickReply)
            MayaActivity.linkify(context, spannable, spanned.toString())
            // let only renames the field. The list read here is the shared quickReplyGroups, and
            // size - 1 picks the group added last.
            quickReplyGroups.let { quickReplyGroups ->
                val rcvListQuick = holder.itemView.findViewById<RecyclerView>(R.id.rcvListQuick)
                rcvListQuick.run {
                    // FlexboxLayoutManager in ROW direction lays the reply chips out left to right
                    // and wraps them onto the next line when the row is full.
                    val manager = FlexboxLayoutManager(context)
                    manager.flexDirection = FlexDirection.ROW
                    layoutManager = manager
                    // On a tap, a value containing "http" anywhere, such as one starting with
                    // "https", goes to openUrl, and any other value, such as "hello", is sent as a
                    // message. Both paths then call notifyDataSetChanged, which rebinds every row.
                    adapter = QuickReplyAdapter(
                        context,
                        quickReplyGroups[quickReplyGroups.size - 1]
                    ) { selectedQuickReply ->
                        if (selectedQuickReply.value.contains("http")) {
                            MayaActivity().openUrl(context, selectedQuickReply.value)
                            notifyDataSetChanged()
                        } else {
                            MayaActivity().sendMessage(selectedQuickReply.value)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            // Hides the message, carousel, media, audio and document sections so that only the
            // quick reply block shows.
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutReceive).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSend).visibility = View.GONE
            holder.itemView.findViewById<RecyclerView>(R.id.rcvCarousel).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutQuickReply).visibility = View.VISIBLE
        }
        else {
            // isReceived must be exactly true; false or null falls through to the sent branch.
            if (items[position].isReceived == true) {
                // Queue notices are matched by this fixed phrase anywhere in the text and shown in
                // the queue section in place of a normal bubble. The !! below cannot fail, because
                // the match requires non-null text.
                if (items[position].text?.contains("Mohon menunggu, dengan nomor") == true
                ) {
                    holder.itemView.findViewById<TextView>(R.id.txtQueue).text = items[position].text!!
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutReceive).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutQueue).visibility = View.VISIBLE
                    // Also hides the code section, which an earlier bind of this holder may have
                    // shown.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutCode).visibility = View.GONE
                }
                else {
                    // Text is linkified into the receive bubble even for image and video rows,
                    // where the bubble is then hidden.
                    val spannable = holder.itemView.findViewById<AppCompatTextView>(R.id.txtReceive)
                    MayaActivity.linkify(context, spannable, items[position].text.orEmpty())
                    // date must be non-null here; a null date throws at !!.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtReceiveTime).text =
                        AppUtils.formatTime(items[position].date!!)
                    // Remote media: Glide loads the thumbnail from path and a spinner shows until
                    // the load finishes. The play overlay on imgReceiveVideo appears for video
                    // rows only once the load has ended, whether it succeeded or failed.
                    if (items[position].type == DolphinChat.Type.IMAGE || items[position].type == DolphinChat.Type.VIDEO) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.txtReceive).visibility = View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceiveVideo).visibility = View.GONE
                        holder.itemView.findViewById<ProgressBar>(R.id.progressImage).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceive).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceive)
                            .setOnClickListener { view ->
                                showEmptyImageDialog(this, view)
                            }
                        // centerCrop fills the image view and crops the overflow. It is applied
                        // through applyDefaultRequestOptions on the manager returned by
                        // Glide.with(context).
                        val requestOptions = RequestOptions()
                        requestOptions.centerCrop()
                        Glide.with(context)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(items[position].path)
                            .listener(object : RequestListener<Drawable> {
                                // Both callbacks use the position captured at bind time and read
                                // the row through list, which is the same backing list as items.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On failure the video overlay still shows for video rows and
                                    // the spinner is removed. Returning false lets Glide go on and
                                    // set any error placeholder on the target.
                                    if (list[position].type == DolphinChat.Type.VIDEO) {
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceiveVideo).visibility = View.VISIBLE
                                    }
                                    holder.itemView.findViewById<ProgressBar>(R.id.progressImage).visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // On success the overlay and spinner are handled the same way
                                    // as on failure. Returning false lets Glide put the drawable
                                    // into imgReceive itself.
                                    if (list[position].type == DolphinChat.Type.VIDEO) {
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceiveVideo).visibility = View.VISIBLE
                                    }
                                    holder.itemView.findViewById<ProgressBar>(R.id.progressImage).visibility = View.GONE
                                    return false
                                }
                            })
                            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceive))

                        // imgVideo is set here and set again in the shared tail below, with the
                        // same result.
                        if (items[position].type == DolphinChat.Type.VIDEO) {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.GONE
                        }

                        // Tapping the thumbnail opens the row's path as a URL in a WebView dialog.
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceive)
                            .setOnClickListener { view ->
                                showImageUrlDialog(this, position, view)
                            }
                    }
                    else {
                        // Plain received text: the bubble shows and both image views are hidden.
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceiveVideo).visibility = View.GONE
                        holder.itemView.findViewById<AppCompatTextView>(R.id.txtReceive).visibility = View.VISIBLE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgReceive).visibility = View.GONE
                        // The prefix is matched case-insensitively, so "Saat ini terhubung" at the
                        // start also matches. The connected text view then gets a fixed line
                        // instead of the message text.
                        if (items[position].text?.startsWith(
                                "saat ini terhubung",
                                ignoreCase = true
                            ) == true
                        ) {
                            holder.itemView.findViewById<TextView>(R.id.txtConnected).text =
                                "Anda terhubung dengan Agent Maya"
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutConnected).visibility = View.VISIBLE
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutCode).visibility = View.GONE
                        }
                        // The code section shows "#M" followed by everything after the prefix.
                        // For example "#M123 ok" shows "#M123 ok".
                        if (items[position].text?.startsWith("#M", ignoreCase = true) == true) {
                            // Nothing in this branch hides layoutCode for other text, so it keeps
                            // its earlier state unless the connected check above hid it.
                            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutCode).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCode).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.txtCode).visibility = View.VISIBLE
                            holder.itemView.findViewById<AppCompatTextView>(R.id.txtCode).text =
                                "#M${items[position].text?.substring(2)}"
                        }
                    }
                    // Common to every received non-queue row: the receive bubble shows, and all
                    // send-side and queue sections are hidden.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutReceive).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutQueue).visibility = View.GONE
                }
            }
            else {
                // Sent rows never show the code section.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layoutCode).visibility = View.GONE
                // The text is set even for media rows, where txtSend is then hidden.
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).text = items[position].text
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtSendTime).text =
                    AppUtils.formatTime(items[position].date!!)
                if (items[position].type == DolphinChat.Type.IMAGE || items[position].type == DolphinChat.Type.VIDEO) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
                    Glide.with(context)
                        .load(Uri.parse("file:///" + items[position].path))
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend))
                    if (items[position].type == DolphinChat.Type.VIDEO) {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility = View.GONE
                    }
                    // Tapping opens the same file path in a WebView with file access turned on.
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend)
                        .setOnClickListener { view ->
                            showLocalImageDialog(this, position, view)
                        }
                } else if (items[position].type == DolphinChat.Type.DOCUMENT) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.VISIBLE
                    // The name is the path after its last "/". For example "docs/a.pdf" gives
                    // "a.pdf", and "/x/a.pdf" gives "a.pdf". With no "/", lastIndexOf gives -1, plus
                    // 1 is 0, and the whole path is shown. A null path throws at !!.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtDocumentName).text =
                        items[position].path?.substring(
                            items[position].path?.lastIndexOf("/")?.plus(1)!!
                        )
                    // Tapping opens the file in the PDF viewer dialog.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument)
                        .setOnClickListener { view ->
                            showPdfDialog(this, position, view)
                        }
                } else if (items[position].type == DolphinChat.Type.AUDIO) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
                    // The name follows the same rule as for documents and is shown in the audio
                    // section.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtAudioName).text =
                        items[position].path?.substring(
                            items[position].path?.lastIndexOf("/")?.plus(1)!!
                        )
                    // Tapping opens the audio path in a WebView dialog that destroys the WebView
                    // when the dialog closes.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio)
                        .setOnClickListener { view ->
                            showLocalImageDialogWithCleanup(this, position, view)
                        }
                } else {
                    // Plain sent text: only the text bubble shows.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtSend).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgSend).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutAudio).visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.layoutDocument).visibility = View.GONE
                }
                // Sender side: the receive bubble is hidden and the send bubble is shown.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layoutReceive).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.layoutSend).visibility = View.VISIBLE
            }
            // Shared by the received and sent paths. This runs after both and shows imgVideo only
            // on video rows.
            holder.itemView.findViewById<RecyclerView>(R.id.rcvCarousel).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layoutQuickReply).visibility = View.GONE
            // Decided from the type alone, so it overrides whatever the branches above set for
            // imgVideo.
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgVideo).visibility =
                if (items[position].type == DolphinChat.Type.VIDEO) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the shared dialog layout exactly as inflated, with no content loaded into it.
     */
    private fun showEmptyImageDialog(
        baseFragment: ChatAdapter,
        appCompatImageView: View
    ) {
        val layoutInflater = LayoutInflater.from(baseFragment.context)
        val dialogView = layoutInflater.inflate(R.layout.fragment_show_image, null)
        val dialogBuilder = AlertDialog.Builder(baseFragment.context)

        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()
        b.show()
    }

    /**
     * Opens a received item's path as a web URL in the dialog's WebView, with file and content
     * access turned off. A null path becomes the text "null" through toString.
     */
    private fun showImageUrlDialog(
        baseFragment: ChatAdapter,
        position: Int,
        appCompatImageView: View
    ) {
        val layoutInflater = LayoutInflater.from(baseFragment.context)
        val dialogView = layoutInflater.inflate(R.layout.fragment_show_image, null)
        val dialogBuilder = AlertDialog.Builder(baseFragment.context)

        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()
        val imageViewPDF: WebView = dialogView.findViewById(R.id.imgShow)
        imageViewPDF.visibility = View.VISIBLE
        // These two settings together make the page start zoomed out to fit the width of the view.
        imageViewPDF.settings.loadWithOverviewMode = true
        imageViewPDF.settings.useWideViewPort = true
        imageViewPDF.settings.allowContentAccess = false
        imageViewPDF.settings.allowFileAccess = false
        imageViewPDF.loadUrl(baseFragment.items[position].path.toString())

        b.show()
    }

    private fun showLocalImageDialog(
        baseFragment: ChatAdapter,
        position: Int,
        appCompatImageView: View
    ) {
        val layoutInflater = LayoutInflater.from(baseFragment.context)
        val dialogView = layoutInflater.inflate(R.layout.fragment_show_image, null)
        val dialogBuilder = AlertDialog.Builder(baseFragment.context)

        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()
        val imageViewPDF: WebView = dialogView.findViewById(R.id.imgShow)
        val pdfView: PDFView = dialogView.findViewById(R.id.pdfView)
        pdfView.visibility = View.GONE
        imageViewPDF.visibility = View.VISIBLE
        imageViewPDF.settings.loadWithOverviewMode = true
        imageViewPDF.settings.useWideViewPort = true
        imageViewPDF.settings.allowContentAccess = true
        imageViewPDF.settings.allowFileAccess = true
        imageViewPDF.loadUrl("file:///" + baseFragment.items[position].path)

        b.show()
    }

    /**
     * Works like showLocalImageDialog, plus a dismiss listener that destroys the WebView.
     */
    private fun showLocalImageDialogWithCleanup(
        baseFragment: ChatAdapter,
        position: Int,
        appCompatImageView: View
    ) {
        val layoutInflater = LayoutInflater.from(baseFragment.context)
        val dialogView = layoutInflater.inflate(R.layout.fragment_show_image, null)
        val dialogBuilder = AlertDialog.Builder(baseFragment.context)

        dialogBuilder.setView(dialogView)
        val b = dialogBuilder.create()
        val imageViewPDF: WebView = dialogView.findViewById(R.id.imgShow)
        val pdfView: PDFView = dialogView.findViewById(R.id.pdfView)
        pdfView.visibility = View.GONE
        imageViewPDF.visibility = View.VISIBLE

        // The listener is registered before show, so closing the dialog in any way calls destroy
        // on the WebView and releases it.
        b.setOnDismissListener { dialog ->
            destroyWebView(imageViewPDF, dialog)
        }

        imageViewPDF.settings.loadWithOverviewMode = true
        imageViewPDF.settings.useWideViewPort = true
        imageViewPDF.settings.allowContentAccess = true
        imageViewPDF.settings.allowFileAccess = true
        imageViewPDF.loadUrl("file:///" + baseFragment.items[position].path)

        b.show()
    }

    /**
     * Shows a PDF from a local file path. Because of getOrNull and the blank check, an
     * out-of-range position or a null, empty or blank path does nothing and no dialog opens.
     */
    private fun showPdfDialog(baseFragment: ChatAdapter, position: Int, appCompatImageView: View) {
        val chatMessage = baseFragment.items.getOrNull(position)
        val rawPath = chatMessage?.path
        if (!rawPath.isNullOrBlank()) {
            val layoutInflater = LayoutInflater.from(baseFragment.context)
            val dialogView = layoutInflater.inflate(R.layout.fragment_show_image, null)
            val dialogBuilder = AlertDialog.Builder(baseFragment.context)

            dialogBuilder.setView(dialogView)
            val b = dialogBuilder.create()
            // In this dialog the layout's webView, a LollipopFixedWebView, is hidden, and the PDF
            // goes into pdfView instead.
            val imageViewPDF: LollipopFixedWebView = dialogView.findViewById(R.id.webView)
            imageViewPDF.visibility = View.GONE
            dialogView.findViewById<PDFView>(R.id.pdfView).visibility = View.VISIBLE
            // PDFView reads the path as a local file and renders it once load is called.
            dialogView.findViewById<PDFView>(R.id.pdfView).fromFile(File(rawPath)).load()
            b.show()
        }
    }

    /**
     * Called from the dismiss listener; the safe call skips a null webView.
     */
    private fun destroyWebView(
        webView: WebView?,
        dialog: DialogInterface,
    ) {
        webView?.destroy()
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Ids are the positions themselves, so a row's id changes when rows are inserted or removed
     * above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and never for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * The same item_chat layout is inflated for every viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds only the root view; bind looks up every child with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
