/*
 * Fills one package row from an EntertainmentPackage. The duration text is split in two: its
 * leading number goes to one view and its trailing word to another. Name, description and
 * formatted price fill their own views, and a two-color gradient is drawn when the package has at
 * least two colors. Each view is looked up by id on every bind and is skipped if absent.
 */
package app.ui.entertainment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.models.EntertainmentPackage

class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder. The adapter sets its tag, background and elevation on every bind.
     */
    val container = view.findViewById<RelativeLayout>(R.id.container)

    fun bind(data: EntertainmentPackage) {
        itemView.findViewById<AppCompatTextView>(R.id.txt_package_movies_duration)?.let {
            var number = data.duration
            // Keeps the text before the first letter, then drops spaces: "30 hari" gives "30". A
            // duration that starts with a letter, such as "Masa aktif 30 hari", gives empty text,
            // and one with no letters is kept whole.
            for (i in number.indices) {
                if (number[i].isLetter()) {
                    number = number.substring(0, i)
                    break
                }
            }
            it.text = (number?.replace(" ", ""))
        }
        itemView.findViewById<AppCompatTextView>(R.id.txt_characteristic_duration)?.let {
            var number = data.duration
            // Keeps the text after the last non-letter: "30 hari" gives "hari". If every character
            // is a letter, the loop never cuts, so the whole string is shown.
            for (i in number.indices.reversed()) {
                if (!number[i].isLetter()) {
                    number = number.substring(i+1)
                    break
                }
            }
            it.text = (number)
        }
        itemView.findViewById<AppCompatTextView>(R.id.txt_package_movies_name)?.let {
            it.text = data.marketing_name
        }
        itemView.findViewById<AppCompatTextView>(R.id.txt_package_movies_desc)?.let {
            it.text = data.description
        }
        itemView.findViewById<AppCompatTextView>(R.id.txt_package_movies_price)?.let {
            it.text = Utils.formatCurrency(data.price.toDouble(), "id")
        }
        // Only the first two colors are used, as a top-to-bottom gradient. With fewer than two,
        // the background is left as it is. Color.parseColor needs forms such as "#RRGGBB".
        if (data.color != null && data.color.size >= 2) {
            itemView.findViewById<LinearLayoutCompat>(R.id.cl_multicolor)?.let { view ->
                view.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(data.color[0]), Color.parseColor(data.color[1]))
                )
            }
        }

    }

}
