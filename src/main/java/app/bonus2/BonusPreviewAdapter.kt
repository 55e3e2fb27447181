/*
 * Shows a compact preview row of bonus products: at most three product icons, followed by one "+N"
 * cell. getItemCount caps the row at four positions, and getItemViewType picks an icon or the
 * count cell by position. onBindViewHolder then routes each holder either to loading a product
 * icon or to writing extraCount. The count cell appears only when the list has four or more items.
 */
package app.bonus2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageFrameBinding
import app.ui.binding.SingleTextBinding
import app.util2.loadImageInto
import com.dortedex.net.features.lordenix.models.BonusProductModel

class BonusPreviewAdapter(
    private val items: List<BonusProductModel>,
    private val extraCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MAX_VISIBLE_COUNT = 8
        private const val TYPE_PRODUCT = 0
        private const val TYPE_COUNT = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to 2 show product icons. Position 3, when present, is the single count
        // cell.
        return if (position < 3) TYPE_PRODUCT else TYPE_COUNT
    }

    override fun getItemCount(): Int {
        // Caps the row at four cells. With 10 items and extraCount 6 the row is three icons then
        // "+6"; with 2 items it is just two icons and no count cell.
        return minOf(items.size, 4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PRODUCT -> ProductViewHolder(
                ImageFrameBinding.inflate(inflater, parent, false)
            )
            else -> CountViewHolder(
                SingleTextBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Indexes items directly by position, which stays in range because product positions
            // are below 3 and, through getItemCount, below items.size.
            TYPE_PRODUCT -> (holder as ProductViewHolder).bindProduct(items[position])
            // extraCount is shown exactly as passed in; this adapter does not derive it from
            // items.size.
            TYPE_COUNT -> (holder as CountViewHolder).bind(extraCount)
        }
    }

    inner class ProductViewHolder(private val binding: ImageFrameBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindProduct(data: BonusProductModel) {
            binding.imgBtn.loadImageInto(data.icon)
        }
    }

    inner class CountViewHolder(private val binding: SingleTextBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(count: Int) {
            binding.textView.text = "+$count"
        }
    }
}
