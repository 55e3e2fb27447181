/*
 * Shows a personalized product section that switches between loader, error and content cards, with
 * a category tab row driving one flattened product list. showSuccess fills the content in a fixed
 * order. It builds the category adapter, computes each category's index range in the flattened
 * list, then binds the product adapter with one product flagged as best match and starts a
 * countdown for the first category. Category taps scroll the list to the start of their range,
 * while scroll callbacks record the last visible position so the matching tab can be reselected.
 * The countdown timer is shared state that is created only when none exists, so callers must clear
 * it with clearCountdownTimer before a new one can start.
 */
package com.dortedex.net.features.home.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorViewHorizontal
import com.dortedex.net.extensions.PriceFormatter.getDataOrZero
import com.dortedex.net.features.home.adapters.CategoryAdapter
import com.dortedex.net.features.home.adapters.ProductAdapter
import com.dortedex.net.features.home.enums.JustForYouEnum
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dortedex.net.databinding.ViewJustForYouBinding
import viewutils.ViewVisibilityHelper.setViewGone
import viewutils.ViewVisibilityHelper.setViewVisible
import app.home.banner.JustForYouCategory as Category
import app.home.banner.JustForYouMain as MainData
import app.home.banner.JustForYouProduct as Product
import app.util2.parseColorOrDefault

class JustForYouCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: ViewJustForYouBinding = ViewJustForYouBinding.inflate(LayoutInflater.from(context), this)
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * At most one timer exists. setCountdownTv creates one only while this is null, and
     * clearCountdownTimer resets it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last visible index reported by the product adapter's scroll callback, read later when
     * reselecting the active category tab.
     */
    private var lastVisibleItemPosition: Int = 0
    /**
     * Index of the highlighted product in the flattened list, or -1 when there is none; it drives
     * the scroll-to button.
     */
    private var specialItemPosition = -1
    private var recommendationProducts: List<Product> = emptyList()
    /**
     * Maps a category type to its inclusive (start, end) index range in the flattened product
     * list; setUpCategoryConfig rebuilds it.
     */
    private val categoryConfig = HashMap<String, Pair<Int, Int>>()

    /**
     * Flattens products in category order, the same order setUpCategoryConfig uses for its ranges,
     * so indexes from both agree.
     */
    private fun getAllProducts(categories: List<Category>): List<Product> {
        val allProducts = mutableListOf<Product>()
        categories.forEach { category ->
            allProducts.addAll(category.products)
        }
        return allProducts
    }

    /**
     * Prefers the most expensive product the balance can cover, otherwise the cheapest product
     * above it. Example: a balance of 50 with prices 30, 45 and 60 gives 45, while a balance of 20
     * gives 30. Products priced 0 or below are never chosen, and a balance of 0 or less leaves the
     * lower list empty.
     */
    private fun getBestMatchProductByBalance(balance: Int, products: List<Product>): Product? {
        val closestLower = products.filter {
            it.discountedOrOriginalPrice <= balance && balance > 0 && it.discountedOrOriginalPrice > 0
        }.sortedWith(DescendingPriceComparator())

        val closestHigher = products.filter {
            it.discountedOrOriginalPrice > balance && it.discountedOrOriginalPrice > 0
        }.sortedWith(AscendingPriceComparator())

        // sortedWith is stable, so among equal prices the product earlier in the list wins.
        return closestLower.firstOrNull() ?: closestHigher.firstOrNull()
    }

    /**
     * Returns null on an empty offer list or when no id overlaps, letting the caller fall back to
     * balance matching.
     */
    private fun getBestMatchProductByOfferId(offerIdList: List<String>, products: List<Product>): Product? {
        if (offerIdList.isEmpty()) return null
        val productIds = products.map { it.id }
        // intersect keeps the order of productIds, so the winner is the first matching product in
        // list order, not the first id in offerIdList.
        val matchedOfferId = productIds.intersect(offerIdList.toSet()).firstOrNull() ?: return null
        // The match is case-sensitive, the same as the set intersection above.
        return products.firstOrNull { matchedOfferId.equals(it.id, ignoreCase = false) }
    }

    /**
     * Splits the remaining milliseconds into two-digit hours, minutes and seconds for the
     * short-form string. Example: 3,725,000 ms gives 01, 02, 05. Hours wrap at 24, so 90,000,000
     * ms (25 h) shows 01 hours.
     */
    private fun getCountDownTimerFormat(timer: Long): String {
        val hours = (timer / (1000 * 60 * 60)) % 24
        val minutes = (timer / (1000 * 60)) % 60
        val seconds = (timer / 1000) % 60

        val formattedHours = getFormattedTimeString(hours)
        val formattedMinutes = getFormattedTimeString(minutes)
        val formattedSeconds = getFormattedTimeString(seconds)

        return if (hours != 0L) {
            context.getString(R.string.text_time_short_form_format, formattedHours, formattedMinutes, formattedSeconds)
        } else {
            context.getString(R.string.text_time_short_form_format, "00", formattedMinutes, formattedSeconds)
        }
    }

    /**
     * Zero-pads single-digit values: 5 becomes 05, and 12 stays 12.
     */
    private fun getFormattedTimeString(timer: Long): String {
        return if (timer.toString().length < 2) "0$timer" else "$timer"
    }

    /**
     * Finds the category range that contains startIndex and selects that tab. Ranges of non-empty
     * categories don't overlap, so at most one entry matches. Empty categories get ranges like
     * 3..2 that contain nothing.
     */
    private fun onCheckActiveCategory(categoryList: List<Category>, startIndex: Int) {
        val activeCategory = categoryConfig.filterValues {
            startIndex in it.first .. it.second
        }

        // With no matching range the type is empty. The type comparison against the list ignores
        // case, unlike the exact keys in categoryConfig.
        val activeCategoryType = activeCategory.keys.firstOrNull().orEmpty()
        val activeCategoryIndex = categoryList.indexOfFirst {
            activeCategoryType.equals(it.type, ignoreCase = true)
        }

        val currentAdapter = categoryAdapter
        // Skips the update when the adapter is empty or the index is past its last item.
        if (currentAdapter != null && currentAdapter.itemCount > 0 && activeCategoryIndex < currentAdapter.itemCount) {
            currentAdapter.changeSelectedPosition(activeCategoryIndex)
        }
    }

    private fun scrollToPosition(position: Int) {
        binding.jtvProductList.scrollToPosition(position)
    }

    /**
     * Runs on first load and on every tab tap, so each category's flags restyle the header. The
     * running timer itself is replaced only after clearCountdownTimer.
     */
    private fun setCountdown(data: Category, processWhenSessionExpired: () -> Unit) {
        setCountdownCardView(data)
        setCountdownLabelTv(data)
        setCountdownClockIv(data)
        setCountdownTv(data, processWhenSessionExpired)
    }

    /**
     * The card shows only for limited promos. Teaser categories get a yellow background, and all
     * others get the app background.
     */
    private fun setCountdownCardView(data: Category) {
        binding.countdownCardView.apply {
            isVisible = data.isLimitedPromo
            setCardBackgroundColor(
                if (data.isTeaserStatus) ContextCompat.getColor(this@JustForYouCV.context, R.color.yellow_FFFDFD)
                else ContextCompat.getColor(this@JustForYouCV.context, R.color.color_background_app)
            )
        }
    }

    private fun setCountdownClockIv(data: Category) {
        binding.countdownClockIv.apply {
            // The icon, like the text in setCountdownTv, shows only for a positive countdown:
            // charcoal for teasers and the active-nav color otherwise.
            isVisible = data.countdown > 0
            setColorFilter(
                ContextCompat.getColor(
                    this@JustForYouCV.context,
                    if (data.isTeaserStatus) R.color.charcoal else R.color.active_nav_icon
                )
            )
        }
    }

    private fun setCountdownLabelTv(data: Category) {
        // Order matters here. A zero or negative countdown wins over teaser status, so an expired
        // teaser still gets the all-products label.
        binding.tvJustForYouLabel.text = when {
            data.countdown <= 0L -> context.getString(R.string.text_all_for_all_products)
            data.isTeaserStatus -> context.getString(R.string.text_soon_available_product)
            else -> context.getString(R.string.text_just_for_you_products)
        }
    }

    private fun setCountdownTv(data: Category, onCountdownFinish: () -> Unit) {
        binding.tvCountdown.apply {
            isVisible = data.countdown > 0
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (data.isTeaserStatus) R.color.charcoal else R.color.active_nav_icon
                )
            )
            // Because an existing timer is kept, tapping another tab restyles the view but the
            // earlier countdown keeps ticking. showSuccess clears the timer first, so each load
            // starts fresh. Ticks fire every 1000 ms with the remaining milliseconds.
            if (countDownTimer == null && data.countdown > 0) {
                countDownTimer = object : CountDownTimer(data.countdown, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(timer: Long) {
                        binding.tvCountdown.text = getCountDownTimerFormat(timer)
                    }

                    override fun onFinish() {
                        // Runs the caller's expiry handler. The timer field stays set, so a new
                        // countdown needs clearCountdownTimer first.
                        onCountdownFinish.invoke()
                    }
                }
                countDownTimer?.start()
            }
        }
    }

    private fun setJustForYouProduct(
        selectedCategoryType: String,
        recommendationProducts: List<Product>,
        categories: List<Category>,
        allProducts: List<Product>,
        offerIdList: List<String>,
        balance: Int,
        onUseProduct: (product: Product, position: Int) -> Unit,
    ) {
        // Offer ids take precedence and balance matching is the fallback. Both search only the
        // recommendation products.
        var bestMatchProduct = getBestMatchProductByOfferId(offerIdList, recommendationProducts)
        if (bestMatchProduct == null) {
            bestMatchProduct = getBestMatchProductByBalance(balance, recommendationProducts)
        }

        // Flags every product in the flattened list whose id equals the match, so a product
        // repeated in other categories is flagged in each one.
        val updatedRecommendationProducts = allProducts.map {
            it.copy(isBestMatch = it.id == bestMatchProduct?.id)
        }

        // Compares with exact equality to the recommendation type, unlike the case-insensitive
        // lookup in showSuccess. For recommendation, the special item is the best match. Otherwise
        // it is the first product with a non-blank ribbon, and -1 when neither exists.
        specialItemPosition = when (selectedCategoryType) {
            JustForYouEnum.RECOMMENDATION.categoryType -> updatedRecommendationProducts.indexOfFirst {
                it.isBestMatch
            }

            else -> updatedRecommendationProducts.indexOfFirst { !it.ribbon.isBlank() }
        }

        // The listener captures this index now; a later rebind installs a new listener.
        setScrollToSpecialItemIvListener(specialItemPosition)

        // Starts visible when there is a special item. onScroll hides it once the special item is at
        // or before the last visible position, and it is always hidden when the index is -1.
        binding.scrollToSpecialItemIv.isVisible = specialItemPosition >= 0
        // onScroll stores the last visible index for onCheckCategoryType, which passes it to
        // onCheckActiveCategory only when the adapter reports 0.
        binding.jtvProductList.apply {
            adapter = ProductAdapter(
                context = this@JustForYouCV.context,
                selectedCategoryType = selectedCategoryType,
                products = updatedRecommendationProducts,
                onScroll = { _, lastVisibleItemPosition ->
                    binding.scrollToSpecialItemIv.isVisible = (specialItemPosition > lastVisibleItemPosition)
                    this@JustForYouCV.lastVisibleItemPosition = lastVisibleItemPosition
                },
                onCheckCategoryType = {
                    if (it == 0) onCheckActiveCategory(categories, lastVisibleItemPosition)
                },
                onUseProduct = onUseProduct
            )
            // Each rebind resets the list to its first item, which is also the start of the first
            // category's range.
            if (updatedRecommendationProducts.isNotEmpty()) {
                this@JustForYouCV.scrollToPosition(0)
            }
        }
    }

    /**
     * Called only when the segmentation tier is live. It reveals mutantFl and applies the main
     * background color and illustration.
     */
    private fun setLiveOnView(backgroundColor: String, backgroundIllustration: String) {
        binding.apply {
            mutantFl.setViewVisible()
            mainCardView.setCardBackgroundColor(backgroundColor.parseColorOrDefault())
            Glide.with(context).load(backgroundIllustration).into(ivBackgroundIllustration)
        }
    }

    /**
     * A click does nothing when there is no special item or the list has no items.
     */
    private fun setScrollToSpecialItemIvListener(position: Int) {
        binding.scrollToSpecialItemIv.setOnClickListener {
            if (position >= 0 && binding.jtvProductList.adapter?.itemCount.getDataOrZero() > 0) {
                scrollToPosition(position)
            }
        }
    }

    /**
     * Walks the categories in order and assigns consecutive inclusive ranges. Example: sizes 3, 0
     * and 2 give 0..2, 3..2 (empty) and 3..4. A repeated type overwrites the earlier range.
     */
    private fun setUpCategoryConfig(dataList: List<Category>) {
        categoryConfig.clear()
        var startPosition = 0
        dataList.forEach { data ->
            val endPosition = data.products.size + startPosition - 1
            categoryConfig[data.type] = startPosition to endPosition
            startPosition += data.products.size
        }
    }

    /**
     * Cancelling stops further ticks and onFinish. Nulling the field lets setCountdownTv build a
     * new timer.
     */
    fun clearCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Hides mutantFl, the frame that setLiveOnView reveals. The memory cache is skipped while
     * DiskCacheStrategy.ALL keeps both source and decoded data on disk, so a reload comes from
     * disk or network.
     */
    fun setDigitalMutantImage(image: String) {
        binding.apply {
            mutantFl.setViewGone()
            Glide.with(ivDigitalMutant.context)
                .load(image)
                .placeholder(R.drawable.bg_rounded_shimmer)
                .error(R.drawable.img_mutant)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(ivDigitalMutant)
        }
    }

    /**
     * showLoader, showError and showSuccess each show exactly one of the loader, main and error
     * cards.
     */
    fun showLoader() {
        binding.apply {
            loaderCardView.isVisible = true
            mainCardView.isVisible = false
            errorCardView.isVisible = false
        }
    }

    /**
     * A null title, description or button text becomes empty, and the button does nothing when
     * action is null. The return inside apply exits with the configured error view so callers can
     * adjust it further.
     */
    fun showError(
        errorTitle: String? = context.getString(R.string.text_error_message),
        errorDesc: String? = null,
        buttonTitle: String? = context.getString(R.string.text_retry),
        errorIcon: Int? = R.drawable.ic_general_error,
        action: (() -> Unit)? = null,
    ): CustomErrorViewHorizontal {
        binding.apply {
            loaderCardView.isVisible = false
            mainCardView.isVisible = false
            errorCardView.isVisible = true
            return cevJustForYouTabLayout.apply {
                setErrorTitle(errorTitle.orEmpty())
                setErrorMessage(errorDesc.orEmpty())
                setErrorImage(errorIcon)
                setButton(buttonTitle.orEmpty()) {
                    action?.invoke()
                }
            }
        }
    }

    /**
     * Returns null when categories is empty, since the with block ends in a safe-call let. In that
     * case the product list and countdown are left untouched.
     */
    fun showSuccess(
        main: MainData,
        categories: List<Category>,
        offerIdList: List<String>,
        balance: Int,
        segmentationTierLive: Boolean,
        onCountdownFinish: () -> Unit,
        onSelectCategory: (category: Category, position: Int) -> Unit,
        onSelectProduct: (product: Product, position: Int) -> Unit,
    ): Unit? = with(binding) {
        loaderCardView.isVisible = false
        mainCardView.isVisible = true
        errorCardView.isVisible = false

        tvTitle.text = main.title
        tvDescription.text = main.description

        // Recommendation products come from the first category whose type matches ignoring case,
        // or an empty list if none does.
        recommendationProducts =
            categories.firstOrNull { JustForYouEnum.RECOMMENDATION.categoryType.equals(it.type, ignoreCase = true) }?.products ?: mutableListOf()

        // A tab tap notifies the caller and refreshes the countdown styling. It then scrolls to
        // the category's range start when shouldScroll is set and that start is below the current
        // item count.
        categoryAdapter = CategoryAdapter(
            dataList = categories,
            onItemClick = { category, categoryPosition, shouldScroll ->
                onSelectCategory(category, categoryPosition)
                setCountdown(category, onCountdownFinish)
                categoryConfig[category.type]?.let { (index, _) ->
                    if (shouldScroll && index < jtvProductList.adapter?.itemCount ?: 0) {
                        scrollToPosition(index)
                    }
                }
            }
        )

        rvCategoryTabList.adapter = categoryAdapter
        if (segmentationTierLive) {
            setLiveOnView(main.backgroundColor, main.backgroundIllustration)
        }
        // Ranges are rebuilt here, before the product adapter is bound, so scroll and tap
        // callbacks read ranges for these categories.
        setUpCategoryConfig(categories)

        // The first category sets the product adapter's selected type and the initial countdown.
        categories.firstOrNull()?.let { firstCategory ->
            setJustForYouProduct(
                firstCategory.type,
                recommendationProducts,
                categories,
                getAllProducts(categories),
                offerIdList,
                balance,
                onSelectProduct,
            )
            // Clearing first is required because setCountdownTv keeps any existing timer. Without
            // it, a previous load's countdown would keep running.
            clearCountdownTimer()
            setCountdown(firstCategory, onCountdownFinish)
        }
    }

}
