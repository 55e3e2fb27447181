/*
 * Turns a tap on a payment option into the matching purchase step. invoke records the option's
 * endpoint as the display name and resolves the phone number. It then picks one handler by
 * comparing the option's name, ignoring case, against Consta constants; unknown or null options go
 * back to the fragment. Each handler reads shared fragment state (product type, package, prefs).
 * It then queues a PaymentRequest in the home view model and pops back, navigates to an input
 * screen, or, for balance product types, saves the choice through paketDetailViewModel. Tracking
 * follows each action, and invoke adds one more event in the recommended flow after any handler
 * returns.
 */
package com.dortedex.net.payment.fragments

import requests.PaymentRequest
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.extensions.PriceFormatter
import analytics.AnalyticsTracker2
import events.PackageChooseEvent

/**
 * Handles the payment method picked on [PaymentMethodsFragment].
 *
 * Each known payment name either submits a payment request (or opens the OVO input
 * screen), or, for balance products, saves the selection. Most methods are then
 * tracked, and the chosen method is reported to the fragment.
 */
internal class PaymentSelectionHandler(
    private val fragment: PaymentMethodsFragment,
    private val amount: String
) : (Payment?) -> Unit {

    /**
     * Called with the chosen option, which may be null. Every path ends in the fragment, either
     * through a handler or onOtherPaymentSelected, before the optional recommended-flow event.
     */
    override fun invoke(payment: Payment?) {
        // Set before dispatch, so every branch, including the fallback, sees the endpoint. A null
        // payment or endpoint gives an empty name.
        fragment.setDisplayName(payment?.endpoint.orEmpty())
        // ifBlank treats empty and whitespace-only numbers alike and falls back to the stored
        // msisdn passed through normalizeToLocal. A null msisdn is passed as an empty string, and
        // a null result becomes empty.
        val realPhoneNumber = fragment.phoneNumber.ifBlank {
            Utils.normalizeToLocal(fragment.prefs.getMsisdn().orEmpty()).orEmpty()
        }

        when {
            // Branches are tested top to bottom and the first match wins. equals with ignoreCase
            // true already ignores case, so the lowercase call does not change the outcome. A null
            // name never matches, so a null payment falls through to the else branch.
            Consta.BALANCE.lowercase().equals(payment?.name, true) -> {
                handlePulsaPayment(payment, realPhoneNumber)
            }
            Consta.ovo.lowercase().equals(payment?.name, true) -> {
                handleOvoPayment(payment, realPhoneNumber)
            }
            Consta.gopay.lowercase().equals(payment?.name, true) -> {
                handleGopayPayment(payment, realPhoneNumber)
            }
            Consta.dana.lowercase().equals(payment?.name, true) -> {
                handleDanaPayment(payment, realPhoneNumber)
            }
            Consta.shopeepay.lowercase().equals(payment?.name, true) -> {
                handleShopeePayPayment(payment, realPhoneNumber)
            }
            Consta.VIRTUAL_ACCOUNT.lowercase().equals(payment?.name, true) -> {
                handleVAPayment(payment, realPhoneNumber)
            }
            Consta.voucher.lowercase().equals(payment?.name, true) -> {
                handleVoucherPayment(payment, realPhoneNumber)
            }
            Consta.kredivo.lowercase().equals(payment?.name, true) -> {
                handleKredivoPayment(payment, realPhoneNumber)
            }
            Consta.akulaku.lowercase().equals(payment?.name, true) -> {
                handleAkulakuPayment(payment, realPhoneNumber)
            }
            else -> {
                // Names that match no constant, and a null payment, are handed to the fragment as
                // they are. The recommended-flow event below still runs for them.
                fragment.onOtherPaymentSelected(payment)
            }
        }

        // Runs after whichever branch ran, including the toast-only path of the balance handler
        // and the fallback. So this event does not show that a request was made.
        if (fragment.isRecommendedFlow()) {
            val pkg = fragment.dataPaket
            // When getBalance returns null, the let block is skipped and parseInt receives null.
            // Otherwise the stored text is first converted by parseBalance.
            val balance = PriceFormatter.parseInt(fragment.prefs.getBalance()?.let {
                fragment.parseBalance(it)
            })
            // The package's validity text goes through parseValidityDays, and then parseInt,
            // before it is sent as pkgValidity.
            val parsedExp = PriceFormatter.parseInt(fragment.parseValidityDays(pkg.exp))

            // The event carries the raw stored msisdn, not realPhoneNumber, and reads the swipe
            // state from the global Consta.isSwiped. Card position and the two boolean flags are
            // parsed from package strings.
            AnalyticsTracker2.tracksDetailPacketChoosePym(
                event = PackageChooseEvent(
                    productName = pkg.name,
                    pkgPrice = pkg.price,
                    priceDis = pkg.price_disc,
                    pkgValidity = parsedExp,
                    position = PriceFormatter.parseInt(pkg.cardSequence),
                    additionalTxt = pkg.cardColor ?: "",
                    productField = fragment.getSwipedTabName(),
                    paymentMethod = payment?.name.orEmpty(),
                    balance = balance,
                    phoneNumber = fragment.prefs.getMsisdn() ?: "",
                    isSwipe = Consta.isSwiped,
                    isPahmem = PriceFormatter.parseBoolean(pkg.isProductMatch),
                    isBalanceOutLimit = PriceFormatter.parseBoolean(pkg.isLowerPrice),
                    recommendedAbtest = fragment.getRecommendedAbTest()
                )
            )
        }
    }

    /**
     * Handles the Consta.BALANCE name and depends on the amount given to the constructor. With an
     * empty amount it only shows a toast and makes no request, navigation or tracking call, apart
     * from invoke's recommended-flow event.
     */
    private fun handlePulsaPayment(payment: Payment?, realPhoneNumber: String) {
        if (amount.isEmpty()) {
            fragment.showToast(
                fragment.requireContext(),
                fragment.resources.getString(2132018812)
            )
        } else {
            // This request is tagged Consta.BALANCE and is the only one in this class that sets
            // iouPayment. It is stored in the home view model before goBack leaves the screen.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    iouPayment = fragment.isIouEligible(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.BALANCE,
                    packageType = fragment.getPackageType(),
                    productId = fragment.productId
                )
            )
            fragment.goBack()

            // For the product type returned by Consta.getZenvaVik, the title joins two stored pref
            // strings with a space. For other types it is the package name and volume; for
            // example, name "Combo" and volume "10GB" give "Combo 10GB".
            val finalTitle = if (fragment.productType == Consta.getZenvaVik()) {
                "${fragment.prefs.getPrefString(AxisnetTag.TITLE_GAME_TOKEN.value)} ${fragment.prefs.getPrefString(AxisnetTag.DISPLAY_NAME.value)}"
            } else {
                "${fragment.dataPaket.name} ${fragment.dataPaket.volume}"
            }

            // The price for this type comes from a stored string. toIntOrNull gives null for a
            // missing or non-numeric value, and that null is what parseInt receives.
            val finalPrice = if (fragment.productType == Consta.getZenvaVik()) {
                PriceFormatter.parseInt(fragment.prefs.getPrefString(AxisnetTag.PRICE_GAME_TOKEN.value)?.toIntOrNull())
            } else {
                // With price 50000 and price_disc 45000, the tracked price is 45000. When the two
                // are equal, price is used.
                if (fragment.dataPaket.price == fragment.dataPaket.price_disc) {
                    fragment.dataPaket.price
                } else {
                    fragment.dataPaket.price_disc
                }
            }

            // Both trackers get the same title and price computed above. The second one takes no
            // operator or encrypted phone.
            AnalyticsTracker2.trackBuyProductPulseConfirmed(
                encryptedPhone = fragment.encryptedPhone,
                operator = fragment.getOperatorName(),
                isSamePhoneNumber = fragment.isSameNumber(),
                encryptedMsisdn = fragment.getEncryptedMsisdn(),
                package_id = fragment.dataPaket.id,
                package_name = finalTitle,
                package_price = finalPrice
            )

            AnalyticsTracker2.trackFlayerBuyProductPulseConfirmed(
                isSamePhoneNumber = fragment.isSameNumber(),
                encryptedMsisdn = fragment.getEncryptedMsisdn(),
                package_id = fragment.dataPaket.id,
                package_name = finalTitle,
                package_price = finalPrice
            )

            // Game events are sent only for the Consta.getZenvaVik type, after the two generic
            // confirmations.
            if (fragment.productType == Consta.getZenvaVik()) {
                // displayName comes from the TITLE_GAME_TOKEN pref and productName from
                // DISPLAY_NAME, each passed through sanitizeStringFor. This is the reverse of the
                // order the title string above places them in.
                val displayName = fragment.sanitizeStringFor(fragment.prefs.getPrefString(AxisnetTag.TITLE_GAME_TOKEN.value))
                val productName = fragment.sanitizeStringFor(fragment.prefs.getPrefString(AxisnetTag.DISPLAY_NAME.value))

                // A stored category equal to Consta.gameVoucherCategory selects
                // trackGameVNameDenomPulsa. Any other value, including a missing one, selects
                // trackGameFNameDenomPulsa.
                if (fragment.prefs.getPrefString(AxisnetTag.CATEGORY_TITLE_GAME_TOKEN.value) == Consta.gameVoucherCategory) {
                    AnalyticsTracker2.trackGameVNameDenomPulsa(
                        encryptedPhone = fragment.encryptedPhone,
                        operator = fragment.getOperatorName(),
                        displayName = displayName,
                        productName = productName
                    )
                } else {
                    AnalyticsTracker2.trackGameFNameDenomPulsa(
                        operator = fragment.getOperatorName(),
                        encryptedPhone = fragment.encryptedPhone,
                        displayName = displayName,
                        productName = productName
                    )
                }
            }
            // The selection is reported as Consta.PULSA even though the request above was tagged
            // Consta.BALANCE.
            fragment.trackPaymentSelected(fragment.productType, Consta.PULSA)
        }
    }

    /**
     * Handles the Consta.ovo name. In the non-balance case it makes no PaymentRequest here.
     * Instead it passes the package, phone number and option fields as navigation arguments to the
     * input screen.
     */
    private fun handleOvoPayment(payment: Payment?, realPhoneNumber: String) {
        // Product types are matched against Consta.BALANCE and Consta.balanceNew, ignoring case.
        // These types stay on this screen and only record the choice, with no request and no
        // goBack.
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            // Saves with fragment.phoneNumber as it stands, not realPhoneNumber, so a blank number
            // is passed on blank.
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.ovo)
            // The option's desc is stored as the payment code and its icon as the payment number.
            // A null payment leaves both empty.
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            val action = PaymentMethodsFragmentDirections.actionPaymentMethodsFragmentToInputOvoFragment()
            action.setDesc(payment?.desc.orEmpty())
            action.setProductType(fragment.productType)
            action.setPhoneNumber(realPhoneNumber)
            action.setDataPackage(fragment.dataPaket)
            action.setPackageType(fragment.getPackageType())
            action.setRecommendedAbtest(fragment.getRecommendedAbTest())
            action.setIsFromEntertainment(fragment.isFromEntertainment())
            action.setInquiryData(fragment.getInquiryData())
            // A null payment or a null balance is sent as 0.
            action.setBalance(payment?.balance ?: 0)
            action.setIcon(payment?.icon.orEmpty())
            action.setEndpoint(payment?.endpoint.orEmpty())
            fragment.navigate(action)
        }

        // Sent in both branches. This tracker gets dataPaket.id while the one below gets
        // productId, and both use productLabel and currentPrice rather than the title and price
        // built in handlePulsaPayment.
        AnalyticsTracker2.trackBuyProductOvoConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.dataPaket.id,
            fragment.productLabel,
            fragment.currentPrice
        )

        AnalyticsTracker2.trackflayerBuyProductOvoConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        // Reported last, after both trackers, whichever branch ran.
        fragment.trackPaymentSelected(fragment.productType, Consta.ovo)
    }

    /**
     * Balance types save the choice. Other types queue a request tagged Consta.gopay that also
     * carries the option's desc, its balance (0 when missing) and its endpoint, and then goBack is
     * called.
     */
    private fun handleGopayPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.gopay)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // Built with realPhoneNumber, unlike the save call above, so a blank fragment number
            // is replaced by the stored msisdn.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.gopay,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    balance = payment?.balance ?: 0,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Both trackers run whether the choice was saved or a request was queued. Both use
        // productId here, not dataPaket.id.
        AnalyticsTracker2.trackBuyProductGopayConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        AnalyticsTracker2.trackFlayerBuyProductGopayConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        fragment.trackPaymentSelected(fragment.productType, Consta.gopay)
    }

    /**
     * Follows the same steps as handleGopayPayment and differs only in the Consta.dana tag and its
     * trackers.
     */
    private fun handleDanaPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.dana)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // Carries desc, balance (0 when missing) and endpoint, like the request in
            // handleGopayPayment.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.dana,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    balance = payment?.balance ?: 0,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Runs in both branches, so a saved balance-type choice is tracked the same way as a
        // queued request.
        AnalyticsTracker2.trackBuyProductDanaConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        AnalyticsTracker2.trackFlayerBuyProductDanaConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )

        fragment.trackPaymentSelected(fragment.productType, Consta.dana)
    }

    /**
     * Follows the same steps as handleGopayPayment, tagged Consta.shopeepay.
     */
    private fun handleShopeePayPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.shopeepay)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.shopeepay,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    balance = payment?.balance ?: 0,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Tracking and the final trackPaymentSelected call run in both branches.
        AnalyticsTracker2.trackBuyProductShopeePayConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        AnalyticsTracker2.trackFlayerBuyProductShopeePayConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        fragment.trackPaymentSelected(fragment.productType, Consta.shopeepay)
    }

    /**
     * Handles the Consta.VIRTUAL_ACCOUNT name. The request carries the option's own name, not a
     * constant, so each account option keeps its name. No balance field is set.
     */
    private fun handleVAPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.VIRTUAL_ACCOUNT)
            // Only this handler also stores the option name, through setEwalletName, next to the
            // code and number.
            fragment.setEwalletName(payment?.name.orEmpty())
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // paymentName is payment.name, which is empty for a null payment, unlike the fixed
            // tags used by the other handlers.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = payment?.name.orEmpty(),
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Only trackPaymentSelected is called; this handler sends no per-method confirmation
        // events.
        fragment.trackPaymentSelected(fragment.productType, Consta.VIRTUAL_ACCOUNT)
    }

    /**
     * Its request is tagged Consta.voucher, carries no balance, and is followed only by
     * trackPaymentSelected, the same as the virtual account case.
     */
    private fun handleVoucherPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.voucher)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // Built from the same fragment fields as the virtual account request, without a
            // balance.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.voucher,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        fragment.trackPaymentSelected(fragment.productType, Consta.voucher)
    }

    /**
     * Balance types save the choice as in the other handlers. The request for other types has no
     * balance and leaves out one more field, as noted below.
     */
    private fun handleKredivoPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.kredivo)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // This request leaves the product type at its default.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    msisdn = realPhoneNumber,
                    dataPackage = fragment.dataPaket,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.kredivo,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Both trackers run whichever branch was taken and use productId.
        AnalyticsTracker2.trackBuyProductKredivoConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        AnalyticsTracker2.trackFlayerBuyProductKredivoConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        // Reported with Consta.kredivo even when the request above used the default product type.
        fragment.trackPaymentSelected(fragment.productType, Consta.kredivo)
    }

    /**
     * Its request keeps productType but, as noted below, omits dataPackage, and it has no balance
     * field.
     */
    private fun handleAkulakuPayment(payment: Payment?, realPhoneNumber: String) {
        if (fragment.productType.equals(Consta.BALANCE, true) ||
            fragment.productType.equals(Consta.balanceNew, true)
        ) {
            fragment.paketDetailViewModel.saveRedisPayment(
                fragment.dataPaket.id, fragment.productType, fragment.phoneNumber,
                fragment.requireContext()
            )
            fragment.setSelectedCategory(Consta.akulaku)
            fragment.setPaymentCode(payment?.desc.orEmpty())
            fragment.setPaymentNumber(payment?.icon.orEmpty())
        } else {
            // This request leaves the data package at its default.
            fragment.getHomeVm().updatePaymentRequest(
                PaymentRequest(
                    productType = fragment.productType,
                    msisdn = realPhoneNumber,
                    recommendedAbtest = fragment.getRecommendedAbTest(),
                    iconUrl = payment?.icon.orEmpty(),
                    inquiryData = fragment.getInquiryData(),
                    isFromEntertainment = fragment.isFromEntertainment(),
                    paymentName = Consta.akulaku,
                    packageType = fragment.getPackageType(),
                    paymentDesc = payment?.desc.orEmpty(),
                    productId = fragment.productId,
                    endpoint = payment?.endpoint.orEmpty()
                )
            )
            fragment.goBack()
        }
        // Tracker names are used exactly as AnalyticsTracker2 declares them. Both run in either
        // branch.
        AnalyticsTracker2.trackBuyProductAkuLAkuConfirmed(
            fragment.getOperatorName(),
            fragment.encryptedPhone,
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        AnalyticsTracker2.trackFlayerBuyProductAkuLakuConfirmed(
            fragment.isSameNumber(),
            fragment.getEncryptedMsisdn(),
            fragment.productId,
            fragment.productLabel,
            fragment.currentPrice
        )
        // The final call, as in every handler except handlePulsaPayment's toast path.
        fragment.trackPaymentSelected(fragment.productType, Consta.akulaku)
    }
}
