/*
 * Runs a help chat screen that either shows a sign-up form for guests or goes straight into the
 * chat for logged-in users, then connects to DolphinManager with a profile built from stored
 * preferences or form fields. Chat traffic arrives as EventBus events: history, new messages and
 * connection status are appended to chatList and pushed into ChatAdapter by refreshChatList. The
 * connected flag set by the connection event gates text sending and file upload. File sending goes
 * in stages: storage permission, a bottom sheet to choose a media type, the system content picker,
 * FilePicker, and a preview dialog whose button sends the file with the type stored in typeFile.
 * The EventBus subscription lasts from onStart until onDestroy, which also disconnects the chat
 * and records that the chat was closed.
 */
package com.dortedex.net.ui.help

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dynatrace.android.agent.Dynatrace
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fentaria.dolphin.dolphinlib.data.model.DolphinCarousel
import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat
import com.fentaria.dolphin.dolphinlib.data.model.DolphinProfile
import com.fentaria.dolphin.dolphinlib.event.DolphinChatEvent
import com.fentaria.dolphin.dolphinlib.event.DolphinChatHistoryEvent
import com.fentaria.dolphin.dolphinlib.event.DolphinConnectEvent

import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import com.fentaria.dolphin.dolphinlib.PermissionManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_maya.*

import chat.ChatMessage as ChatItem

import filepicker.FileUploadListener
import filepicker.FilePicker

import com.fentaria.dolphin.dolphinlib.DolphinManager

class MayaActivity : AppCompatActivity(), FileUploadListener{

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * Chat history in display order; refreshChatList rebuilds the adapter's carousel and
     * quick-reply groups from it by position.
     */
    private val chatList = ArrayList<ChatItem>()
    private var carousels = ArrayList<DolphinCarousel>()
    private var adapter: ChatAdapter? = null

    private val permissionRequestCode = 120
    private val pickRequestCode = 121

    companion object LinkHelper {
        fun linkify(context: Context, it: TextView, string: String){
            val text = string
                .replace("bit.ly", "https://bit.ly")
                .replace("nimbus.example", "https://nimbus.example")
                .replace("https://https://", "https://")
                .replace("https://http://", "https://")
                .replace("http://http://", "https://")
                .replace("http://https://", "https://")

            try {
                val spanString = SpannableString(text)
                val matcher = getPattern().matcher(text)
                while (matcher.find()) {
                    val matchStart: Int = matcher.start(1)
                    val matchEnd: Int = matcher.end()
                    var url = text.substring(matchStart, matchEnd)
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://$url"
                    }
                    spanString.setSpan(LinkSpan(url, context), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // LinkMovementMethod is needed so that taps on the spans reach LinkSpan.onClick.
                it.setText(spanString, TextView.BufferType.SPANNABLE)
                it.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens its URL with ACTION_VIEW from the stored context and draws the link without an
         * underline, keeping the rest of the default link styling from super.
         */
        class LinkSpan(private val url: String, private val context: Context) : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        private val urlPattern: Pattern = Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )

        fun getPattern(): Pattern = urlPattern
    }

    private val tag = this::class.java.simpleName

    /**
     * Path of the file last chosen through FilePicker; it is handed to showUploadDialog for the
     * preview.
     */
    private var fileUrl = ""

    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Media type of the current pick; pickFile sets it, and showUploadDialog and onUploadClick
     * read it when the picked file comes back.
     */
    lateinit var typeFile: DolphinChat.Type

    /**
     * GetContent passes a null uri when the user backs out of the picker.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFilePicked(uri)
    }
    /**
     * Builds the chat profile and connects. A logged-in user gets stored values, with fixed
     * defaults for an empty email, name or phone. A guest gets stored values where present and
     * otherwise the form fields, and uses ANDROID_ID as a guest uid that is saved only the first
     * time. The profile is set before connect is called, and any exception from either call is
     * only printed.
     */
    @SuppressLint("HardwareIds")
    private fun syncProfile(){
        val profile = DolphinProfile()

        if(prefs.isLogin()){
            val email         = if (prefs.getEmail().equals("")) "nimbuser@nimbus.example" else prefs.getEmail()
            val nama          = if (prefs.getUserName().equals("")) "Nimbuser" else prefs.getUserName()
            val phone         = if (prefs.getMsisdn().equals("")) "620000000000" else prefs.getMsisdn()
            val customId      = ""

            profile.username = nama
            profile.email = email
            profile.phoneNumber = phone
            profile.customerId = customId
            profile.uid = prefs.getUidMaya()
        } else {
            val androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // The guest uid is written only when none is stored yet, so later visits reuse the
            // first ANDROID_ID that was saved.
            if(prefs.getGuestUid().isNullOrEmpty()){
                prefs.setGuestUid(androidId)
            }

            val email         = if (prefs.getEmail().equals("")) editTextEmail.text.toString() else prefs.getEmail()
            val nama          = if (prefs.getUserName().equals("")) editTextNama.text.toString() else prefs.getUserName()
            val phone         = if (prefs.getMsisdn().equals("")) editTextNomorhp.text.toString() else prefs.getMsisdn()
            val customId      = ""

            profile.username = nama
            profile.email = email
            profile.phoneNumber = phone
            profile.customerId = customId
            profile.uid = prefs.getGuestUid() ?: ""
      }

        try {
            DolphinManager.getInstance().setProfile(profile)
            DolphinManager.getInstance().connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Rejects files of 5 * 1048576 = 5,242,880 bytes or more; for example, a 5,242,879-byte file
     * passes and a 5,242,880-byte file is too large.
     */
    private fun isFileTooLarge(file: File): Boolean {
        return file.length().toString().toInt() >= 5 * 1048576 // 5MB
    }
    /**
     * Sends the typed text only when connected and the field is not blank, then clears the field.
     * Otherwise it shows one toast for an empty message while connected and another for no
     * connection; the no-connection toast is also shown when sending throws.
     */
    private fun onSendClick(it: View){
        try {
            if (connected && !editTextKonten.text.toString().isBlank()) {
                DolphinManager.getInstance().sendMessage(editTextKonten.text.toString())
                editTextKonten.setText("")
            } else {
                if (connected) {
                    val message = "Pesan Anda masih kosong"
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else {
                    val message = "Gagal mendapatkan response server"
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            val message = "Gagal mendapatkan response server"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Tracks the consent checkbox toggled in onSubmitClick.
     */
    private var isChecked = false

    /**
     * Set to true only by connectionCallback on a successful connect; sending and uploading check
     * it.
     */
    private var connected = false

    private var file: File? = null

    private lateinit var pickIt: FilePicker

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var dialogView: View
    private lateinit var btnClose: ImageButton
    private lateinit var txtImage: TextView
    private lateinit var txtVideo: TextView
    private lateinit var txtAudio: TextView
    private lateinit var txtFile: TextView

    /**
     * Validates name, phone format, operator number and email in that order and marks only the
     * first failing field with an error. When all pass, an unchecked box turns green and the chat
     * view opens about 1000 ms later; a checked box turns grey again.
     */
    private fun onSubmitClick(it: View){
        if (editTextNama.text.toString().isEmpty()) {
            editTextNama.error = "Nama tidak boleh kosong"
        } else if (!AppUtils.isValidPhoneNumber(editTextNomorhp.text.toString())) {
            editTextNomorhp.error = "Nomor HP yg Anda Input Tidak Valid"
        } else if (!AppUtils.isOperatorNumber(editTextNomorhp.text.toString())!!) {
            editTextNomorhp.error = "Nomor HP yg Anda Input Bukan Nomor Nimbus"
        } else if (!AppUtils.isValidEmail(editTextEmail.text.toString())) {
            editTextEmail.error = "Email yg Anda Input Tidak Valid"
        } else {
            if(!isChecked){
                checkBox.setImageResource(R.drawable.ic_checkbox_green_on)
                isChecked = Handler(Looper.getMainLooper()).postDelayed({
                   showChatView()
                },1000)
            } else {
                checkBox.setImageResource(R.drawable.ic_checkbox_grey_off)
                isChecked = false
            }
        }
    }

    /**
     * Swaps the guest form for the chat list and input bar, then connects through syncProfile,
     * which now reads the guest form fields.
     */
    private fun showChatView(){
        rvChat.visibility = View.VISIBLE
        nestedScrollChat.visibility = View.GONE
        linearLayout2.visibility = View.VISIBLE

        syncProfile()
    }

    /**
     * Without storage permission this starts the permission flow and does not open the sheet, so
     * the user has to tap again after granting. With permission it wires the four type options and
     * shows the chooser sheet.
     */
    private fun onAttachClick(it: View){
        if (!PermissionManager.getInstance().checkPermission(this)) {
            checkStoragePermission()
        } else {
            txtImage.setOnClickListener(this::onPickImage)
            txtVideo.setOnClickListener(this::onPickVideo)
            txtFile.setOnClickListener(this::onPickDocument)
            txtAudio.setOnClickListener(this::onPickAudio)

            bottomSheetDialog.show()
        }
    }

    private fun onPickImage(v: View){
        pickFile(DolphinChat.Type.IMAGE)
        bottomSheetDialog.dismiss()
    }

    private fun onPickVideo(v: View){
        pickFile(DolphinChat.Type.VIDEO)
        bottomSheetDialog.dismiss()
    }

    private fun onPickDocument(v: View){
        pickFile(DolphinChat.Type.DOCUMENT)
        bottomSheetDialog.dismiss()
    }

    private fun onPickAudio(v: View){
        pickFile(DolphinChat.Type.AUDIO)
        bottomSheetDialog.dismiss()
    }

    /**
     * FilePicker takes over from the content uri and reports back through the FileUploadListener
     * callbacks, such as onFileSelected.
     */
    private fun onFilePicked(uri: Uri?){
        uri?.let {
            pickIt.pickUri(it, Build.VERSION.SDK_INT)
        }
    }

    /**
     * Maps the chosen type to a MIME filter for the content picker; DOCUMENT is limited to PDF and
     * any other type falls back to text files.
     */
    private fun pickFile(type: DolphinChat.Type) {
        pickFileLauncher.launch(when(type){
            DolphinChat.Type.IMAGE -> "image/*"
            DolphinChat.Type.VIDEO -> "video/*"
            DolphinChat.Type.DOCUMENT -> "application/pdf"
            DolphinChat.Type.AUDIO -> "audio/*"
            else -> "text/*"
        })
        // Setting the type after launch works because the picker result is delivered later,
        // through pickFileLauncher.
        typeFile = type
    }

    private fun onCloseSheetClick(it: View){
        bottomSheetDialog.dismiss()
    }

    private fun onBackButtonClick(it: View){
        onBackPressed()
    }

    private fun onToolbarBackClick(it: View){
        onBackPressed()
    }

    private fun onTermsClick(it: View){
        openTerms()
    }

    private fun onTermsLinkClick(it: View){
        openTerms()
    }

    /**
     * Opens the terms page in the app's WebView activity through the application context.
     */
    private fun openTerms(){
        val context = application

        val intent1 = Intent(application, WebView::class.java)
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent1.putExtra("url", "https://nimbus.example/syarat-ketentuan")
        context.startActivity(intent1)
    }
    /**
     * Rebuilds the adapter's groups by chat position. Carousel groups get the item's carousels for
     * BUTTON_CAROUSEL and an empty list for other types. Quick-reply groups get an empty list for
     * non-QUICK_REPLY items, while a QUICK_REPLY item adds its replies only when they are
     * non-null. It then redraws the list and scrolls to the last item.
     */
    private fun refreshChatList(){
        adapter?.getCarouselGroups()?.clear()
        adapter?.getQuickReplyGroups()?.clear()
        for (i in chatList.indices){
            if(chatList[i].type == DolphinChat.Type.BUTTON_CAROUSEL) {
                adapter?.getCarouselGroups()?.add(chatList[i].carousels)
            }
            else {
                adapter?.getCarouselGroups()?.add(ArrayList())
            }
            if(chatList[i].type == DolphinChat.Type.QUICK_REPLY) {
                if (chatList[i].quickReplies != null) {
                    adapter?.getQuickReplyGroups()?.add(chatList[i].quickReplies!!)
                }
            }
            else {
                adapter?.getQuickReplyGroups()?.add(ArrayList())
            }
        }
        adapter?.notifyDataSetChanged()
        rvChat.scrollToPosition(chatList.size.minus(1))
    }
    /**
     * Sets up the views, the reusable file chooser sheet and FilePicker, then shows either the
     * chat or the guest form depending on login state.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maya)

        // The preferences and helper are assigned here before anything reads them, starting with
        // the isLogin check below.
        prefs = SharedPreferencesHelper(this)
        moHelper = MoEngageHelper(application)

        // The sheet is inflated once and reused for every attach tap; its option listeners are
        // attached in onAttachClick.
        dialogView = layoutInflater.inflate(R.layout.bottom_sheet_choose_file, null)

        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)
        
        btnClose = dialogView.findViewById(R.id.btnCloseSheet)
        txtImage = dialogView.findViewById(R.id.txtGambar)
        txtVideo = dialogView.findViewById(R.id.txtVideo)
        txtAudio = dialogView.findViewById(R.id.txtAudio)
        txtFile = dialogView.findViewById(R.id.txtFile)

        // This activity is passed as the listener, so FilePicker reports progress and results back
        // through the FileUploadListener overrides.
        pickIt = FilePicker(applicationContext, this, this)

        // A logged-in user skips the form and connects at once, while a guest connects only after
        // submitting the form.
        if(prefs.isLogin()){
            rvChat.visibility = View.VISIBLE
            nestedScrollChat.visibility = View.GONE
            linearLayout2.visibility = View.VISIBLE

            syncProfile()
        } else {
            rvChat.visibility = View.GONE
            nestedScrollChat.visibility = View.VISIBLE
            linearLayout2.visibility = View.GONE
        }
        // The adapter and its layout manager are created only when no adapter exists yet.
        if (adapter == null) {
            adapter = ChatAdapter(
                this,
                chatList,
                carousels,
                moHelper,
                prefs
            )

            /**
             * initialize the recyclerview
             */
            rvChat.apply {
                layoutManager = LinearLayoutManager(this@MayaActivity)
                adapter = this@MayaActivity.adapter
            }
        }

        attachBtn.setOnClickListener(this::onAttachClick)

        btnClose.setOnClickListener(this::onCloseSheetClick)

        backBtn.setOnClickListener(this::onBackButtonClick)

        back_button.setOnClickListener(this::onToolbarBackClick)

        sendButton.setOnClickListener(this::onSendClick)

        checkBox.setOnClickListener(this::onSubmitClick)

        txtTnc.setOnClickListener(this::onTermsClick)

        txtTncLinnk.setOnClickListener(this::onTermsLinkClick)
        // Dynatrace Start
        val dtAction = Dynatrace.enterAction( "Loading ${tag}")
        dtAction?.reportEvent( "Loading ${tag} event")
        dtAction?.leaveAction()
        // Dynatrace End
    }
    /**
     * Records the chat as closed, clears the opened flag, unregisters from EventBus and
     * disconnects; any exception is printed so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            moHelper.trackChatClosed(prefs.getMsisdn())
            prefs.setChatOpened(false)

            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            DolphinManager.getInstance().disconnect()
        }catch (e : Exception){
            e.printStackTrace()
        }
        super.onDestroy()
    }
    /**
     * Shows the custom explanation dialog when the system asks for a rationale; otherwise it
     * requests READ_EXTERNAL_STORAGE directly.
     */
    private fun checkStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            showPermissionDialog()

        } else {

            requestStoragePermission()
        }
    }
    private fun requestStoragePermission() {

        ActivityCompat.requestPermissions(
            this,
            storagePermissions,
            permissionRequestCode
        )
    }
    /**
     * On a grant for this screen's request code it rechecks through PermissionManager, but it does
     * not open the file sheet.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionManager.getInstance().checkPermission(this)
            }
        }
    }
    /**
     * Shows a preview dialog for the picked file: documents show their path in the PDF panel, and
     * other types load the local file into an android.webkit.WebView. The upload button is wired
     * and the dialog is shown even when the file no longer exists.
     */
    private fun showUploadDialog(imgPath: String){
        val view = layoutInflater.inflate(R.layout.layout_upload_file, null)
        val builder = AlertDialog.Builder(this).apply {
            setView(view)
        }
        val imgUpload = view.findViewById<android.webkit.WebView>(R.id.imgUpload)
        val btnUpload = view.findViewById<Button>(R.id.btnUpload)
        val clPdf = view.findViewById<ConstraintLayout>(R.id.clPdf)
        val txtPdfName = view.findViewById<TextView>(R.id.txtPdfName)
        val dialog: AlertDialog = builder.create()

        // The preview WebView is destroyed when the dialog closes, whatever way it is dismissed.
        dialog.setOnDismissListener() {
            onUploadDismiss(imgUpload, it)
        }

        if (typeFile != null){
            if(File(imgPath).exists()) {
                imgUpload.settings.loadWithOverviewMode = true
                imgUpload.settings.useWideViewPort = true
                imgUpload.settings.allowContentAccess = true
                imgUpload.settings.allowFileAccess = true

                if (typeFile == DolphinChat.Type.DOCUMENT) {
                    imgUpload.visibility = View.GONE
                    clPdf.visibility = View.VISIBLE
                    txtPdfName.text = imgPath
                } else {
                    clPdf.visibility = View.GONE
                    imgUpload.visibility = View.VISIBLE
                    imgUpload.loadUrl("file:///$imgPath")
                }
            }
            btnUpload.setOnClickListener{
                onUploadClick(dialog, it)
            }
            dialog.show()
        }

    }

    /**
     * Sends the stored file only when connected and under the size limit, and closes the dialog
     * only after sending. A file that is too large shows a toast while the dialog stays open; when
     * disconnected nothing happens.
     */
    private fun onUploadClick(dialog: AlertDialog, it: View){
        try {
            if (file != null) {
                if (connected && !isFileTooLarge(file!!)) {
                    DolphinManager.getInstance().sendFile(file, typeFile)
                    dialog.dismiss()
                } else if (connected) {
                    val error = "Ukuran maksinal file 5MB"
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun onUploadDismiss(web: android.webkit.WebView?, it: DialogInterface){
        web?.destroy()
    }

    /**
     * Custom rationale dialog: Allow closes it and requests the permission, and Cancel only closes
     * it.
     */
    private fun showPermissionDialog(){
        val mInflater = LayoutInflater.from(this)
        val view = mInflater.inflate(R.layout.dialog_permission_storage_layout, null)
        val builder = AlertDialog.Builder(this).apply {
            setView(view)
        }
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val txtDesc = view.findViewById<TextView>(R.id.desc)
        txtTitle.text = "Izinkan NIMBUS untuk mengakses storage saat pemakaian aplikasi"
        txtDesc.text = "Ini memungkinkan Anda agar bisa mengirim file ke aplikasi"
        val btnAllow = view.findViewById<Button>(R.id.btnAllow)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val dialog: AlertDialog = builder.create()

        dialog.show()

        btnAllow.setOnClickListener{
            onPermissionAllow(dialog, it)
        }

        btnCancel.setOnClickListener {
            onCancelClick(dialog, it)
        }
    }

    private fun onPermissionAllow(dialog: AlertDialog, it: View){
        dialog.dismiss()
        requestStoragePermission()
    }

    private fun onCancelClick(dialog: AlertDialog, it: View){
        dialog.dismiss()
    }

    /**
     * Registers for EventBus events once; the isRegistered check prevents registering twice when
     * the activity is restarted.
     */
    override fun onStart() {
        super.onStart()
        val bus = EventBus.getDefault()
        if(!bus.isRegistered(this)) {
            bus.register(this)
        }
    }


    /**
     * Appends one incoming message and refreshes the list.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun receiveMsg(event: DolphinChatEvent){

        if(event.chat != null) {
            if (adapter != null && chatList.size > 0) {
                // Every earlier message is disabled, so only the newest item is added with
                // disabled set to false.
                chatList.forEach { it.disabled = true }
            }

            chatList.add(ChatItem(
                event.chat.id, event.chat.isAnswer,
                event.chat.text, event.chat.type,
                event.chat.dolphinAgent, event.chat.state,
                event.chat.quickReplies, event.chat.dolphinCarousels,
                event.chat.mediaLink,
                event.chat.createdAt, false
            ))
            refreshChatList()
        }

    }
    /**
     * Only SUCCESS changes the flag; other statuses leave it as it is.
     */
    @Subscribe
    fun connectionCallback(event: DolphinConnectEvent){
        if(event.status == DolphinConnectEvent.ConnectStatus.SUCCESS) {
            connected = true
        }
    }
    /**
     * Appends the loaded history and refreshes the list.
     */
    @Subscribe
    fun getChatHistory(event: DolphinChatHistoryEvent){
        if(event.status == DolphinChatHistoryEvent.Status.SUCCESS) {
            val chats = event.chats
            if (chats != null && chats.size > 0) {
                for (i in 0 until chats.size) {
                    chatList.add(
                        ChatItem(
                            chats[i].id,
                            chats[i].isAnswer,
                            chats[i].text,
                            chats[i].type,
                            chats[i].dolphinAgent,
                            chats[i].state,
                            chats[i].quickReplies,
                            chats[i].dolphinCarousels,
                            chats[i].mediaLink,
                            chats[i].createdAt, false
                        )
                    )
                }

                refreshChatList()

            } else {
                // Empty or missing history starts the conversation by sending a fixed opening
                // message.
                DolphinManager.getInstance().sendMessage("Menu Utama")
            }
        }
    }

    /**
     * Progress values from FilePicker are shown as they arrive; onFileCancelled sets the bar's
     * maximum to 100.
     */
    override fun onUploadProgress(progress: Int) {
        progressUpload.progress = progress
    }

    override fun onUploadReset() {
        progressUpload.progress = 0
    }

    /**
     * Public entry point for sending a text message through DolphinManager.
     */
    fun sendMessage(text: String){
        DolphinManager.getInstance().sendMessage(text)
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK, and here it clears the task that the
     * viewer is launched into.
     */
    fun openUrl(context: Context, url: String){
        val address = Uri.parse(url)
        val openLink = Intent(Intent.ACTION_VIEW, address)

        openLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(openLink)
    }

    override fun onFilePicked(files: ArrayList<String>, multiSelection: Boolean, mimeType: String) {

    }

    /**
     * Hides the progress bar, then stores the file and opens the preview only when shouldCompress
     * is true; otherwise the selection is not used.
     */
    override fun onFileSelected(file: String, internalFile: Boolean, isCompressed: Boolean, shouldCompress: Boolean, mimeType: String) {
        progressUpload.visibility = View.GONE
        if(shouldCompress) {
            this.file = File(file)
            fileUrl = file.toString()
            showUploadDialog(fileUrl)
        }
    }

    /**
     * Closes the chooser sheet and shows the progress bar again at 0 out of 100.
     */
    override fun onFileCancelled() {
        bottomSheetDialog.dismiss()
        progressUpload.visibility = View.VISIBLE
        progressUpload.max = 100
        progressUpload.progress = 0
    }
}
