/*
 * Shows one image per URL in a RecyclerView list. Each row is inflated from list_item_image, and
 * on bind the URL at that position is loaded by Glide into the row's img_item view. The adapter
 * keeps no state beyond the list it was built with, so changing what is shown needs a new adapter
 * or a notify call.
 */
package app.ui.entertainment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.bumptech.glide.Glide

class ImageListAdapter(private val items: List<String>) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Glide ties the request to the row's context and crops the image to fill the view. If
         * img_item is missing, nothing is loaded.
         */
        fun bindImage(url: String) {
            itemView.findViewById<AppCompatImageView>(R.id.img_item)?.let { imageView ->
                Glide.with(itemView.context)
                    .asDrawable()
                    .load(url)
                    .centerCrop()
                    .into(imageView)
            }
        }

    }

}
