/*
 * Creates a DonationFragment whose arguments bundle holds the donation product as a parcelable
 * under data and the info string under info.
 */
package donation.ui

import android.os.Bundle
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct

class DonationFragmentFactory private constructor() {

    companion object {
        fun newInstace(data: DonationProduct, info: String): DonationFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putString("info", info)
            val fragment = DonationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
