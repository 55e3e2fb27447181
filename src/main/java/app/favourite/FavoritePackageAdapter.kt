/*
 * Binds a list of Package items into quota detail rows. The layout and behaviour of each row
 * depend on the typeFavorite string given at construction: "PAKET", "Paket Suka-Suka" or
 * "Hiburan". onCreateViewHolder inflates QuotaDetailBinding, and ViewHolder.bind fills in the
 * name, expiry and volume labels, a divider coloured from the package's colour list, and an
 * inactive-state panel driven by status and jenis. Clicks go to one FavoriteListener as "DELETE"
 * or "DETAIL", so setListener must be called before any row is clicked. The adapter-level position
 * counter is shared by all rows and changes during both binding and deletion.
 */
package app.favourite

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ui.binding.QuotaDetailBinding
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.favouritePackage.models.Package
import com.bumptech.glide.Glide
import java.util.regex.Pattern

/**
 * listItem is copied with toMutableList before it reaches BaseListAdapter, so the adapter's items
 * and the caller's list are separate list objects.
 */
class FavoritePackageAdapter(
    context: Context,
    private val listItem: List<Package>,
    private val typeFavorite: String
) : BaseListAdapter<Package, FavoritePackageAdapter.ViewHolder>(context, listItem.toMutableList(), 9) {

    /**
     * Stays null until setListener runs; every click handler dereferences it with !!, so a click
     * before then throws NullPointerException.
     */
    private var listener: FavoriteListener? = null

    // Running number shown after the name of "Paket Suka-Suka" entries
    private var position = 0

    /**
     * Moves or resets the shared counter; the next Paket Suka-Suka bind shows this value plus one.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition(): Int {
        return position
    }

    /**
     * bind compares this against exact, case-sensitive strings. Any other value skips all
     * type-specific setup, and only the status and price steps run.
     */
    fun getFavoriteType(): String {
        return typeFavorite
    }

    fun setListener(listenerFavorite: FavoriteListener) {
        this.listener = listenerFavorite
    }

    override fun getItemCount(): Int {
        // A null or empty item list counts as zero rows.
        return if (items.isNullOrEmpty()) 0 else items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are just adapter positions, so an item's id changes when rows before it are removed.
        return position.toLong()
    }

    override fun loadMore() {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflaterHomeLocator = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = QuotaDetailBinding.inflate(inflaterHomeLocator, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: QuotaDetailBinding) : BaseViewHolder(binding.root) {

        override fun bind(item: Package) {
            val pack = item
            binding.label3.text = pack.name
            // The expiry is inserted into the formated_exp string resource rather than shown raw.
            binding.label2.text = context.getString(R.string.formated_exp, pack.exp)
            val totalAmount = pack.totalVolume

            binding.image.setOnClickListener {
                // Reports the delete first, then lowers the shared counter by one, so later
                // Suka-Suka rows are numbered one lower.
                listener!!.onItemAction(pack, "DELETE", position)
                setPosition(this@FavoritePackageAdapter.getPosition() - 1)
            }
            binding.button.setOnClickListener {
                listener!!.onItemAction(pack, "DETAIL", position)
            }

            if (getFavoriteType() == "PAKET") {
                if (totalAmount.contains("GB", true) || totalAmount.contains("MB", true) || totalAmount.contains("KB", true)) {
                    binding.label5.visibility = View.VISIBLE
                    // Group 1 is the number with an optional decimal part, and group 2 is the word
                    // characters right after it. For "1.5GB", group 1 is "1.5" and group 2 is
                    // "GB".
                    val regex = "(\\d+(?:[.]\\d+)?)(\\w+)"
                    val pattern = Pattern.compile(regex)
                    val matcher = pattern.matcher(totalAmount)
                    if (matcher.find()) {
                        binding.label7.text = matcher.group(1)
                        // Only uppercase letters are kept and every "R" is dropped. So "1.5Gb"
                        // shows "G", while "1.5GB" shows "GB".
                        binding.label5.text = matcher.group(2).filter { it.isUpperCase() }.replace("R", "")
                    }
                } else {
                    binding.label5.visibility = View.GONE
                }

                if (pack.color != null && pack.color!!.isNotEmpty()) {
                    // A single colour is used for both gradient ends, which gives a flat fill;
                    // Color.parseColor throws on a string it cannot parse.
                    if (pack.color!!.size == 1) {
                        val colors = intArrayOf(
                            Color.parseColor(pack.color!!.firstOrNull() as String),
                            Color.parseColor(pack.color!!.firstOrNull() as String)
                        )
                        binding.divider.background = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            colors
                        )
                    } else {
                        // With two or more colours, only the first two are used, as top and bottom
                        // of the gradient.
                        val colors = intArrayOf(
                            Color.parseColor(pack.color!![0]),
                            Color.parseColor(pack.color!![1])
                        )
                        binding.divider.background = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            colors
                        )
                    }
                } else {
                    binding.divider.setBackgroundResource(R.color.whiteFF)
                }

                // status false marks the package as inactive and opens the details panel; jenis
                // then decides which notice it shows.
                if (!pack.status) {
                    binding.detailsLayout.visibility = View.VISIBLE
                    // The button becomes an undo action but still reports "DELETE", and it
                    // replaces the "DETAIL" listener set above.
                    if (pack.jenis.contains("DELETE", true)) {
                        binding.label8.text = context.getString(R.string.paket_in_non_active_section)
                        binding.button.run {
                            text = context.getString(R.string.undo)
                            background = ContextCompat.getDrawable(context, R.drawable.rounded_primary)
                            setOnClickListener {
                                listener!!.onItemAction(pack, "DELETE", position)
                            }
                        }
                        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.redFA))
                        binding.label3.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label7.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label5.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label2.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label4.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label6.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    } else if (pack.jenis.contains("Berubah", true)) {
                        binding.label8.text = pack.jenis
                    } else if (pack.jenis.contains("Rabu", true) || pack.jenis.contains("Jum'at", true)) {
                        // The flag 0 is passed through to HtmlCompat.fromHtml.
                        binding.label8.text = HtmlCompat.fromHtml(context.getString(R.string.fav_is_active, pack.jenis), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        // The button turns grey and gets an empty listener, so for these jenis
                        // values clicking it no longer reports "DETAIL".
                        binding.button.run {
                            background = ContextCompat.getDrawable(context, R.drawable.rounded_grey)
                            setOnClickListener {
                                // Noop
                            }
                        }
                        binding.label3.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label7.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label5.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label2.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label4.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label6.setTextColor(ContextCompat.getColor(context, R.color.black22))
                        binding.label8.setTextColor(ContextCompat.getColor(context, R.color.orangeFF))
                        binding.detailsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.yellowFB))
                        // Glide loads the alert drawable asynchronously into the row's icon view.
                        Glide.with(context)
                            .load(R.drawable.ic_alert)
                            .into(binding.icon)
                    }
                } else {
                    binding.detailsLayout.visibility = View.GONE
                }

            } else if (getFavoriteType() == "Paket Suka-Suka") {

                // Each bind raises the counter before it is read. Starting from 0, the first bound
                // row shows "Name #1" and the second "Name #2", and binding the same row again
                // gives it a new number.
                setPosition(this@FavoritePackageAdapter.getPosition() + 1)
                binding.label3.text = "${pack.name} #${this@FavoritePackageAdapter.getPosition()}"

                if (totalAmount.contains("GB", true) || totalAmount.contains("MB", true) || totalAmount.contains("KB", true)) {
                    // The replacements run in order and every "0" character is removed, not only
                    // trailing ones. For example, "5.0 GB" becomes "5 GB" and then "5GB".
                    binding.label7.text = pack.totalVolume
                        .replace(".0", "")
                        .replace("0", "")
                        .replace(" ", "")
                }

                // The panel opens if any nested package is inactive. The status step further down
                // can still override this visibility.
                if (pack.listPackages.any { it.status.not() }) {
                    binding.detailsLayout.visibility = View.VISIBLE
                } else {
                    binding.detailsLayout.visibility = View.GONE
                }

                // Only the first colour is used, for both gradient ends, even when the list holds
                // more.
                if (pack.color != null && pack.color!!.isNotEmpty()) {
                    val colors = intArrayOf(
                        Color.parseColor(pack.color!!.firstOrNull() as String),
                        Color.parseColor(pack.color!!.firstOrNull() as String)
                    )
                    binding.divider.background = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        colors
                    )
                } else {
                    binding.divider.setBackgroundResource(R.color.whiteFF)
                }

            } else if (getFavoriteType() == "Hiburan") {
                // Unlike PAKET, the unit is kept whole; text before the number is dropped, so
                // "Kuota 2GB" shows "2GB".
                val regex = "(\\d+(?:[.]\\d+)?)(\\w+)"
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(totalAmount)
                if (matcher.find()) {
                    binding.label7.text = matcher.group(1) + matcher.group(2)
                }

                if (pack.color != null && pack.color!!.isNotEmpty()) {
                    val colors = intArrayOf(
                        Color.parseColor(pack.color!!.firstOrNull() as String),
                        Color.parseColor(pack.color!!.firstOrNull() as String)
                    )
                    binding.divider.background = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        colors
                    )
                } else {
                    binding.divider.setBackgroundResource(R.color.whiteFF)
                }
            }

            // This step runs after the type-specific branch for every type. It can override the
            // details visibility set for Suka-Suka rows and the undo text set for PAKET rows.
            if (!pack.status) {
                binding.detailsLayout.visibility = View.VISIBLE
                if (pack.jenis.contains("DELETE",true)){
                    binding.label8.text = context.getString(R.string.paket_in_non_active_section)
                    binding.button.run {
                        // For a PAKET row this replaces the undo text set earlier, while the click
                        // still reports "DELETE".
                        text = context.getString(R.string.delete)
                        background = ContextCompat.getDrawable(context, R.drawable.rounded_primary)
                        setOnClickListener {
                            listener!!.onItemAction(pack, "DELETE", position)
                        }
                    }
                    binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.redFA))
                    binding.label3.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    binding.label7.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    binding.label5.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    binding.label2.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    binding.label4.setTextColor(ContextCompat.getColor(context, R.color.black22))
                    binding.label6.setTextColor(ContextCompat.getColor(context, R.color.black22))
                }else if (pack.jenis.contains("Berubah",true)){
                    binding.label8.text = pack.jenis
                }
            } else {
                binding.detailsLayout.visibility = View.GONE
            }

            // The price is formatted from totalPrice's string form for every type, including
            // unrecognised ones.
            val formattedPrice = Utils.formatRupiah(pack.totalPrice.toString())
            binding.label6.text = formattedPrice

        }
    }

    /**
     * type is either "DELETE" or "DETAIL", and position is the value in scope inside ViewHolder
     * when the click happens.
     */
    interface FavoriteListener {
        fun onItemAction(item: Package, type: String, position: Int)
    }

}
