/*
 * Shows the recommended bundles for one persona on a screen with a collapsing toolbar. render sets
 * up the view, injects dependencies, reads the persona from the intent extra and then observes the
 * view model's bundle state. populateData stores the persona key and starts the fetch. The
 * resulting state shows a loading view, an error with retry, the bundles, or sends the user to
 * login. On success the header image, text and colours are applied, and each bundle's buttons
 * record a tracking event before opening the confirmation or edit destination.
 */
package com.dortedex.net.features.byop.recommendation.ui.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.getExtra
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.edit.models.ByopEditDataModel
import app.byop.tracking.ByopTracker
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.features.byop.recommendation.viewModels.ByopRecommendationViewModel
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import byop.ui.ProductsByopRecommendationUIModel
import byop.ui.ByopBundleUiModel
import byop.ui.PropertiesHeaderUIModel
import navigation.startDestination
import decoration.WindowDecorationHelper.applyWindowDecoration
import app.util2.parseColorOrDefault
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityByopPersonaBundleBinding
import network.ApiError
import javax.inject.Inject
import kotlin.math.abs

class ByopPersonaBundleActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: ActivityByopPersonaBundleBinding by lazy {
        ActivityByopPersonaBundleBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Holds the last applied collapse state, so the header and centred title are swapped only when
     * the state changes and not on every scroll offset.
     */
    private var isToolbarCollapsed = false

    /**
     * The delegate creates the view model on first access and reads viewModelFactory then, so the
     * first access must come after injection.
     */
    private val viewModel: ByopRecommendationViewModel by viewModels { viewModelFactory }

    override fun render(): Job = launch(Dispatchers.Main) {
        initView()
        // This must run before initExtras, because populateData reaches the view model and the
        // lateinit factory would throw if it were not yet injected.
        initInjection()
        initExtras()
        initObserver()
    }


    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbarView()
    }

    /**
     * When the "product_detail" extra is missing, no persona key is set and no fetch is started.
     */
    private fun initExtras() {
        getExtra(
            intent, "product_detail", ByopPersonaBundleData::class.java
        )?.run {
            populateData(this)
        }

    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initObserver() {
        viewModel.getByopBundleByCategoriesState.observe(this) {
            // An Empty result sends the user to login, and any other state is ignored.
            when (it) {
                is Resource.Success -> handlePersonaBundleSuccess(it.data)
                is Resource.Loading -> handlePersonaBundleLoading()
                is Resource.Error -> handlePersonaBundleError(it.error)
                is Resource.Empty -> Utils.moveToLogin(this)
                else -> {}
            }
        }
    }

    private fun populateData(data: ByopPersonaBundleData) {
        binding.categoryTitleCenterTv.text = data.personaName
        // The stored key is reused later as the categories for the edit page and as the product
        // value in tracking.
        viewModel.personaKey = data.key

        viewModel.getByopBundleByCategories()
    }

    private fun handlePersonaBundleLoading() {
        binding.byopBundleView.setLoading()
    }

    private fun handlePersonaBundleError(error: ApiError) {
        // Retry runs the same fetch again with the persona key already stored on the view model.
        binding.byopBundleView.setError(error.message) {
            viewModel.getByopBundleByCategories()
        }
    }

    private fun handlePersonaBundleSuccess(uiModel: ByopBundleUiModel?) {
        // A success that carries null data leaves the screen unchanged.
        uiModel?.run {
            loadHeaderView(propertiesHeader)
            loadBundleView(this)
        }
    }

    private fun loadBundleView(uiModel: ByopBundleUiModel) {
        // The background colour is passed as the raw header value and is not parsed here, unlike
        // the toolbar colour in loadHeaderView.
        binding.byopBundleView.bind(
            backgroundColor = uiModel.propertiesHeader.backgroundColor,
            products = uiModel.productsByopRecommendation,
            onActivateBtnClick = ::handleOnActivateClick,
            onCustomBtnClick = ::handleOnCustomClick,
        )
    }

    private fun configureToolbar() {
        setSupportActionBar(binding.toolbar)
        title = ""
        binding.collapsingToolbar.title = ""
        supportActionBar?.apply {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setHomeAsUpIndicator(R.drawable.ic_back)
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
    }

    private fun configureToolbarBehavior() {
        // Swap the header for the centered title once the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val isCollapsed = abs(verticalOffset) == binding.appBarLayout.totalScrollRange

            // For example, with totalScrollRange 300, an offset of -300 counts as collapsed and
            // -299 does not, so the swap happens only at full collapse.
            if (isCollapsed != isToolbarCollapsed) {
                isToolbarCollapsed = isCollapsed
                binding.headerViewCl.visibility =
                    if (isCollapsed) View.GONE else View.VISIBLE
                binding.categoryTitleCenterTv.visibility =
                    if (isCollapsed) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The same colour goes on the app bar, the toolbar background and the content scrim, so the
     * bar keeps one colour whether it is expanded or collapsed.
     */
    private fun setToolbarColor(color : Int) {
        binding.appBarLayout.setBackgroundColor(color)
        binding.collapsingToolbar.setBackgroundColor(color)
        binding.collapsingToolbar.setContentScrimColor(color)
    }

    private fun handleOnActivateClick(bundle: ProductsByopRecommendationUIModel) {
        trackByopBundleClick(bundle, "activate_persona_byop")
        // The tracking event is sent before navigation, so it is recorded even when
        // openByopSummary skips navigation for a null request.
        openByopSummary(bundle.summaryBundle)
    }

    private fun handleOnCustomClick(bundle: ProductsByopRecommendationUIModel) {
        trackByopBundleClick(bundle, "racik_byop")
        // A null validity is sent to the edit page as an empty string.
        openByopEditPage(
            ByopEditDataModel(
                categories = viewModel.personaKey,
                validity = bundle.summaryBundle.validity.orEmpty()
            )
        )
    }

    private fun loadToolbarView() {
        configureToolbar()
        configureToolbarBehavior()
    }


    private fun loadHeaderView(propertiesHeader: PropertiesHeaderUIModel) {
        with(binding) {
            Glide.with(this@ByopPersonaBundleActivity)
                .load(propertiesHeader.image)
                .into(headerImage)
            headerWording.text = propertiesHeader.wording
            // Both colours go through parseColorOrDefault, so a value that cannot be parsed falls
            // back instead of failing the header.
            headerWording.setTextColor(propertiesHeader.textColor.parseColorOrDefault())

            //ToolbarColor
            setToolbarColor(propertiesHeader.backgroundColor.parseColorOrDefault())
        }
    }

    private fun loadWindowDecorationView() {
        applyWindowDecoration(this)
    }

    //region navigator
    private fun openByopEditPage(byopEditDataModel: ByopEditDataModel) {
        startDestination(compass.openByopEdit(byopEditDataModel))
    }

    private fun openByopSummary(summaryBundleData: ByopSummaryRequest?) {
        // Navigation happens only for a non-null summary request.
        summaryBundleData?.let { startDestination(compass.openByopConfirmation(it)) }
    }
    //endregion


    private fun trackByopBundleClick(
        data: ProductsByopRecommendationUIModel,
        action: String
    ) {
        val packageProduct = viewModel.personaKey
        val primaryCategory = data.validityCategory
        // The tracked value comes from the discounted price text, turned into a number by
        // Utils.parsePriceToInt and then PriceFormatter.toIntOrZero.
        val valueStr =
            PriceFormatter.toIntOrZero(
                Utils.parsePriceToInt(data.formattedPriceDiscount)
            )
        val packageIdent = data.summaryBundle.offerId

        // A null offerId is sent to the tracker as an empty string.
        ByopTracker.trackByopBundleEvent(
            packageProduct,
            primaryCategory,
            valueStr,
            packageIdent.orEmpty(),
            action
        )
    }

}
