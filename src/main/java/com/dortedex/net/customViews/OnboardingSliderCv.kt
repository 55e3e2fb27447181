/*
 * Shows an onboarding carousel. setupSlider fills a ViewPager2 with one page per
 * OnboardingSliderModel, each page holding a banner, an HTML description, a title and a nested
 * list of icon-and-text rows. A PageChangeListener keeps the indicator and buttons in step with
 * the current page. showError lays an error view over the slider with a retry action, and the next
 * setupSlider call hides it again. Callers supply the button actions as lambdas; the view only
 * forwards clicks, except the help text, which also opens a web page.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.OnboardingContentItemBinding
import com.dortedex.net.databinding.OnboardingSliderBinding
import com.dortedex.net.databinding.OnboardingSliderItemBinding

class OnboardingSliderCv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with attachToParent set to true, so the slider layout becomes this FrameLayout's
     * child as soon as the view is constructed.
     */
    private val binding = OnboardingSliderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so a repeated setupSlider call can remove the old callback first. Without that, each
     * call would add another listener still bound to the previous data list.
     */
    private var pageChangeListener: PageChangeListener? = null

    fun setupSlider(
        dataList: List<OnboardingSliderModel>,
        attribute: OnboardingSliderAttribute,
        onClickNextButton: () -> Unit,
        onClickCloseButton: () -> Unit,
        onClickHelpTv: () -> Unit
    ) {
        // Hides any error view left by showError, so a fresh setupSlider call (for example after a
        // retry) shows the pages again.
        binding.errorCv.visibility = View.GONE
        val adapter = SliderAdapter(dataList, attribute)
        // The dot count has to match the adapter's page count for PageChangeListener's
        // setSelection(position) to land on the right dot.
        binding.indicator.count = dataList.size
        binding.viewPager.adapter = adapter
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = PageChangeListener(binding, dataList, attribute)
            .also { binding.viewPager.registerOnPageChangeCallback(it) }

        binding.nextBtn.setText(attribute.primaryButtonText)
        binding.helpTv.setText(attribute.secondaryButtonText)

        binding.helpTv.setOnClickListener {
            onClickHelpTv.invoke()
            // The help link always comes from the first model, whichever page is showing. With an
            // empty list a blank string is passed.
            WebView.launchWithOkButton(
                context,
                dataList.firstOrNull()?.linkHelpWebView ?: "",
                attribute.isOkButtonWebViewVisible
            )
        }

        binding.nextBtn.setOnClickListener { onClickNextButton.invoke() }
        binding.closeBtn.setOnClickListener { onClickCloseButton.invoke() }
    }

    fun showError(message: String, onClickTryAgain: () -> Unit, onClickCloseButton: () -> Unit) {
        binding.errorCv.visibility = View.VISIBLE
        val errorCv = binding.errorCv
        errorCv.setErrorTitle(errorCv.context.getString(R.string.title_error_global))
        errorCv.setErrorMessage(
            message.ifBlank {
                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
            }
        )

        errorCv.setButton(errorCv.context.getString(R.string.cobalagi), onClickTryAgain)
        // Replaces the close listener set by setupSlider, so after an error only this callback
        // runs on close.
        binding.closeBtn.setOnClickListener { onClickCloseButton.invoke() }
    }

    data class OnboardingSliderModel(
        val bannerUrl: String,
        val description: String,
        val linkHelpWebView: String,
        val titleContent: String,
        val contents: List<Content>
    ) {
        data class Content(
            val iconUrl: String,
            val description: String
        )
    }

    data class OnboardingSliderAttribute(
        val primaryButtonText: String,
        val secondaryButtonText: String,
        val isDescriptionTextVisible: Boolean,
        val isHelpTextVisible: Boolean,
        val isOkButtonWebViewVisible: Boolean
    )

    /**
     * A single attribute object is shared by every page; only its description visibility is read
     * while binding.
     */
    class SliderAdapter(
        private val dataList: List<OnboardingSliderModel>,
        private val attribute: OnboardingSliderAttribute
    ) : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

        inner class SliderViewHolder(private val binding: OnboardingSliderItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: OnboardingSliderModel, attribute: OnboardingSliderAttribute) {
                Glide.with(binding.root)
                    .load(item.bannerUrl)
                    .into(binding.bannerImage)
                binding.descriptionTv.setText(
                    HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
                binding.descriptionTv.visibility =
                    if (attribute.isDescriptionTextVisible) View.VISIBLE else View.GONE
                binding.titleTv.setText(item.titleContent)
                // A new ContentAdapter is built on every bind, so a recycled page never keeps the
                // previous item's rows.
                binding.contentRv.adapter = ContentAdapter(item.contents)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
            val binding = OnboardingSliderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SliderViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
            holder.bind(dataList[position], attribute)
        }

        override fun getItemCount() = dataList.size
    }

    class ContentAdapter(
        private val contentList: List<OnboardingSliderModel.Content>
    ) : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

        inner class ContentViewHolder(
            private val binding: OnboardingContentItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(content: OnboardingSliderModel.Content) {
                Glide.with(binding.root)
                    .load(content.iconUrl)
                    .into(binding.iconIv)
                binding.contentTv.setText(
                    HtmlCompat.fromHtml(content.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            val binding = OnboardingContentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ContentViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            holder.bind(contentList[position])
        }

        override fun getItemCount() = contentList.size
    }
}
