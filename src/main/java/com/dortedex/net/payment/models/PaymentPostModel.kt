/*
 * Builds the request-body strings for the payment and purchase calls: each companion function
 * fills a Gson JsonObject with its arguments under fixed keys and returns the serialized text.
 * Every result takes one of four shapes: plain JSON, or JSON handed to AppUtils.encrypt,
 * encryptParams or encryptBody, where .orEmpty() turns a null result into an empty string. Fields
 * such as to, msisdna, msisdnb and paymentCusId are often passed through AppUtils.encrypt one by
 * one before being stored, even inside bodies that are wrapped again afterwards. CrossSellPost is
 * the Parcelable cross-sell item that the checkout builders turn into the "cross_sell" array
 * through toJsonArray and CrossSellPostTypeToken.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import utils.AppUtils

class PaymentPostModel {
    /**
     * One cross-sell item with nullable, mutable fields. A null field is left out of the array
     * built by toJsonArray, because a default Gson skips null fields.
     */
    data class CrossSellPost(
            var id: String? = null,
            var type: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because only two strings are written and no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id and then type. createFromParcel must read them in this same order, or the two
         * values come back swapped.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
         * Android looks up when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<CrossSellPost> {
            override fun createFromParcel(parcel: Parcel): CrossSellPost {
                // Reads in writeToParcel's order. readString returns null for a null that was
                // written, so null fields survive a round trip.
                return CrossSellPost(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CrossSellPost?> {
                return arrayOfNulls(size)
            }
        }

    }
    companion object {

        /**
         * Unlike most builders here, this one uses camelCase keys, and service_id is sent under
         * productId. All five values go in as given, and only the whole body goes through
         * AppUtils.encrypt.
         */
        fun postInquiryPayMethod(service_id: String, type: String, sendTo: String, couponNumber: String, paymentMethod: String): String {
            val data = JsonObject()
            data.addProperty("productId", service_id)
            data.addProperty("productType", type)
            data.addProperty("sendTo", sendTo)
            data.addProperty("couponNumber", couponNumber)
            data.addProperty("paymentMethod", paymentMethod)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }
        /**
         * Sends the same productId/productType pair as postInquiryPayMethod, but returns it as
         * plain JSON with no encryption step.
         */
        fun postClaimBonusLordenix(service_id: String, type: String): String {
            val data = JsonObject()
            data.addProperty("productId", service_id)
            data.addProperty("productType", type)
            return data.toString()
        }
        /**
         * A single-key body wrapped with encryptParams rather than encrypt.
         */
        fun postRefund(transactionId: String): String {
            val data = JsonObject()
            data.addProperty("transactionId", transactionId)
            return AppUtils.encryptParams(data.toString()).orEmpty()
        }

        /**
         * Uses the snake_case service_id and type keys and the encryptParams wrapper, the same
         * wrapper postMethodSingleCO uses.
         */
        fun postDetailAndMethod(service_id: String, type: String): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("type", type)
            return AppUtils.encryptParams(data.toString()).orEmpty()
        }

        /**
         * Wraps four string fields with encryptBody. postIxlaTro sends these same four plus the
         * encrypted to and otp_code.
         */
        fun postDetailIxlaTro(serviceId: String, soccd: String, quotaTransfer: String, fee: String): String {
            val data = JsonObject()
            data.addProperty("service_id", serviceId)
            data.addProperty("soccd", soccd)
            data.addProperty("quota_transfer", quotaTransfer)
            data.addProperty("fee", fee)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        fun postIxlaTro(phoneNum: String, serviceId: String, soccd: String, quotaTransfer: String, fee: String, otp_code: String): String {
            val data = JsonObject()
            // The number is encrypted on its own and then again inside the encryptBody wrapper. If
            // encrypt yields null, Gson stores a JSON null under to.
            data.addProperty("to", AppUtils.encrypt(phoneNum))
            data.addProperty("service_id", serviceId)
            data.addProperty("soccd", soccd)
            data.addProperty("quota_transfer", quotaTransfer)
            data.addProperty("fee", fee)
            data.addProperty("otp_code", otp_code)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * amount is an Int, so it is written as a JSON number: for amount 5000 the body holds
         * "amount":5000, not "5000".
         */
        fun postCheckCredit(msisdnb: String, amount: Int): String {
            val data = JsonObject()
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            data.addProperty("amount", amount)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        fun postNewDetailProduct(service_id: String, type: String, denomId: String, offerLocation: String): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", type)
            data.addProperty("denom_id", denomId)
            data.addProperty("offerLocation", offerLocation)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * Holds the same fields as postCheckCredit plus otp_code. msisdnb is encrypted alone, and
         * then the body is encrypted again.
         */
        fun postSendCredit(msisdnb: String, amount: Int, otp_code: String): String {
            val data = JsonObject()
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            data.addProperty("amount", amount)
            data.addProperty("otp_code", otp_code)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * serial_number and imei go in as given; only the whole body is encrypted.
         */
        fun postRedeemAigo(serial_number: String, imei: String): String {
            val data = JsonObject()
            data.addProperty("serial_number", serial_number)
            data.addProperty("imei", imei)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * Both numbers are encrypted separately, and then the whole body is encrypted again.
         */
        fun postGiftCheck(msisdna: String, msisdnb: String): String {
            val data = JsonObject()
            data.addProperty("msisdna", AppUtils.encrypt(msisdna))
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * Unlike postGiftCheck, this body is returned as plain JSON; only msisdna and msisdnb are
         * encrypted inside it.
         */
        fun postGiftVal(otp_code: String, msisdna: String, msisdnb: String, sid: String, serviceType: String): String {
            val data = JsonObject()
            data.addProperty("otp_code", otp_code)
            data.addProperty("msisdna", AppUtils.encrypt(msisdna))
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            data.addProperty("sid", sid)
            data.addProperty("service_type", serviceType)
            return data.toString()
        }

        fun postParcelWording(service_id: String): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * msisdnb is encrypted alone, while message is sent as given, and then the body is
         * encrypted as a whole.
         */
        fun postParcelValidation(msisdnb: String, message: String): String {
            val data = JsonObject()
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            data.addProperty("message", message)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * Holds the fields of postParcelValidation plus sid, with the same two levels of
         * encryption.
         */
        fun postParcelBuy(msisdnb: String, sid: String, message: String): String {
            val data = JsonObject()
            data.addProperty("msisdnb", AppUtils.encrypt(msisdnb))
            data.addProperty("sid", sid)
            data.addProperty("message", message)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        fun postMethodSingleCO(packages: List<PackageCO>, type: String): String {
            val data = JsonObject()
            // service_id holds the list's toString() text, not a JSON array. Its format therefore
            // follows List.toString and each PackageCO's toString; an empty list gives the string
            // "[]".
            data.addProperty("service_id", packages.toString())
            data.addProperty("type", type)
            return AppUtils.encryptParams(data.toString()).orEmpty()
        }

        /**
         * Uses the same first four keys, in the same order, as postServiceId, but wraps them with
         * encryptBody and sends no tnc, paylater or cross_sell.
         */
        fun postClaimAigoUmb(repurchase: Boolean, service_type: String, soccd: String, service_id: String): String {
            val data = JsonObject()
            data.addProperty("repurchase", repurchase)
            data.addProperty("service_type", service_type)
            data.addProperty("soccd", soccd)
            data.addProperty("service_id", service_id)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * The offerLocation key is always sent, even when the caller leaves out the argument and
         * its default is used.
         */
        fun postInsertSingleCO(service_id: String, service_type: String, offer_id: String, offerLocation: String = ""): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("offer_id", offer_id)
            data.addProperty("offerLocation", offerLocation)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }
        /**
         * program_id and voucher_id go in as given and are wrapped with encryptBody.
         */
        fun postClaimAigoReload(program_id: String, voucher_id: String): String {
            val data = JsonObject()
            data.addProperty("program_id", program_id)
            data.addProperty("voucher_id", voucher_id)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * Builds a plain-JSON checkout body where cross_sell is always present and couponNumber is
         * the only optional key. For example, postServiceId(true, "a", "b", "c") gives
         * {"repurchase":true,"service_type":"a","soccd":"b","service_id":"c","tnc":true,"paylater":false,"cross_sell":[]},
         * since JsonObject keeps insertion order.
         */
        fun postServiceId(
            repurchase: Boolean,
            service_type: String,
            soccd: String,
            service_id: String,
            couponNumber: String? = null,
            tnc: Boolean = true,
            crossSell: List<CrossSellPost> = listOf(),
            paylater: Boolean = false
        ): String {
            val data = JsonObject()
            data.addProperty("repurchase", repurchase)
            data.addProperty("service_type", service_type)
            data.addProperty("soccd", soccd)
            data.addProperty("service_id", service_id)
            data.addProperty("tnc", tnc)
            data.addProperty("paylater", paylater)
            data.add("cross_sell", toJsonArray(crossSell))
            // The key is left out when couponNumber is null; any non-null value is sent, even a
            // blank one.
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }

            return data.toString()
        }

        /**
         * paymentCusId and to are each encrypted, and then the body is encrypted as a whole.
         * postOvoPayment, by contrast, returns plain JSON.
         */
        fun postOvoBalancePayment(paymentCusId: String, service_id: String, service_type: String, to: String): String {
            val data = JsonObject()
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * Builds a plain-JSON body in which only paymentCusId and to are encrypted. tnc is true
         * unless the caller passes it.
         */
        fun postOvoPayment(
            paymentCusId: String,
            service_id: String,
            service_type: String,
            to: String,
            offerLocation: String,
            couponNumber: String? = null,
            tnc: Boolean = true,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            data.addProperty("offerLocation", offerLocation)
            data.addProperty("tnc", tnc)
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * The service_id and service_type arguments are sent under offer_id and offer_type, and
         * offerLocation comes from locationId. No tnc key is sent.
         */
        fun postOvoMccmPayment(
            paymentCusId: String,
            service_id: String,
            service_type: String,
            to: String,
            locationId: String,
            couponNumber: String? = null,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("offer_id", service_id)
            data.addProperty("offer_type", service_type)
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(to))
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * couponNumber and repurchase are added only when non-null. paylater is always added; if a
         * caller passes null, Gson stores it as JsonNull instead of dropping the key.
         */
        fun postMccm(
            offer_id: String,
            offer_type: String,
            couponNumber: String? = null,
            repurchase: Boolean? = null,
            paylater: Boolean? = false
        ): String {
            val data = JsonObject()
            data.addProperty("offer_id", offer_id)
            data.addProperty("offer_type", offer_type)
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            repurchase?.let {
                data.addProperty("repurchase", repurchase)
            }
            data.addProperty("paylater", paylater)
            return data.toString()
        }

        /**
         * Sends the same keys as postOvoPayment in a different order. couponNumber has no default,
         * so callers must pass it, using null to leave it out.
         */
        fun postShopeePayPayment(
            service_id: String,
            service_type: String,
            paymentCusId: String,
            to: String,
            offerLocation: String,
            couponNumber: String?,
            tnc: Boolean = true,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("to", AppUtils.encrypt(to))
            data.addProperty("offerLocation", offerLocation)
            data.addProperty("tnc", tnc)
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * Builds the same body as postShopeePayPayment, minus paymentCusId.
         */
        fun postGopayPayment(
            service_id: String,
            service_type: String,
            to: String,
            offerLocation: String,
            couponNumber: String?,
            tnc: Boolean = true,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            data.addProperty("offerLocation", offerLocation)
            data.addProperty("tnc", tnc)
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * This status body is encrypted, while postGopayStatusPayment sends the same referenceid
         * key as plain JSON.
         */
        fun postShopeePayStatusPayment(referenceId: String): String {
            val data = JsonObject()
            data.addProperty("referenceid", referenceId)
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        fun postGopayStatusPayment(referenceid: String): String {
            val data = JsonObject()
            data.addProperty("referenceid", referenceid)
            return data.toString()
        }

        /**
         * Uses the same three keys and the same two levels of encryption as postSaveRedis.
         */
        fun postGopayBalancePayment(service_id: String, service_type: String, to: String): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        fun postSaveRedis(service_id: String, service_type: String, to: String): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            return AppUtils.encrypt(data.toString()).orEmpty()
        }

        /**
         * Builds the same body as postShopeePayMccmPayment: the arguments are renamed to offer_id
         * and offer_type, and no paymentCusId or tnc is sent.
         */
        fun postGopayMccmPayment(
            service_id: String,
            service_type: String,
            to: String,
            locationId: String,
            couponNumber: String?,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("offer_id", service_id)
            data.addProperty("offer_type", service_type)
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(to))
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        fun postShopeePayMccmPayment(
            service_id: String,
            service_type: String,
            to: String,
            locationId: String,
            couponNumber: String?,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("offer_id", service_id)
            data.addProperty("offer_type", service_type)
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(to))
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * Sends the same keys as postOvoPayment, but couponNumber has no default.
         */
        fun postDanaPayment(
            paymentCusId: String,
            service_id: String,
            service_type: String,
            to: String,
            offerLocation: String,
            couponNumber: String?,
            tnc: Boolean = true,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("to", AppUtils.encrypt(to))
            data.addProperty("offerLocation", offerLocation)
            data.addProperty("tnc", tnc)
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * Builds the same body as postOvoMccmPayment, but couponNumber has no default.
         */
        fun postDanaMccmPayment(
            paymentCusId: String,
            service_id: String,
            service_type: String,
            to: String,
            locationId: String,
            couponNumber: String?,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            data.addProperty("paymentCusId", AppUtils.encrypt(paymentCusId))
            data.addProperty("offer_id", service_id)
            data.addProperty("offer_type", service_type)
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(to))
            data.add("cross_sell", toJsonArray(crossSell))
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            return data.toString()
        }

        /**
         * is_mccm is stored as a JSON boolean, and the body is returned unencrypted.
         */
        fun postBuyLimitedPromo(
            service_id: String,
            service_type: String,
            isMccm: Boolean
        ): String {
            val data = JsonObject()
            data.addProperty("service_id", service_id)
            data.addProperty("service_type", service_type)
            data.addProperty("is_mccm", isMccm)
            return data.toString()
        }

        /**
         * msisdnHashed is sent as given under msisdn, with no per-field encryption, and tokenCard
         * is sent under token_card. The whole body goes through encryptBody.
         */
        fun postXenditPayment(
            tokenCard: String,
            msisdnHashed: String,
            serviceId: String
        ): String {
            val data = JsonObject()
            data.addProperty("token_card", tokenCard)
            data.addProperty("msisdn", msisdnHashed)
            data.addProperty("service_id", serviceId)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * Carries both service_id and offer_id alongside the card token, and wraps all of it with
         * encryptBody.
         */
        fun postXenditPaymentPackage(
            serviceId: String,
            offer_id: String,
            service_type: String,
            tokenCard: String,
            msisdnHashed: String,
            offerLocation: String
        ): String {
            val data = JsonObject()
            data.addProperty("service_id", serviceId)
            data.addProperty("offer_id", offer_id)
            data.addProperty("service_type", service_type)
            data.addProperty("token_card", tokenCard)
            data.addProperty("msisdn", msisdnHashed)
            data.addProperty("offerLocation", offerLocation)
            return AppUtils.encryptBody(data.toString()).orEmpty()
        }

        /**
         * Each id argument is optional and is added only when non-null, so a caller can send the
         * service pair, the offer pair or both. offerLocation, to and cross_sell are always
         * present. For example, with only offerId "o" and offerType "t" set, the keys are
         * offer_id, offer_type, offerLocation, to and cross_sell.
         */
        fun postKredivoPayment(
            msisdna: String,
            serviceId: String? = null,
            serviceType: String? = null,
            offerId: String? = null,
            offerType: String? = null,
            locationId: String,
            couponNumber: String? = null,
            crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            offerId?.let {
                data.addProperty("offer_id", offerId)
            }
            offerType?.let {
                data.addProperty("offer_type", offerType)
            }
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(msisdna))
            serviceId?.let {
                data.addProperty("service_id", serviceId)
            }
            serviceType?.let {
                data.addProperty("service_type", serviceType)
            }
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            data.add("cross_sell", toJsonArray(crossSell))
            return data.toString()
        }
        /**
         * Builds the same body as postKredivoPayment, key for key and in the same order.
         */
        fun postAkuLakuPayment(
                msisdna: String,
                serviceId: String? = null,
                serviceType: String? = null,
                offerId: String? = null,
                offerType: String? = null,
                locationId: String,
                couponNumber: String? = null,
                crossSell: List<CrossSellPost> = listOf()
        ): String {
            val data = JsonObject()
            offerId?.let {
                data.addProperty("offer_id", offerId)
            }
            offerType?.let {
                data.addProperty("offer_type", offerType)
            }
            data.addProperty("offerLocation", locationId)
            data.addProperty("to", AppUtils.encrypt(msisdna))
            serviceId?.let {
                data.addProperty("service_id", serviceId)
            }
            serviceType?.let {
                data.addProperty("service_type", serviceType)
            }
            couponNumber?.let {
                data.addProperty("coupon_number", couponNumber)
            }
            data.add("cross_sell", toJsonArray(crossSell))
            return data.toString()
        }

        // Serializes the cross-sell items into a JSON array for the request body.
        private fun toJsonArray(list: List<CrossSellPost>): JsonArray {
            // A new Gson is made on each call. The type token passes the full List<CrossSellPost>
            // type, so each item is serialized as an object with its id and type.
            val gson = Gson()
            // The cast holds because Gson turns a List into a JsonArray. An empty list gives [],
            // which the checkout builders send as is.
            return gson.toJsonTree(list, CrossSellPostTypeToken().type) as JsonArray
        }
    }
}
