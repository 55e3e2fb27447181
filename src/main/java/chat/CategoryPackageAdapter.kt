/*
 * Shows chat carousel items in a RecyclerView. Each card is built in code as a vertical
 * LinearLayout, with the picture above the title and subtitle. onCreateViewHolder makes the views
 * and keeps them in the holder, and onBindViewHolder fills them from the item at that position.
 */
package chat

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.fentaria.dolphin.dolphinlib.data.model.DolphinCarousel

/** The cards of a chat carousel: picture, title and subtitle of each. */
class CategoryPackageAdapter(
    private val context: Context,
    private val items: List<DolphinCarousel>,
    moHelper: MoEngageHelper,
    prefs: SharedPreferencesHelper
) : RecyclerView.Adapter<CategoryPackageAdapter.ViewHolder>() {

    /**
     * Holds the three child views so each bind sets them without looking them up.
     */
    class ViewHolder(view: LinearLayout, val picture: ImageView, val title: TextView, val subTitle: TextView) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val picture = ImageView(context)
        val title = TextView(context)
        val subTitle = TextView(context)
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(picture)
            addView(title)
            addView(subTitle)
        }
        return ViewHolder(card, picture, title, subTitle)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        // Glide ties the load to this image view, so a recycled card's earlier load is replaced.
        Glide.with(holder.picture).load(item.pictureLink).into(holder.picture)
    }
}
