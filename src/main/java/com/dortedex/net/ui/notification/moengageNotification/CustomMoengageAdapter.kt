package com.dortedex.net.ui.notification.moengageNotification

/**
 * The app's adapter for the marketing inbox add-on's rows: it hands an offer's purchase and a message's action
 * to the listeners the inbox screen sets.
 */
class CustomMoengageAdapter {
    interface OnBuyPackageListener {
        fun onBuyPackage(
            serviceId: String,
            packageNames: String,
            packageDescs: String,
            kuotaConfig: String?,
            offerTypes: String,
            campaignIdList: String
        )
    }

    interface OnActionListener {
        fun onAction(action: String)
    }

    private var buyPackageListener: OnBuyPackageListener? = null
    private var actionListener: OnActionListener? = null

    fun setListeners(buyPackageListener: OnBuyPackageListener, actionListener: OnActionListener) {
        this.buyPackageListener = buyPackageListener
        this.actionListener = actionListener
    }
}
