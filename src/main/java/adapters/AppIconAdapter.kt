package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.payment.models.DetailPaymentMethod

/**
 * The icons of the apps a quota covers, as a grid. The quota, the fragment manager and the kind
 * of list come from the sheet that shows it; the icons are image URLs.
 */
class AppIconAdapter(
    private val icons: List<String>,
    quota: DetailPaymentMethod,
    fragmentManager: FragmentManager,
    type: Int
) : RecyclerView.Adapter<AppIconAdapter.Holder>() {

    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.icon).load(icons[position]).into(holder.icon)
    }

    override fun getItemCount() = icons.size
}
