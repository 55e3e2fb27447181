/*
 * Shows a list of Data items in a RecyclerView, with one row layout for the whole list chosen by
 * the contentType string passed in. getItemViewType maps that string to a view-type constant.
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts the
 * holder back by the same constant and calls its bind. Each holder loads the item's img through
 * Glide, fills its text views, and on a row tap calls onClick with the item and a label built from
 * contentName. The label always has spaces turned into underscores; its other changes depend on
 * the holder.
 */
package content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardImageBinding2
import app.ui.binding.CardRowBinding
import app.ui.binding.CardRowBinding2
import app.ui.binding.ImageTextPairBinding
import app.ui.binding.SummaryRowBinding2

import com.dortedex.net.R
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.bumptech.glide.Glide

/**
 * onClick receives the tapped Data and its derived label, and contentType alone fixes the layout
 * of every row.
 */
class ContentAdapter(private val userId : String, private val listContents : List<Data>, private val contentType: String, private val onClick: (Data, String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type ids are returned by getItemViewType and matched in both onCreateViewHolder
     * and onBindViewHolder, so each must stay distinct.
     */
    companion object {
        private const val LIVE_TYPE = 0
        private const val TONTON_TYPE = 1
        private const val PODCAST_TYPE = 2
        private const val BLOG_TYPE = 3
        private const val MUSIC_TYPE = 4
    }

    override fun getItemCount(): Int = listContents.size

    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so every row has the same type. Both "CASCISCUS" and "PODCAST"
        // map to the podcast layout, and any unmatched string falls to TONTON_TYPE.
        return when (contentType) {
            "LIVE" -> LIVE_TYPE
            "CASCISCUS" -> PODCAST_TYPE
            "PODCAST" -> PODCAST_TYPE
            "MUSIC" -> MUSIC_TYPE
            "BLOG" -> BLOG_TYPE
            else -> TONTON_TYPE
        }
    }

    /**
     * Each binding is inflated with attachToParent false because RecyclerView attaches the row
     * itself. The else branch is reached only for an id outside the five constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LIVE_TYPE -> {
                val binding = SummaryRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveViewHolder(binding)
            }
            TONTON_TYPE -> {
                val binding = CardImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                NontonViewHolder(binding)
            }
            PODCAST_TYPE -> {
                val binding = ImageTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PodcastViewHolder(binding)
            }
            BLOG_TYPE -> {
                val binding = CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BlogViewHolder(binding)
            }
            MUSIC_TYPE -> {
                val binding = CardRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                MusicViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Undefined view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches because onCreateViewHolder built the holder for this same
        // itemViewType. A type with no branch here would leave the row unbound.
        when (holder.itemViewType) {
            LIVE_TYPE -> (holder as LiveViewHolder).bind(listContents[position])
            TONTON_TYPE -> (holder as NontonViewHolder).bind(listContents[position])
            PODCAST_TYPE -> (holder as PodcastViewHolder).bind(listContents[position])
            BLOG_TYPE -> (holder as BlogViewHolder).bind(listContents[position])
            MUSIC_TYPE -> (holder as MusicViewHolder).bind(listContents[position])
        }
    }

    inner class NontonViewHolder(private val binding: CardImageBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike the other holders, this label also drops colons and has no length cap, so "Show:
         * Part 2" becomes "Show_Part_2".
         */
        fun bind(nontonContent: Data) {
            val textClick = nontonContent.contentName
                .replace(" ", "_")
                .replace(":", "")
            with(binding) {
                // Glide shows R.drawable.logo until img loads, and loading into the same view on a
                // rebind replaces the request left by the recycled row.
                Glide.with(root)
                    .load(nontonContent.img)
                    .placeholder(R.drawable.logo)
                    .into(imageView)

                // The listener is set again on every bind because holders are recycled. It
                // captures the current item, so a tap reports this row and not an earlier one.
                root.setOnClickListener {
                    onClick(nontonContent, textClick)
                }
            }
        }
    }

    inner class PodcastViewHolder(private val binding: ImageTextPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(podcastContent: Data) {
            // The cap here is 14 characters, shorter than the 17 used elsewhere, so "Morning Talk
            // Show" becomes "Morning_Talk_Show" and is then cut to "Morning_Talk_S".
            var textClick = podcastContent.contentName.replace(" ", "_")
            if (textClick.length > 14) {
                textClick = textClick.substring(0, 14)
            }
            with(binding) {
                Glide.with(root)
                    .load(podcastContent.img)
                    .placeholder(R.drawable.logo)
                    .into(icon2)

                // label2 shows tittleContent, while label1 shows the raw contentName rather than
                // the underscored label.
                label2.text = podcastContent.tittleContent
                label1.text = podcastContent.contentName

                root.setOnClickListener {
                    onClick(podcastContent, textClick)
                }
            }
        }
    }

    inner class BlogViewHolder(private val binding: CardRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(blogContent: Data) {
            var textClick = blogContent.contentName.replace(" ", "_")
            // For example, "Morning Talk Show Daily" becomes "Morning_Talk_Show_Daily" (23
            // characters) and is cut to "Morning_Talk_Show".
            if (textClick.length > 17) {
                textClick = textClick.substring(0, 17)
            }

            with(binding) {
                Glide.with(root)
                    .load(blogContent.img)
                    .placeholder(R.drawable.logo)
                    .into(image)

                // title is filled from tanggal, and caption from contentName.
                title.text = blogContent.tanggal
                caption.text = blogContent.contentName

                root.setOnClickListener {
                    onClick(blogContent, textClick)
                }
            }
        }
    }

    inner class LiveViewHolder(private val binding: SummaryRowBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(liveContent: Data) {
            var textClick = liveContent.contentName.replace(" ", "_")
            // substring(0, 17) runs only when the length exceeds 17, so it cannot go out of range.
            if (textClick.length > 17) {
                textClick = textClick.substring(0, 17)
            }

            with(binding) {
                // secondText is the only text view set by this holder.
                secondText.text = liveContent.contentName

                Glide.with(root)
                    .load(liveContent.img)
                    .placeholder(R.drawable.logo)
                    .into(icon)

                root.setOnClickListener {
                    onClick(liveContent, textClick)
                }
            }
        }
    }

    inner class MusicViewHolder(private val binding: CardRowBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(musicContent: Data) {
            var textClick = musicContent.contentName.replace(" ", "_")
            // Names of 17 or fewer characters after the replacement keep their full underscored
            // form.
            if (textClick.length > 17) {
                textClick = textClick.substring(0, 17)
            }

            with(binding) {
                Glide.with(root)
                    .load(musicContent.img)
                    .placeholder(R.drawable.logo)
                    .into(badgeIcon)

                // The label shows the original contentName, with spaces kept.
                label.text = musicContent.contentName

                root.setOnClickListener {
                    onClick(musicContent, textClick)
                }
            }
        }
    }
}
