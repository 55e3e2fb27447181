package com.dortedex.net.features.payment.helpers

import android.content.Context
import android.content.Intent
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import app.model.payment.TncDialogModel

/** Opens the product-detail page and answers the page's small look-ups. */
object PaymentDetailNavigator {

    /** The page reads the package under "product_detail". */
    fun navigateToDetail(context: Context, pdDataModel: PDDataModel) {
        context.startActivity(Intent(context, PackageDetailActivity::class.java).putExtra("product_detail", pdDataModel))
    }

    /** The header colour when the package brings no gradient of its own. */
    fun getDefaultColor(): Int = R.color.colorPrimary

    /** The TnC page opens once per type: only when asked for and not yet in the shown list. */
    fun isNeedShowDialogTnc(dialogTnc: TncDialogModel, listQuerySaved: List<String>): Boolean =
        dialogTnc.isShowTnc && dialogTnc.tncType.isNotBlank() && dialogTnc.tncType !in listQuerySaved

    fun getVidioTnCLink(): String = RemoteConfig.getString("vidio_tnc_link")
}
