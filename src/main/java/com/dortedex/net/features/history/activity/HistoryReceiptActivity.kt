/*
 * Shows a receipt screen for one history entry passed in through the intent. Rendering sets the
 * content view, wires the toolbar back action and window decoration, then reads the "data" extra.
 * Only when that extra is present are the receipt body, the status header and the bottom button
 * filled. Status and transaction type arrive as plain strings and are matched exactly against the
 * companion constants. Any spelling or case outside those constants falls to the default branch:
 * WAITING for status and the general package button for type.
 */
package com.dortedex.net.features.history.activity

import button.ButtonConfig
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getTypedExtra
import com.dortedex.net.features.order.enums.OrderStatusEnum
import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.HistoryReceiptBinding
import decoration.WindowDecorationHelper.decorateWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.startDestination
import navigation.openUrl
import app.order.OrderAttribute as ReceiptAttribute

class HistoryReceiptActivity : CoreActivity() {

    private val binding by lazy {
        HistoryReceiptBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main dispatcher because every step touches views, and the content view is set
     * before any of them are configured.
     */
    override fun render() = launch(Dispatchers.Main) {

        setContentView(binding.root)
        initView()
        initExtras()
    }

    private fun initView() {
        loadToolbarView()
        loadWindowDecorationView()
    }

    /**
     * A missing or null "data" extra leaves the receipt empty, while the toolbar and window setup
     * done earlier in initView stay in place.
     */
    private fun initExtras() {

        val data = intent.getTypedExtra("data", HistoryData::class.java)

        if (data != null) {
            populateData(data)
        }
    }

    private fun loadToolbarView() = binding.toolbarCv.setOnBackClickListener {
        this@HistoryReceiptActivity.finish()
    }

    /**
     * Fills the header icon and texts from the status entry and loads its background into
     * backgroundIv through Glide, whose request follows this activity's lifecycle.
     */
    private fun loadTopReceiptView(ose: OrderStatusEnum) {
        binding.topReceiptCv.run {

            setIconDrawable(ose.icon)

            setText(
                title = ose.title,
                description = ose.description,
            )

            Glide.with(this@HistoryReceiptActivity)
                .load(ose.background)
                .into(binding.backgroundIv)
        }
    }

    private fun loadReceiptView(data: HistoryData) = binding.receiptCv.run {

        // Every dot in the date string becomes a bar, so "a.b" is shown as "a|b".
        setTransactionDateFormatted(data.date.replace(".", "|"))
        setAttributes(generateAttributes(data))
        setTransactionId("")
        setSummary(arrayListOf())
        setTotal("")
    }

    private fun loadBuyButtonView(type: String) {

        val buttonConfig = getButtonConfig(type)

        binding.buyButtonCv.configure(
            text = buttonConfig.text,
            onClick = buttonConfig.action,
        )
    }

    /**
     * Matches the raw transaction type exactly. For example, "Transfer Pulsa" opens the transfer
     * destination and uses that same string as the button text, while any unlisted type gets
     * BTN_TEXT_GENERAL and opens the BUY_PACKAGE link.
     */
    private fun getButtonConfig(type: String) = when (type) {
        TYPE_TOP_UP_BALANCE -> ButtonConfig(
            text = BTN_TEXT_TOP_UP_BALANCE,
            action = {
                this@HistoryReceiptActivity.startDestination(compass.openTopUpBalance())
            },
        )

        TYPE_TRANSFER_BALANCE -> ButtonConfig(
            text = TYPE_TRANSFER_BALANCE,
            action = {
                this@HistoryReceiptActivity.startDestination(compass.openTransferBalance())
            },
        )

        TYPE_TRANSFER_QUOTA -> ButtonConfig(
            text = TYPE_TRANSFER_QUOTA,
            action = {
                this@HistoryReceiptActivity.startDestination(compass.openIxlaTro())
            },
        )

        TYPE_ENTERTAINMENT -> ButtonConfig(
            text = BTN_TEXT_ENTERTAINMENT,
            action = {
                this@HistoryReceiptActivity.openUrl(SchemasEnum.ENTERTAINMENT.link)
            },
        )

        else -> ButtonConfig(
            text = BTN_TEXT_GENERAL,
            action = {
                this@HistoryReceiptActivity.openUrl(SchemasEnum.BUY_PACKAGE.link)
            },
        )
    }

    /**
     * Builds the receipt rows in a fixed order: transaction type first, then target number,
     * package, method and total. Each of the later rows is added only when its field is not blank,
     * so an entry with only nominal filled yields two rows.
     */
    private fun generateAttributes(data: HistoryData): ArrayList<ReceiptAttribute> {

        val attributes = arrayListOf<ReceiptAttribute>()

        attributes.add(
            ReceiptAttribute(
                name = PCInfoEnum.TRANSACTION_TYPE.text,
                value = arrayListOf(data.jenis.ifBlank { data.jenis_transaksi }),
            )
        )

        if (data.no_tujuan.isNotBlank()) {
            attributes.add(
                ReceiptAttribute(
                    name = PCInfoEnum.TARGET_NUMBER.text,
                    value = arrayListOf(data.no_tujuan),
                )
            )
        }

        if (data.paket.isNotBlank()) {
            attributes.add(
                ReceiptAttribute(
                    name = PCInfoEnum.PACKAGE.text,
                    value = arrayListOf(data.paket),
                ),
            )
        }

        if (data.metode_pembayaran.isNotBlank()) {
            attributes.add(
                ReceiptAttribute(
                    name = PCInfoEnum.ACTIVATION_METHOD.text,
                    value = arrayListOf(data.metode_pembayaran),
                ),
            )
        }

        if (data.nominal.isNotBlank()) {
            attributes.add(
                ReceiptAttribute(
                    name = PCInfoEnum.TOTAL.text,
                    value = arrayListOf(data.nominal),
                ),
            )
        }

        return attributes
    }

    private fun loadWindowDecorationView() {

        decorateWindow(this)
    }

    private fun populateData(data: HistoryData) {

        loadReceiptView(data)
        loadTopReceiptView(generateStatus(data.status))
        // The button is chosen from jenis_transaksi, not from the jenis value preferred in the
        // type row, so the two can differ.
        loadBuyButtonView(data.jenis_transaksi)
    }

    /**
     * Comparison is case-sensitive: "SUKSES" and "SUCCESS" map to SUCCESS, but "sukses" or an
     * empty status maps to WAITING.
     */
    private fun generateStatus(status: String) = when (status) {

        STATUS_SUCCESS_ID, STATUS_SUCCESS_EN -> OrderStatusEnum.SUCCESS
        STATUS_FAILED_ID, STATUS_FAILED_EN -> OrderStatusEnum.FAILED
        else -> OrderStatusEnum.WAITING
    }

    companion object {

        private const val TYPE_TOP_UP_BALANCE = "Penambahan Pulsa"
        private const val TYPE_TRANSFER_BALANCE = "Transfer Pulsa"
        private const val TYPE_TRANSFER_QUOTA = "Transfer Quota"
        private const val TYPE_ENTERTAINMENT = "Paket Hiburan"
        private const val BTN_TEXT_TOP_UP_BALANCE = "Isi Pulsa"
        private const val BTN_TEXT_ENTERTAINMENT = "Aktivasi Paket Hiburan"
        private const val BTN_TEXT_GENERAL = "Aktivasi Paket Lainnya"
        private const val STATUS_SUCCESS_ID = "SUKSES"
        private const val STATUS_FAILED_ID = "GAGAL"
        private const val STATUS_SUCCESS_EN = "SUCCESS"
        private const val STATUS_FAILED_EN = "FAILED"
    }
}
