/*
 * Drives the entertainment screen. On the first view creation it creates its view models and asks
 * EntertainmentViewModel for an A/B layout config, and the config observer inflates one of two
 * ViewStub variants (layout version 1 or 2) before it orders the sections, fetches the cart count
 * and starts the game-token, subscription and toggle requests. Each request uses loading, response
 * and error LiveData observers that show shimmer placeholders, fill a section or show a retry
 * view. Several observers parse the config JSON stored in prefs again to learn the layout version,
 * and many results are also written to global Consta fields, some of which onDetach reads back for
 * one analytics event. The lateinit views of a variant exist only after its stub is inflated, so
 * code that touches tabMenuHiburan or nvHiburan runs only behind a check for that layout version.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import com.dortedex.net.ui.homePage.entertainment.adapters.AdapterFourMenusPro
import com.dortedex.net.ui.homePage.entertainment.adapters.GameTokenAdapter
import com.dortedex.net.ui.homePage.entertainment.adapters.PremiumPackageAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import animation.AnimationHelper
import app.di.AppComponentImpl
import application.ApplicationModule
import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Prog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import utils.AppUtils
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.ResponseListSingleCheckOut
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.dortedex.net.ui.homePage.entertainment.viewModel.ToggleViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.moe.pushlibrary.MoEHelper
import config.HiburanConfig
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.FirebaseHelper
import core.MoEngageKeys
import com.dortedex.net.ui.homePage.entertainment.models.ProgressState
import app.model2.CategoryProduct
import models.GameTokenCategoryResponse as ZenvaVikResponse
import java.net.HttpURLConnection
import java.util.TreeMap
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Registered as the scroll listener of nestedScrollEnt only in layout version 2, so onScrollChange
 * runs only there. Views given to setOnClickListener(this) are routed to onClick below, which
 * tells them apart by comparing against fresh findViewById lookups.
 */
class EntertainmentFragment : BaseFragment(), NestedScrollView.OnScrollChangeListener {

    /**
     * Marked for injection, but the first onViewCreated assigns a new SharedPreferencesHelper to
     * this field, and every observer here runs after that assignment, so they all read that
     * instance.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Also replaced in the first onViewCreated. gameHelper below is a second name for this same
     * object, so events sent through either one go to the same helper.
     */
    @Inject
    lateinit var moHelper: MoEngageHelper
    /**
     * A getter over firebaseHelper, which this class does not declare but assigns in the first
     * onViewCreated. Each access reads the current value rather than a captured copy.
     */
    private val trackingHelper get() = firebaseHelper
    private val gameHelper get() = moHelper
    /**
     * Obtained through ViewModelProvider(this) on the first view creation, so it is scoped to this
     * fragment and keeps its LiveData values when the view is recreated. Touching it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var tvm: ToggleViewModel
    /**
     * Scoped like tvm. It owns the A/B config request and the subscription request, and the
     * observers of those two requests build most of the screen.
     */
    lateinit var evm: EntertainmentViewModel
    /**
     * Replaced on the first view creation by an instance from the app graph's view-model factory.
     * Its loading, responses and throwable LiveData feed the game-token section.
     */
    @Inject
    lateinit var zenvaVikViewModel: ZenvaVikViewModel
    /**
     * Built with a plain constructor in the first onViewCreated, not through ViewModelProvider,
     * and kept in this field. It lasts as long as this fragment instance and serves the cart badge
     * on every view.
     */
    @Inject
    lateinit var singleCoVm: SingleCheckOutViewModel

    /**
     * Only a true value acts: it starts and shows the shimmer. A false value does nothing here,
     * because the error observer and the response observer (when a config is stored) stop and hide
     * the shimmer themselves.
     */
    private val loadingShimmerObserver = object : Observer<Boolean> {
        override fun onChanged(update: Boolean) {
            if (update) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Root of the inflated version-1 stub. Only the config observer sets it, and only for layout
     * version 1.
     */
    lateinit var viewRootVariantA: View
    /**
     * Root of the inflated version-2 stub. It is set only for layout version 2, together with
     * tabMenuHiburan, tvHeaderB and tvDescHeaderB.
     */
    lateinit var viewRootVariantB: View
    /**
     * Exists only in layout version 2. The subscription observer adds tab listeners to it only
     * after it checks that the stored config says version 2.
     */
    lateinit var tabMenuHiburan: TabLayout
    lateinit var tvHeaderA: AppCompatTextView
    lateinit var tvHeaderB: AppCompatTextView
    lateinit var tvDescHeaderA: AppCompatCheckedTextView
    lateinit var tvDescHeaderB: AppCompatCheckedTextView
    /**
     * Exists only in layout version 1. The delayed scroll in setupZenvaVikList uses it only in its
     * version-1 branch, and version 2 scrolls nestedScrollEnt instead.
     */
    lateinit var nvHiburan: NestedScrollView
    /**
     * Set once on the first onViewCreated and never reset. The fragment instance outlives its view
     * on the back stack, so later view creations take the re-observe branch and skip the one-time
     * setup.
     */
    private var isDiLoaded = false

    /**
     * Fills the game-token section. If no config JSON is stored in prefs, the update is ignored
     * entirely and the shimmer started by the loading observer keeps running.
     */
    private val zenvaVikResponseObserver = object : Observer<ZenvaVikResponse> {
        override fun onChanged(update: ZenvaVikResponse) {
            // The config is parsed again from its stored JSON on every update; it is not cached in
            // a field.
            val dataAbHiburanString = prefs.getDataAbHiburan()
            if (!dataAbHiburanString.isNullOrEmpty()) {
                val dataAbHiburan = Gson().fromJson(dataAbHiburanString, HiburanConfig::class.java)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua).visibility = View.VISIBLE
                // setupZenvaVikList takes the layoutVersion and zenvaVikRows from this config to
                // build the horizontal grid.
                setupZenvaVikList(update.categoryProducts, dataAbHiburan)
                val dataString = Gson().toJson(update.categoryProducts)
                // This listener replaces the onClick routing that initListener put on the same
                // button. Both paths set the same refresh flag, send the same event and navigate
                // to the same screen.
                requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua).setOnClickListener {
                    Consta.refresh = true
                    moHelper.sendEvent(requireContext(), "Flash To Up")
                    val action = EntertainmentFragmentDirections.actionEntertainmentToListZenvaVikFragment()
                    navigate(action)
                }
                // The whole category list is saved to prefs as JSON every time a response arrives.
                prefs.saveListZenvaVik(dataString)
                // Must stay after the listener above. It calls performClick on btnLihatSemua, so
                // whichever listener is set at that moment decides what runs.
                performPendingZenvaVikClick()
            }
        }
    }

    /**
     * Hides the shimmer and the list but keeps the section container visible, then picks a message
     * from the HTTP error. A 503 shows a banner, a 308 shows a banner that opens a web page, and
     * other codes show the failure card. Anything that fails while the error is read lands in the
     * catch block, which shows a generic message.
     */
    private val zenvaVikErrorObserver = object : Observer<Throwable> {
        override fun onChanged(t: Throwable) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.gvZenvaVik).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua).visibility = View.GONE
            try {
                // Each of these throws here and takes the catch branch: a throwable that is not an
                // HttpException, a null response or error body, or a body that is not a JSON
                // object.
                val errorBody = (t as HttpException).response()!!.errorBody()!!.string()
                val errorJsonObject = JSONObject(errorBody)

                // The banner image URL comes from the JSON field whose name is the text of the
                // R.string.error_message resource, not a literal key. Glide's override requests a
                // 600 by 200 pixel target, and fitCenter then scales it into the view.
                if (t.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    requireView().findViewById<CardView>(R.id.cardComingSoon).visibility = View.VISIBLE
                    Glide.with(requireContext()).asBitmap().load(errorJsonObject.getString(
                        getString(
                            R.string.error_message
                        )
                    )
                    ).override(600, 200).fitCenter().into(requireView().findViewById<AppCompatImageView>(R.id.banner))

                } else if (t.code() == 308) {
                    // The error_message field carries two parts split at the first '|'. The part
                    // before it is loaded as the banner image, and the part after it is the page
                    // opened on tap. For "img|page" the banner is "img" and the page is "page".
                    // With no '|', substringBefore and substringAfter both return the whole
                    // string.
                    val message = errorJsonObject.getString("error_message")
                    val text = message.substringBefore("|")
                    val url = message.substringAfter("|")

                    requireView().findViewById<CardView>(R.id.cardComingSoon).visibility = View.VISIBLE
                    Glide.with(requireContext()).asBitmap().load(text).override(600, 200).fitCenter().into(requireView().findViewById<AppCompatImageView>(
                        R.id.banner))

                    // Each tap opens the web page and also sends a tracking event with the
                    // encrypted number.
                    requireView().findViewById<CardView>(R.id.cardComingSoon).setOnClickListener {
                        WebView.launch(requireActivity(), url, getString(R.string.game_token), ConstaPageView.ENTERTAINMENT_PAGE, ConstaPageView.WEBVIEW_PAGE)
                        // The stored number is normalized and then encrypted, and orEmpty turns a
                        // null result into an empty string. Every tracking call in this class uses
                        // the same chain.
                        val encMsisdn = CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        )
                        trackingHelper.trackZenvaVikBanner(requireActivity(), encMsisdn.orEmpty())
                    }
                } else {
                    // For any other HTTP code, the failure card shows the exception's own message,
                    // which for a Retrofit HttpException includes the status code.
                    requireView().findViewById<CardView>(R.id.failedUnipin).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.errorMessageZenvaVik).text = t.message
                }

                // Set for all three HTTP branches. A retry here only asks the view model again
                // and, unlike the catch branch, does not hide failedUnipin.
                requireView().findViewById<AppCompatTextView>(R.id.tv_try_again_game_token).setOnClickListener {
                    zenvaVikViewModel.getGameFavorite()
                }
            } catch (e: Exception) {
                // Catching Exception also covers the cast, the !! checks and the JSON parsing
                // above. The failure card then shows the global error text.
                e.printStackTrace()
                requireView().findViewById<CardView>(R.id.failedUnipin).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.errorMessageZenvaVik).text = getString(R.string.error_message_global)

                requireView().findViewById<AppCompatTextView>(R.id.tv_try_again_game_token).setOnClickListener {
                    zenvaVikViewModel.getGameFavorite()
                    requireView().findViewById<CardView>(R.id.failedUnipin).visibility = View.GONE
                }
            }
        }
    }

    /**
     * A true value shows both shimmers and hides the retry card and both sections. A false value
     * only stops and hides the shimmers and leaves both sections hidden, because only the response
     * observer makes them visible.
     */
    private val subscriptionLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(update: Boolean) {
            if (update) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.visibility = View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cv_try_again)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.visibility = View.GONE
            } else {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.visibility = View.GONE
            }
        }
    }

    /**
     * Groups the subscription items by group name and sends each group to one of two widgets. The
     * group named by R.string.paket_premium_lainnya fills the two-column grid, and every other
     * group fills the ViewPager. Section titles come from the stored config when one exists,
     * otherwise from the group names ordered by group id.
     */
    private val subscriptionResponseObserver = object : Observer<ResponseEntertainmentSubscription> {
        override fun onChanged(update: ResponseEntertainmentSubscription) {
            requireView().findViewById<CardView>(R.id.cv_try_again)?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.visibility = View.VISIBLE
            // groupBy returns a LinkedHashMap, so the groups keep the order in which their first
            // item appears in the response.
            val data = update.entertainment.groupBy { it.group }

            // Maps each id_group to its group name. When several items share an id, the last one
            // seen decides the name.
            var idGroup = hashMapOf<Int, String>()
            for (i in 0 until update.entertainment.size) {
                idGroup.put(update.entertainment.get(i).id_group, update.entertainment.get(i).group)
            }
            // group names sorted by their group id
            val sd = TreeMap(idGroup)
            // Example: entries (3, "B") and (1, "A") come out of the TreeMap as 1 then 3, so
            // listAllData is ["A", "B"].
            val listAllData = ArrayList<String>()
            for (i in sd) {
                listAllData.add(sd.get(i.key) ?: "")
            }

            // With a stored config, the two section titles come from it. Otherwise the fallback
            // below uses the two group names with the lowest ids.
            val dataAbHiburanString = prefs.getDataAbHiburan()
            if (!dataAbHiburanString.isNullOrEmpty()) {
                val dataAbHiburan = Gson().fromJson(dataAbHiburanString, HiburanConfig::class.java)
                requireView().findViewById<AppCompatTextView>(R.id.paket_tv)
                    .setText(dataAbHiburan.titlePaketNonton)
                requireView().findViewById<AppCompatTextView>(R.id.txtLainnya)
                    .setText(dataAbHiburan.titlePaketPremium)

                val layoutVersion = dataAbHiburan.layoutVersion
                // onDetach reads these global titles back when it builds its analytics event, so
                // they hold whatever the last response set.
                Consta.game_token = "Game Token"
                Consta.paket_nonton = dataAbHiburan.titlePaketNonton
                Consta.paket_premium = dataAbHiburan.titlePaketPremium
                // Only layout version 2 has tabs. addOnTabSelectedListener adds a listener rather
                // than replacing one, so every delivery of this response registers another pair of
                // listeners.
                if (layoutVersion == 2) {
                    tabMenuHiburan.addOnTabSelectedListener(object :
                        TabLayout.OnTabSelectedListener {
                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                        // Positions map to sections: 0 is the game tokens, 1 the watch packages
                        // and 2 the premium grid. AnimationHelper scrolls nestedScrollEnt to the
                        // matching view.
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            when (tab?.position) {
                                0 -> AnimationHelper.scrollToView(
                                    requireView().findViewById(R.id.nestedScrollEnt),
                                    requireView().findViewById(R.id.lin_game_token)
                                )
                                1 -> AnimationHelper.scrollToView(
                                    requireView().findViewById(R.id.nestedScrollEnt),
                                    requireView().findViewById(R.id.lin_langganan_nonton)
                                )
                                2 -> AnimationHelper.scrollToView(
                                    requireView().findViewById(R.id.nestedScrollEnt),
                                    requireView().findViewById(R.id.rvOtherPackage)
                                )
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {

                        }

                    })

                    // The second tab bar, found through the fragment's root view, scrolls the same
                    // way and also copies positions 1 and 2 onto tabMenuHiburan.
                    requireView().findViewById<TabLayout>(R.id.tabLayoutHiburan)
                        .addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }

                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                when (tab?.position) {
                                    0 -> {
                                        AnimationHelper.scrollToView(
                                            requireView().findViewById(R.id.nestedScrollEnt),
                                            requireView().findViewById(R.id.lin_game_token)
                                        )
                                    }
                                    1 -> {
                                        AnimationHelper.scrollToView(
                                            requireView().findViewById(R.id.nestedScrollEnt),
                                            requireView().findViewById(R.id.lin_langganan_nonton)
                                        )

                                        // Selecting the matching tab on tabMenuHiburan fires that
                                        // bar's listener, which scrolls to the same section a
                                        // second time. Position 0 is not copied.
                                        tabMenuHiburan.getTabAt(1)?.select()
                                    }
                                    2 -> {
                                        AnimationHelper.scrollToView(
                                            requireView().findViewById(R.id.nestedScrollEnt),
                                            requireView().findViewById(R.id.rvOtherPackage)
                                        )

                                        tabMenuHiburan.getTabAt(2)?.select()
                                    }
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {

                            }

                        })
                }
            } else {
                // The fallback reads indexes 0 and 1, so it needs at least two distinct id_group
                // values. With fewer, the list access throws IndexOutOfBoundsException.
                requireView().findViewById<AppCompatTextView>(R.id.paket_tv)
                    .setText(listAllData[0])
                requireView().findViewById<AppCompatTextView>(R.id.txtLainnya)
                    .setText(listAllData[1])
            }

            // getValue throws NoSuchElementException when no group has the premium name, so that
            // group must be present. The lists are compared with !=, which checks structural
            // equality of their items.
            for (j in data.values) {
                if (j != data.getValue(getString(R.string.paket_premium_lainnya))) {
                    // Every non-premium group sets a fresh adapter on the same ViewPager, so when
                    // there are several such groups, only the last one iterated stays on screen.
                    requireView().findViewById<ViewPager>(R.id.vp_entertainment_others).apply {
                        val pagerAdapter = AdapterFourMenusPro(
                            requireActivity(), CryptoTool.encrypt(
                                CryptoConfig.normalizeMsisdn(
                                    prefs.getMsisdn().orEmpty()
                                )
                            ).orEmpty(), requireContext(), trackingHelper, gameHelper, j, findNavController()
                        )
                        adapter = pagerAdapter
                        pagerAdapter.notifyDataSetChanged()
                    }
                    // Stores the item count of the group just shown. With several groups, the size
                    // of the last one remains.
                    Consta.entertainment_page = j.size
                    Consta.entertainment_selected = Consta.entertainment_page_selected
                } else {
                    val rvAdapter = PremiumPackageAdapter(
                        requireContext(),
                        data.getValue(getString(R.string.paket_premium_lainnya))
                    )

                    Consta.entertainment_Premiun = data.getValue(getString(R.string.paket_premium_lainnya)).size

                    // An item with details opens the details screen, with the item passed as JSON,
                    // and sends tracking. An item without details only shows a toast. The Consta
                    // category name and endShimmer are set in both cases.
                    rvAdapter.setOnItemClickListener(object : PremiumPackageAdapter.OnItemClickListener {
                        override fun onItemClick(entertainment: Entertainment?) {
                            // The safe call yields null when entertainment is null, so this check
                            // also proves entertainment is non-null inside the branch. That is why
                            // the item is used without ?. below.
                            if (entertainment?.details != null) {
                                // Navigation is skipped when the fragment has no activity, but the
                                // tracking calls after it still run.
                                activity?.let {
                                    val action = EntertainmentFragmentDirections.actionEntertainmentToSubscriptionDetailsFragment()
                                    action.setDataEntertainment(
                                        Gson().toJson(
                                            entertainment
                                        )
                                    )
                                    navigate(action)
                                }

                                // The toggle-based events go only to logged-in users, and on or
                                // off is chosen by comparing Consta.toggle() with flag_hiburan_on.
                                // The package events below are sent in either case.
                                if (Consta.isLogin()) {

                                    if (Consta.toggle() == Consta.flag_hiburan_on) {
                                        trackingHelper
                                            .trackPremiumToggleOn(
                                                requireActivity(),
                                                CryptoTool.encrypt(
                                                    CryptoConfig.normalizeMsisdn(
                                                        prefs.getMsisdn().orEmpty()
                                                    )
                                                ).orEmpty(),
                                                entertainment.kategori
                                            )
                                    } else {
                                        trackingHelper
                                            .trackPremiumToggleOff(
                                                requireActivity(),
                                                CryptoTool.encrypt(
                                                    CryptoConfig.normalizeMsisdn(
                                                        prefs.getMsisdn().orEmpty()
                                                    )
                                                ).orEmpty(),
                                                entertainment.kategori
                                            )
                                    }

                                }
                                // kategori!! throws NullPointerException for an item that has
                                // details but no category.
                                trackingHelper.trackPremiumPackage(
                                    requireActivity(),
                                    CryptoTool.encrypt(
                                        CryptoConfig.normalizeMsisdn(
                                            prefs.getMsisdn().orEmpty()
                                        )
                                    ).orEmpty(),
                                    entertainment.kategori!!,
                                    "l"
                                )
                                gameHelper.trackPremiumPackage(requireContext(), entertainment.kategori!!, "l")
                                // The page view label is the premium prefix joined with the item's
                                // category.
                                trackPageView(
                                    ConstaPageView.ENTERTAINMENT_PAGE,
                                    ConstaPageView.ENTERTAINMENT_PAGE,
                                    ConstaPageView.PREMIUM_PACKAGE_PREFIX + entertainment.kategori,
                                    requireActivity(),
                                    requireContext()
                                )
                            } else {
                                Toast.makeText(
                                    context,
                                    getString(R.string.not_available_promo),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Runs on every click, including the toast case above.
                            Consta.catPackageName = "Paket Premium Lainnya"
                            Consta.endShimmer = true
                        }
                    })

                    requireView().findViewById<RecyclerView>(R.id.rvOtherPackage).apply {
                        // Two columns laid out vertically. Nested scrolling is off so that the
                        // outer scroll view does the scrolling.
                        this.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                        this.adapter = rvAdapter
                        isNestedScrollingEnabled = false
                        setHasFixedSize(true)
                    }
                    // The loop leaves entertainment_selected at whatever the last group reached
                    // set: the page value for a ViewPager group, or the premium value here.
                    Consta.entertainment_selected = Consta.entertainment_premium_selected
                }
            }
        }
    }

    /**
     * Any subscription error only shows the retry card, and the message is ignored. Tapping the
     * card reaches onClick, which requests the subscriptions again, and the loading observer hides
     * the card once loading starts.
     */
    private val subscriptionErrorObserver = object : Observer<String> {
        override fun onChanged(t: String) {
            requireView().findViewById<CardView>(R.id.cv_try_again)?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the loading dialog while the A/B config is being fetched and hides it afterwards.
     */
    private val abTestLoadingObserver = object : Observer<Boolean> {
        override fun onChanged(status: Boolean) {
            if (status) {
                showDialogLoading(true)
            } else {
                showDialogLoading(false)
            }
        }
    }

    /**
     * Each layout version has its own cart badge. The version comes from the stored config and is
     * 1 when none is stored. A count of 0 hides the badge, and any other count shows it with the
     * number. Versions other than 1 and 2 leave both badges alone.
     */
    private val cartResponseObserver = object : Observer<ResponseListSingleCheckOut> {
        override fun onChanged(t: ResponseListSingleCheckOut) {
            var layoutVersion = 1
            val dataAbHiburanString = prefs.getDataAbHiburan()
            if (!dataAbHiburanString.isNullOrEmpty()) {
                val dataAbHiburan = Gson().fromJson(dataAbHiburanString, HiburanConfig::class.java)
                layoutVersion = dataAbHiburan.layoutVersion
            }
            when (layoutVersion) {
                1 -> {
                    if (t!!.countCart == 0) {
                        requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v1).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v1).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_item_cart_v1).text = t.countCart.toString()
                    }
                }
                2 -> {
                    if (t!!.countCart == 0) {
                        requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v2).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v2).visibility = View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_item_cart_v2).text = t.countCart.toString()
                    }
                }
            }

        }
    }

    /**
     * On a cart error, the badge of the current layout version is hidden. The version is resolved
     * the same way as in the response observer.
     */
    private val cartErrorObserver = object : Observer<String> {
        override fun onChanged(t: String) {
            var layoutVersion = 1
            val dataAbHiburanString = prefs.getDataAbHiburan()
            if (!dataAbHiburanString.isNullOrEmpty()) {
                val dataAbHiburan = Gson().fromJson(dataAbHiburanString, HiburanConfig::class.java)
                layoutVersion = dataAbHiburan.layoutVersion
            }
            when (layoutVersion) {
                1 -> {
                    requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v1).visibility = View.GONE
                }
                2 -> {
                    requireView().findViewById<LinearLayoutCompat>(R.id.lin_count_item_v2)?.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Builds the screen once the A/B config arrives. It inflates the stub for the layout version,
     * fills the header, wires the cart and notification buttons and orders the sections. Then it
     * starts the cart, game-token, subscription and toggle requests. A LiveData that is observed
     * again redelivers its last value, so this also rebuilds each new view when the fragment
     * returns from the back stack.
     */
    private val abTestResponseObserver = object : Observer<HiburanConfig> {
        override fun onChanged(response: HiburanConfig) {
            val layoutVersion = response.layoutVersion
            // Version 1 is recorded as "NORMAL" and any other value as "TAB".
            Consta.layout_version = if (layoutVersion == 1) "NORMAL" else "TAB"
            Consta.screen_name = response.screenName
            Consta.description_screen = response.screenDesc.wording

            when (layoutVersion) {
                1 -> {
                    // A ViewStub can be inflated only once, because it replaces itself in the
                    // hierarchy. Each new view has its own stub, so each delivery to a new view
                    // inflates a fresh copy.
                    viewRootVariantA = (requireView().findViewById<ViewStub>(R.id.viewEntertainmentA)).inflate()

                    nvHiburan = viewRootVariantA.findViewById(R.id.nvHiburan)
                    tvHeaderA = viewRootVariantA.findViewById(R.id.tvHeaderA)
                    tvDescHeaderA = viewRootVariantA.findViewById(R.id.tvDescHeaderA)
                    tvHeaderA.setText(response.screenName)

                    requireView().findViewById<RelativeLayout>(R.id.lin_cart).setOnClickListener {
                        val action = EntertainmentFragmentDirections.actionHiburanToAxisSantaiFragment()
                        navigate(action)
                        Consta.SE_SOURCE_CART = "hiburan"
                        trackingHelper.trackAxisSantai(
                            requireActivity(), CryptoTool.encrypt(
                                CryptoConfig.normalizeMsisdn(
                                    prefs.getMsisdn().orEmpty()
                                )
                            ).orEmpty()
                        )
                    }
                    // The text size is applied in sp. Bold and italic together give BOLD_ITALIC.
                    // Otherwise bold or italic is applied alone, and with neither the current
                    // style stays. Passing the current typeface keeps its family and changes only
                    // the style.
                    val desc = response.screenDesc
                    tvDescHeaderA.apply {
                        text = desc.wording
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, desc.textSize.toFloat())
                        if (desc.isBold && desc.isItalic) {
                            setTypeface(typeface, Typeface.BOLD_ITALIC)
                        } else {
                            if (desc.isBold) {
                                setTypeface(typeface, Typeface.BOLD)
                            }
                            if (desc.isItalic) {
                                setTypeface(typeface, Typeface.ITALIC)
                            }
                        }
                    }

                    requireView().findViewById<AppCompatImageView>(R.id.img_free_quota).setOnClickListener {
                        val action = EntertainmentFragmentDirections.actionEntertainmentToCart()
                        navigate(action)
                    }
                    // The chosen variant is stored globally: flag_hiburan_on for version 1 and
                    // flag_hiburan_tab for version 2.
                    Consta.hiburanVariant = Consta.flag_hiburan_on
                    trackingHelper.trackHiburanNormal(
                        requireActivity(), CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty()
                    )
                }
                2 -> {
                    // Version 2 inflates the tabbed variant and keeps its tab bar and header views
                    // in fields.
                    viewRootVariantB = (requireView().findViewById<ViewStub>(R.id.viewEntertainmentB)).inflate()

                    tabMenuHiburan = viewRootVariantB.findViewById(R.id.tabMenuHiburan)
                    tvHeaderB = viewRootVariantB.findViewById(R.id.tvHeaderB)
                    tvDescHeaderB = viewRootVariantB.findViewById(R.id.tvDescHeaderB)

                    tvHeaderB.setText(response.screenName)
                    val desc = response.screenDesc
                    // Styled by the same rules as the version-1 header.
                    tvDescHeaderB.apply {
                        text = desc.wording
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, desc.textSize.toFloat())
                        if (desc.isBold && desc.isItalic) {
                            setTypeface(typeface, Typeface.BOLD_ITALIC)
                        } else {
                            if (desc.isBold) {
                                setTypeface(typeface, Typeface.BOLD)
                            }
                            if (desc.isItalic) {
                                setTypeface(typeface, Typeface.ITALIC)
                            }
                        }
                    }

                    requireView().findViewById<RelativeLayout>(R.id.lin_cart_tab).setOnClickListener {
                        val action = EntertainmentFragmentDirections.actionHiburanToAxisSantaiFragment()
                        navigate(action)
                        Consta.SE_SOURCE_CART = "hiburan"
                        trackingHelper.trackAxisSantai(
                            requireActivity(), CryptoTool.encrypt(
                                CryptoConfig.normalizeMsisdn(
                                    prefs.getMsisdn().orEmpty()
                                )
                            ).orEmpty()
                        )
                    }

                    // Version 2 uses a bundled banner drawable as the background, and the toggle
                    // observer skips its remote background for this version, so this one stays.
                    // view?. skips the update if the view is already gone when the image arrives.
                    Glide.with(requireContext()).load(R.drawable.bnr_freequota2).into(object :
                        CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            view?.findViewById<LinearLayoutCompat>(R.id.ln_layout_free_quta)?.background = resource
                        }

                    })

                    // Tab 0 gets a fixed string, and tabs 1 and 2 get the config's titles.
                    // getTabAt returns null when the bar has fewer tabs, and ?. then skips that
                    // tab.
                    tabMenuHiburan.getTabAt(0)?.text = getString(R.string.game_token)
                    tabMenuHiburan.getTabAt(1)?.text = response.titlePaketNonton
                    tabMenuHiburan.getTabAt(2)?.text = response.titlePaketPremium

                    requireView().findViewById<TabLayout>(R.id.tabLayoutHiburan).getTabAt(0)?.text = getString(R.string.games)
                    requireView().findViewById<TabLayout>(R.id.tabLayoutHiburan).getTabAt(1)?.text = response.titlePaketNonton
                    requireView().findViewById<TabLayout>(R.id.tabLayoutHiburan).getTabAt(2)?.text = response.titlePaketPremium

                    requireView().findViewById<AppCompatTextView>(R.id.tvToolbarTitle).setText(getString(R.string.hiburan))

                    // The back arrow pops the navigation stack. iv_notification below opens the
                    // same destination that img_free_quota opens in version 1.
                    requireView().findViewById<AppCompatImageView>(R.id.iv_back_entertainment).setOnClickListener {
                        findNavController().navigateUp()
                    }

                    requireView().findViewById<AppCompatImageView>(R.id.iv_notification).setOnClickListener {
                        val action = EntertainmentFragmentDirections.actionEntertainmentToCart()
                        navigate(action)
                    }

                    // Only this variant registers the scroll listener, so the compact toolbar in
                    // onScrollChange works only in version 2.
                    requireView().findViewById<NestedScrollView>(R.id.nestedScrollEnt).setOnScrollChangeListener(this@EntertainmentFragment)
                    Consta.hiburanVariant = Consta.flag_hiburan_tab
                    trackingHelper.trackHiburanTab(
                        requireActivity(), CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty()
                    )
                }
            }
            // Ordering the sections needs the section views, so it runs after the stub is
            // inflated.
            applySectionOrder(response)

            // The observers are attached before the cart request, so its result reaches them.
            singleCoVm.responseListSingleCheckOut.observe(viewLifecycleOwner, cartResponseObserver)
            singleCoVm.throwableListSingleCheckOut.observe(viewLifecycleOwner, cartErrorObserver)
            singleCoVm.getListCartSingleCheckOut(requireContext())
            // Runs last because the game-token and subscription results use the variant fields set
            // above, such as nvHiburan or tabMenuHiburan.
            setupClickListenersAndObservers()
            // Consta.resume becomes true after a config success and false after a config error.
            Consta.resume = true
        }
    }

    /**
     * A config error shows an error dialog with the given message. The sections are never set up
     * in this case, because only the response observer calls setupClickListenersAndObservers.
     */
    private val abTestErrorObserver = object : Observer<String> {
        override fun onChanged(errorMessage: String) {
            Consta.resume = false
            CryptoConfig.showErrorDialog(
                requireContext(),
                getString(R.string.oops),
                errorMessage,
                resources.getResourceEntryName(R.drawable.emoji_sad)
            )
        }
    }

    /**
     * Shared by all instances. The toggle observer declares a local of the same name that shadows
     * it, so events sent there use a fresh Properties object.
     */
    companion object {
        val defaultParams = com.moengage.core.Properties()
    }
    /**
     * Returns the layout resource that the base class uses for this fragment's view.
     */
    override fun setContentView(): Int {
        return R.layout.fragment_entertainment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initUI() {
        // Clears the refresh flag that the see-all button sets before it navigates away.
        Consta.refresh = false
        Log.d("CEKISFROMTOKE", "${Consta.isFromZenvaVik} ")
    }

    override fun onActivityCreated() {
    }

    /**
     * Routes taps on these views to onClick. setupClickListenersAndObservers repeats the same
     * registrations after a variant is inflated, and the game-token response later replaces the
     * see-all button's listener.
     */
    override fun initListener() {
        requireView().findViewById<Switch>(R.id.switch_entertainment)?.setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.cv_try_again)?.setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_toggle3)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua)?.setOnClickListener(this)
    }

    /**
     * A one-shot pending navigation. When Consta.Tokenpreferences is set, a fixed game selection
     * is saved to prefs and the detail screen opens. The flag is cleared after navigating, so this
     * runs only once.
     */
    private fun openZenvaVikDetail() {
        if (Consta.Tokenpreferences) {
            prefs.saveZenvaVikSelected(365.toString(), "Free Fire", "topup")
            val action = EntertainmentFragmentDirections.actionEntertainmentToZenvaVikDetailFragment()
            navigate(action)
            Consta.Tokenpreferences = false
        }
    }

    /**
     * A one-shot pending click. When Consta.refresh_zenvavik is set, the see-all button is clicked
     * for the user and the flag is cleared, so later responses do not repeat the click.
     */
    private fun performPendingZenvaVikClick() {
        if (Consta.refresh_zenvavik) {
            requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua).performClick()
            Consta.refresh_zenvavik = false
        }
    }
    /**
     * Starts the three data flows once the config is known. It attaches the game-token observers
     * and requests favourites, observes and requests subscriptions, then observes the toggle and
     * requests its status. Each observer is attached before its request is sent.
     */
    private fun setupClickListenersAndObservers() {
        requireView().findViewById<Switch>(R.id.switch_entertainment)?.setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.cv_try_again)?.setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_toggle3)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua)?.setOnClickListener(this)
        zenvaVikViewModel.loading.observe(viewLifecycleOwner, loadingShimmerObserver)
        zenvaVikViewModel.responses.observe(viewLifecycleOwner, zenvaVikResponseObserver)
        zenvaVikViewModel.throwable.observe(viewLifecycleOwner, zenvaVikErrorObserver)
        zenvaVikViewModel.getGameFavorite()
        observeSubscription()
        // Returning false does not consume the touch, so the switch still toggles and its click
        // still reaches onClick.
        requireView().findViewById<Switch>(R.id.switch_entertainment)?.setOnTouchListener { _, _ ->
            false
        }
        observeToggle()
        tvm.sendToggleStatus(AppUtils.getTokenUser(requireContext()))
    }

    /**
     * Builds the horizontal game-token grid. A tap saves the chosen id, name and integration key
     * to prefs, opens the detail screen and sends tracking. Flash-deal items, whose integration
     * key equals FLASH_DEAL_INT_KEY, get the flash-deal event, and all other items get the name
     * event.
     */
    private fun setupZenvaVikList(list: List<CategoryProduct>, data: HiburanConfig) {
        val adapter = GameTokenAdapter(requireActivity().application, list, data.layoutVersion)
        adapter.setOnItemClickListener(object : GameTokenAdapter.OnItemClickListener {
            override fun onItemClick(all: CategoryProduct) {
                activity?.application!!
                prefs.saveZenvaVikSelected(all.id.toString(), all.name, all.integrationKey)
                val action = EntertainmentFragmentDirections.actionEntertainmentToZenvaVikDetailFragment()
                navigate(action)

                trackingHelper
                    .trackZenvaVikClick(
                        requireActivity(),
                        CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty()
                    )
                trackingHelper
                    .trackZenvaVikProduct(
                        requireActivity(),
                        CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty(),
                        all.id.toString()
                    )
                if (all.integrationKey == Consta.FLASH_DEAL_INT_KEY) {
                    trackingHelper
                        .trackFlashDealProduct(
                            requireActivity(),
                            CryptoTool.encrypt(
                                CryptoConfig.normalizeMsisdn(
                                    prefs.getMsisdn().orEmpty()
                                )
                            ).orEmpty(),
                            all.name
                        )
                } else {
                    trackingHelper
                        .trackZenvaVikName(
                            requireActivity(),
                            CryptoTool.encrypt(
                                CryptoConfig.normalizeMsisdn(
                                    prefs.getMsisdn().orEmpty()
                                )
                            ).orEmpty(),
                            all.name
                        )
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.gvZenvaVik).apply {
            // In a horizontal GridLayoutManager, the span count is the number of rows. Example: 7
            // items with zenvaVikRows 2 fill 4 columns. A span count below 1 makes
            // GridLayoutManager throw IllegalArgumentException.
            this.layoutManager = GridLayoutManager(
                context,
                data.zenvaVikRows,
                RecyclerView.HORIZONTAL,
                false
            )
            // prepareItems is called before the adapter is attached to the list.
            adapter.prepareItems()
            adapter.getTotalItemCount()
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
        // The row count and the item total are published globally once the list is built.
        Consta.totalSlot_game_token = data.zenvaVikRows
        Consta.totalItemCount_game_token = adapter.getTotalItemCount()

        // The adapter was assigned just above, so this runs the pending detail navigation whenever
        // gvZenvaVik is found.
        if (requireView().findViewById<RecyclerView>(R.id.gvZenvaVik)?.adapter != null) {
            openZenvaVikDetail()
        }

        // scrolls to the subscription section after the list is laid out
        if (Consta.shimmerLE || Consta.shimmerLP) {
            // Version 1 scrolls nvHiburan and version 2 scrolls nestedScrollEnt. Both wait 1000 ms
            // and then do nothing if the fragment's view is gone by then.
            when (data.layoutVersion) {
                1 -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (view == null) return@postDelayed
                        AnimationHelper.scrollToView(
                            nvHiburan,
                            requireView().findViewById(R.id.lin_langganan_nonton)
                        )
                    }, 1000)
                }
                2 -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (view == null) return@postDelayed
                        AnimationHelper.scrollToView(
                            requireView().findViewById(R.id.nestedScrollEnt),
                            requireView().findViewById(R.id.lin_langganan_nonton)
                        )
                    }, 1000)
                }
            }

            // Both flags are cleared once the scroll is posted, so the scroll happens for one
            // game-token response only.
            Consta.shimmerLE = false
            Consta.shimmerLP = false
        }
    }

    /**
     * The observers are attached before the request is sent.
     */
    private fun observeSubscription() {
        evm.loadingSubscription.observe(viewLifecycleOwner, subscriptionLoadingObserver)
        evm.responseSubscription.observe(viewLifecycleOwner, subscriptionResponseObserver)
        evm.throwableSubscription.observe(viewLifecycleOwner, subscriptionErrorObserver)
        evm.getEntertainmentSub()
    }

    /**
     * Wires the four toggle LiveData. Each progress observer reacts only to its own tag. After it
     * handles FAILED or SUCCESS, it sets the value back to IDLE with the same tag, so a new
     * observer, for example after the view is recreated, does not replay the old outcome. That
     * IDLE value comes back through the else branch, which does nothing.
     */
    private fun observeToggle() {
        tvm.progressGetStatus.observe(viewLifecycleOwner, Observer {
            if (it.tag == Consta.TOGGLE_UUID_GET_DATA) {
                when (it.prog) {
                    // While loading, the switch is unchecked and not clickable until a result
                    // arrives.
                    Prog.LOADING -> {
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isClickable = false
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = false
                    }
                    Prog.FAILED -> {
                        // Failures are told apart by comparing the message with string resources,
                        // so the view model's message must match the resource text exactly. A
                        // disabled toggle keeps the switch shown, clickable and off.
                        if (it.msg == getString(R.string.toggle_disable)) {
                            requireView().findViewById<LinearLayoutCompat>(R.id.lin_toggle).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle).visibility = View.GONE

                            requireView().findViewById<Switch>(R.id.switch_entertainment)?.apply {
                                isClickable = true
                                isChecked = false
                            }
                        } else if (it.msg == getString(R.string.silahkanbelipaket)) {
                            // With no active package, the real switch is hidden and toggle2 is
                            // shown. Tapping toggle2 shows a dialog asking the user to activate a
                            // package and sets toggle2 back to unchecked.
                            requireView().findViewById<LinearLayoutCompat>(R.id.lin_toggle).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle).visibility = View.GONE
                            requireView().findViewById<Switch>(R.id.switch_entertainment)?.visibility = View.GONE
                            requireView().findViewById<Switch>(R.id.toggle2).apply {
                                visibility = View.VISIBLE

                                setOnTouchListener { _, _ ->
                                    false
                                }

                                setOnClickListener {
                                    Utils.showCustomDialog(requireContext(),
                                        Consta.HEADER_ERROR_DEACTIVE, getString(R.string.ohno),
                                        getString(R.string.pls_aktif_your_package),
                                        "", resources.getResourceEntryName(R.drawable.emoji_happy),
                                        getString(R.string.lbl_ok),
                                        "",
                                        {
                                            requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = false
                                        },
                                        { })

                                    requireView().findViewById<Switch>(R.id.toggle2).isChecked = false
                                }
                            }

                        } else {
                            // Any other failure shows the refresh row, which asks for the status
                            // again, and shows the message as a toast.
                            requireView().findViewById<LinearLayoutCompat>(R.id.lin_toggle).visibility = View.GONE
                            requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle).setOnClickListener {
                                tvm.sendToggleStatus(AppUtils.getTokenUser(requireContext()))
                            }
                            Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                        }

                        tvm.progressGetStatus.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_GET_DATA, "")
                    }
                    Prog.SUCCESS -> {
                        // Success only makes the switch clickable again and shows the toggle row.
                        // The checked state comes from dataToggleStatus.
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isClickable = true

                        requireView().findViewById<LinearLayoutCompat>(R.id.lin_toggle).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle).visibility = View.GONE
                        tvm.progressGetStatus.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_GET_DATA, "")
                    }
                    else -> {}
                }
            }
        })

        tvm.dataToggleStatus.observe(viewLifecycleOwner, Observer {
            // Status 1 checks the switch, sends the on events and stops showing the toggle info.
            // Status 0 unchecks it and sends the off events. Other status values leave the switch
            // as it is, but the banner texts below are set in every case.
            if (it.status == 1) {
                requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = true
                trackingHelper
                    .trackToggleStatus(
                        requireActivity(),
                        CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty(),
                        getString(R.string.toggle_statOn)
                    )
                // moengage
                val defaultParams = com.moengage.core.Properties()
                defaultParams.addAttribute(MoEngageKeys.USER_ATTRIBUTE, true)
                defaultParams.addAttribute(MoEngageKeys.DATE_UNREG, it.date_unreg)
                defaultParams.addAttribute(MoEngageKeys.TOGGLE_ACTIVE, true)
                defaultParams.addAttribute(MoEngageKeys.USER_ATTRIBUTE, prefs.getUserSegment())
                // The event carries a Properties object built fresh on each status 1, holding the
                // user attribute, the unregistration date, the active flag and the user segment.
                MoEHelper.getInstance(requireContext()).trackEvent(MoEngageKeys.EVENT_TOGGLE_ON, defaultParams)

                prefs.setShowToggleInfo(false)
            } else if (it.status == 0) {
                requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = false
                trackingHelper
                    .trackToggleStatus(
                        requireActivity(),
                        CryptoTool.encrypt(
                            CryptoConfig.normalizeMsisdn(
                                prefs.getMsisdn().orEmpty()
                            )
                        ).orEmpty(),
                        getString(R.string.toggle_statOff)
                    )
                // For status 0 the helper updates the toggle attributes, passing an empty string
                // when date_unreg is null.
                moHelper.updateToggleAttributes(
                    requireContext(), true, true,
                    it.date_unreg ?: ""
                )
            }
            // A null toggle_banners sets null text, which shows as empty.
            requireView().findViewById<AppCompatTextView>(R.id.tv_toggle1).text = it.toggle_banners?.wording
            requireView().findViewById<AppCompatTextView>(R.id.tv_toggle2).text = it.toggle_banners?.wording1
            requireView().findViewById<AppCompatTextView>(R.id.tv_toggle3).text = it.toggle_banners?.wording2
            var layoutVersion = 1
            val dataAbHiburanString = prefs.getDataAbHiburan()
            if (!dataAbHiburanString.isNullOrEmpty()) {
                val dataAbHiburan = Gson().fromJson(dataAbHiburanString, HiburanConfig::class.java)
                layoutVersion = dataAbHiburan.layoutVersion
            }

            // Only layouts other than version 2 load the remote banner background. Version 2 keeps
            // its bundled drawable.
            if (layoutVersion != 2) {
                Glide.with(this@EntertainmentFragment).load(it.toggle_banners?.background).into(object :
                    CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view?.findViewById<LinearLayoutCompat>(R.id.ln_layout_free_quta)?.background = resource
                    }

                })
            }
        })

        tvm.progressToggleOn.observe(viewLifecycleOwner, Observer {
            if (it.tag == Consta.TOGGLE_UUID_ON) {
                when (it.prog) {
                    Prog.FAILED -> {
                        // A failure whose message equals error_message_sudah_ambil_paket shows a
                        // dialog with the time from tvm.toggleOnTime() and unchecks the switch on
                        // OK. Any other failure only shows a toast.
                        if (it.msg != getString(R.string.error_message_sudah_ambil_paket)) {
                            Toast.makeText(getContext(), it.msg, Toast.LENGTH_SHORT).show()
                        } else {
                            Utils.showCustomDialog(
                                requireContext(),
                                Consta.HEADER_BILL_INFO,
                                getString(R.string.aktif_again_in_day),
                                getString(R.string.aktif_again_only_in),
                                tvm.toggleOnTime(),
                                resources.getResourceEntryName(R.drawable.emoji_happy),
                                getString(R.string.lbl_ok),
                                "",
                                {
                                    requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = false
                                },
                                { }
                            )
                        }

                        tvm.progressToggleOn.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_ON, "")
                    }
                    Prog.SUCCESS -> {
                        // Success needs dataToggleStatus to hold a banner with gambar1, because
                        // the !! throws NullPointerException otherwise. The picture dialog is
                        // shown before the switch is checked and the state is reset to IDLE.
                        showImageDialog(tvm.dataToggleStatus.value?.toggle_banners?.gambar1!!)
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = true

                        tvm.progressToggleOn.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_ON, "")
                        trackPageView(ConstaPageView.Toggle_On, ConstaPageView.ENTERTAINMENT_PAGE, ConstaPageView.ENTERTAINMENT_PAGE, requireActivity(), requireContext())
                    }
                    else -> {}
                }
            }
        })

        tvm.progressToggleOff.observe(viewLifecycleOwner, Observer {
            if (it.tag == Consta.TOGGLE_UUID_OFF) {
                when (it.prog) {
                    Prog.FAILED -> {
                        // A failed switch-off shows the message and checks the switch again. A
                        // successful one unchecks it.
                        Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = true
                        tvm.progressToggleOff.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_OFF, "")
                    }
                    Prog.SUCCESS -> {
                        requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = false

                        tvm.progressToggleOff.value = ProgressState(Prog.IDLE, Consta.TOGGLE_UUID_OFF, "")
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onClick(view: View) {
        // Each branch compares the clicked view with a fresh findViewById result for its id, so a
        // view reaches a branch only if it was registered with this fragment as its listener.
        when (view) {
            // A Switch toggles before its click listener runs, so isChecked already holds the new
            // state. Checked means the user turned it on, and that request is sent at once.
            // Unchecked asks for confirmation first: OK sends the switch-off and tracking, and
            // Cancel checks the switch again. The server's answer arrives through progressToggleOn
            // or progressToggleOff.
            requireView().findViewById<Switch>(R.id.switch_entertainment) -> {
                if (requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked!!) {
                    tvm.sendToggleOn(AppUtils.getTokenUser(requireContext()))
                    trackingHelper.trackToggleSwitch(requireActivity(),
                        CryptoTool.encrypt(CryptoConfig.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty(), getString(R.string.enable))
                    gameHelper.trackToggle(requireContext(), getString(R.string.enable))
                    trackPageView(ConstaPageView.TOGGLE_ENABLE, ConstaPageView.ENTERTAINMENT_PAGE, ConstaPageView.Toggle_On, requireActivity(), requireContext())
                } else {
                    Utils.showCustomDialog(requireContext(),
                        Consta.HEADER_TOGGLE_OFF,
                        getString(R.string.non_aktif_free_quota),
                        getString(R.string.if_non_aktif_free_quota),
                        tvm.dataToggleBanner()?.wording3.orEmpty(), resources.getResourceEntryName(R.drawable.emoji_happy),
                        getString(R.string.lbl_ok),
                        getString(R.string.batal),
                        {
                            tvm.sendToggleOff(AppUtils.getTokenUser(requireContext()))
                            trackingHelper
                                .trackToggleSwitch(requireActivity(),
                                    CryptoTool.encrypt(
                                        CryptoConfig.normalizeMsisdn(
                                            prefs.getMsisdn().orEmpty()
                                        )
                                    ).orEmpty(), getString(R.string.disable)
                                )
                            gameHelper.trackToggle(requireContext(), getString(R.string.disable))
                            trackPageView(
                                ConstaPageView.TOGGLE_DISABLE,
                                ConstaPageView.ENTERTAINMENT_PAGE,
                                ConstaPageView.ENTERTAINMENT_PAGE,
                                requireActivity(),
                                requireContext()
                            )
                        }, {
                            requireView().findViewById<Switch>(R.id.switch_entertainment)?.isChecked = true
                        }
                    )
                }
            }
            // Retries the subscription request. The loading observer hides this card when loading
            // starts.
            requireView().findViewById<CardView>(R.id.cv_try_again) -> {
                evm.getEntertainmentSub()
            }
            // Retries the toggle status request.
            requireView().findViewById<LinearLayoutCompat>(R.id.ref_toggle) -> {
                tvm.sendToggleStatus(AppUtils.getTokenUser(requireContext()))
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_toggle3) -> {
                // Opens the FAQ dialog only when the asset list is non-empty and the banner data
                // is present. Otherwise a toast asks the user to refresh. The page view action is
                // the banner's wording2, or TOGGLE_FAQ when that is null.
                if (!tvm.dataAssets().isNullOrEmpty()) {
                    if (tvm.dataToggleBanner() != null) {
                        showAssetsDialog(tvm.dataAssets().orEmpty(), tvm.dataToggleBanner()?.wording2.orEmpty())
                        trackingHelper.trackToggleFaq(requireActivity(),
                            CryptoTool.encrypt(CryptoConfig.normalizeMsisdn(prefs.getMsisdn().orEmpty())).orEmpty())
                        gameHelper.trackToggleFaq(requireContext())
                        trackPageView(tvm.dataToggleBanner()?.wording2 ?: ConstaPageView.TOGGLE_FAQ,
                            ConstaPageView.ENTERTAINMENT_PAGE, ConstaPageView.ENTERTAINMENT_PAGE, requireActivity(), requireContext())
                    } else {
                        Toast.makeText(context, getString(R.string.refresh_page), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, getString(R.string.refresh_page), Toast.LENGTH_SHORT).show()
                }
            }
            // Reached only until the game-token response replaces this button's listener with one
            // that does the same steps.
            requireView().findViewById<AppCompatTextView>(R.id.btnLihatSemua) -> {
                Consta.refresh = true
                moHelper.sendEvent(requireContext(), "Flash To Up")
                val action = EntertainmentFragmentDirections.actionEntertainmentToListZenvaVikFragment()
                navigate(action)
            }
        }
    }

    /** The toggle's confirmation picture, full width, closed by a tap. */
    private fun showImageDialog(url: String) {
        val dialog = Dialog(requireContext())
        val image = AppCompatImageView(requireContext()).apply { adjustViewBounds = true }
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops along
        // with the fragment.
        Glide.with(this).load(url).into(image)
        image.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(image)
        dialog.show()
    }

    /** The toggle's FAQ: its pictures one under the other under the banner's title. */
    private fun showAssetsDialog(assets: List<String>, title: String) {
        val dialog = Dialog(requireContext())
        val list = LinearLayoutCompat(requireContext()).apply { orientation = LinearLayoutCompat.VERTICAL }
        list.addView(AppCompatTextView(requireContext()).apply { text = title })
        assets.forEach { url ->
            val image = AppCompatImageView(requireContext()).apply { adjustViewBounds = true }
            Glide.with(this).load(url).into(image)
            list.addView(image)
        }
        // NestedScrollView takes a single child, so the title and pictures go into one vertical
        // list inside it, which lets a long FAQ scroll.
        dialog.setContentView(NestedScrollView(requireContext()).apply { addView(list) })
        dialog.show()
    }

    // sends the page event with the seconds passed since the stored page time
    private fun trackPageView(
        actionName: String, pageName: String,
        labelName: String, activity: Activity, context: Context
    ) {
        // The duration is whole seconds, from integer division. Example: a stored 10000 ms and a
        // current 12500 ms give 2. The stored time is written in onPause under
        // Consta.game_token_page.
        val end = System.currentTimeMillis()
        val duration = (end - prefs.getLongByName(Consta.game_token_page)) / 1000
        trackingHelper.sendPageView(
            actionName, pageName, labelName,
            "$duration", activity, context
        )
    }

    /**
     * Runs the full setup only on the first view creation. On later view creations, for example
     * when returning to this screen, it re-observes the config, which redelivers the last result
     * to build the new view, and re-observes the cart and refreshes its count.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isDiLoaded) {
            isDiLoaded = true
            // The cart view model and both fragment-scoped view models are created before any
            // observer is attached.
            singleCoVm = SingleCheckOutViewModel(requireActivity().application)
            tvm = ViewModelProvider(this).get(ToggleViewModel::class.java)
            evm = ViewModelProvider(this).get(EntertainmentViewModel::class.java)
            // The game-token view model comes from the app graph's view-model factory.
            val factory = AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build()
            zenvaVikViewModel = ViewModelProvider(this, factory.viewModelFactory()).get(ZenvaVikViewModel::class.java)
            // These three helpers are created here, replacing any injected instances, before the
            // tracking calls below use them.
            prefs = SharedPreferencesHelper(requireContext())
            moHelper = MoEngageHelper(requireActivity().application)
            firebaseHelper = FirebaseHelper(requireActivity().application)

            // The config observers are attached before the request is sent. The response observer
            // then drives the rest of the setup.
            evm.loadingAbTestingEntertainment.observe(
                viewLifecycleOwner,
                abTestLoadingObserver
            )
            evm.responseAbTestingEntertainment.observe(
                viewLifecycleOwner,
                abTestResponseObserver
            )
            evm.throwableAbTestingEntertainment.observe(
                viewLifecycleOwner,
                abTestErrorObserver
            )
            evm.getAbTestingEntertainmentConfig(requireContext())

            // Opening the screen sends screen and open events through both helpers, plus a page
            // view.
            trackingHelper.trackEntertainmentScreen(
                requireActivity(),
                CryptoTool.encrypt(
                    CryptoConfig.normalizeMsisdn(
                        prefs.getMsisdn().orEmpty()
                    )
                ).orEmpty()
            )
            trackingHelper.trackEntertainmentOpen(requireActivity())

            gameHelper.trackEntertainmentView(requireContext())
            gameHelper.trackEntertainmentOpen(requireContext())

            trackPageView(
                ConstaPageView.ENTERTAINMENT_PAGE, ConstaPageView.ENTERTAINMENT_SCREEN, ConstaPageView.ENTERTAINMENT_PAGE,
                requireActivity(), requireContext()
            )
            // Resets a shared attribute on PackageFragment's companion Properties and two Consta
            // flags for this visit.
            PackageFragment.properties.addAttribute("is_sureprize", false)
            Consta.SEENTERPriseSelected = false
            Consta.endShimmer = false
        } else {
            // Each observer object is a field reused across views. LiveData drops it when the old
            // view's lifecycle owner is destroyed, so attaching it again to the new owner is
            // accepted. A redelivered config response runs its observer, which rebuilds the new
            // view.
            evm.loadingAbTestingEntertainment.observe(viewLifecycleOwner, abTestLoadingObserver)
            evm.responseAbTestingEntertainment.observe(viewLifecycleOwner, abTestResponseObserver)
            evm.throwableAbTestingEntertainment.observe(viewLifecycleOwner, abTestErrorObserver)
            singleCoVm.responseListSingleCheckOut.observe(
                viewLifecycleOwner, cartResponseObserver
            )
            singleCoVm.throwableListSingleCheckOut.observe(
                viewLifecycleOwner, cartErrorObserver
            )
            // When the config response is redelivered, its observer also requests the cart, so a
            // returning view sends two cart requests.
            singleCoVm.getListCartSingleCheckOut(requireContext())
        }

    }

    override fun onPause() {
        super.onPause()
        // The time saved here is the starting point that trackPageView measures from for its next
        // event.
        prefs.putLongByName(Consta.game_token_page, System.currentTimeMillis())
    }

    /**
     * Builds three order strings from slot counts, each in its own try so that one failure does
     * not stop the others. It then sends one event with the section titles, header texts, order
     * strings, session id and user segment, and clears the entertainment flag.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            val zenvaVikOrder = StringBuilder()
            // A slot count of 0 leaves the string empty.
            val totalSlot = Consta.zenvaVikSlotCount
            for (position in 0 until totalSlot) {
                // A newline starts each row of zenvaVikRows slots. Example: 5 slots with 2 rows
                // gives "\n12\n34\n5". If zenvaVikRows is 0, the modulo throws
                // ArithmeticException, which is caught, and SE_GAMETOKENFREE keeps its previous
                // value.
                if (position % Consta.zenvaVikRows == 0) zenvaVikOrder.append("\n")
                zenvaVikOrder.append(position + 1)
            }
            Consta.SE_GAMETOKENFREE = zenvaVikOrder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //    paket nonton
        try {
            val paketNontonOrder = StringBuilder()
            val totalSlotNonton = Consta.paketNontonCount
            // No row breaks here, so the slots are numbered in one run. Example: 3 slots give
            // "123", and 11 slots give "1234567891011", because the numbers are not separated.
            for (position in 0 until totalSlotNonton) {
                paketNontonOrder.append(position + 1)
            }
            Consta.SE_PAKETNONTON = paketNontonOrder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //    paket premium
        try {
            val paketPremium = StringBuilder()
            val totalSlotPremium = Consta.paketPremiumCount
            for (position in 0 until totalSlotPremium) {
                // A newline starts each pair, matching the two-column premium grid. Example: 3
                // slots give "\n12\n3".
                if (position % 2 == 0) paketPremium.append("\n")
                paketPremium.append(position + 1)
            }
            Consta.SE_PAKETPREMIUMLAINNYA = paketPremium.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val paramsDefault = com.moengage.core.Properties()
        // The event reads Consta values set elsewhere, including the section titles that the
        // subscription observer stored and the three order strings built above.
        paramsDefault.addAttribute(MoEngageKeys.GAME_TOKEN, Consta.game_token_free)
        paramsDefault.addAttribute(MoEngageKeys.PAKET_PREMIUM, Consta.paket_premium)
        paramsDefault.addAttribute(MoEngageKeys.PAKET_NONTON, Consta.paket_nonton)
        paramsDefault.addAttribute(MoEngageKeys.HEADER_LAYOUT_TITLE, Consta.PRE_HEADERLAYOUTTITLE)
        paramsDefault.addAttribute(MoEngageKeys.DESCRIPTION_HEADER, Consta.PRE_DESCRIPTIONHEADER)
        paramsDefault.addAttribute(MoEngageKeys.HEADER_DESCRIPTION, Consta.PRE_HEADERDESCRIPTION)
        paramsDefault.addAttribute(MoEngageKeys.GAME_TOKEN_ORDER, Consta.SE_GAMETOKENFREE)
        paramsDefault.addAttribute(MoEngageKeys.PAKET_PREMIUM_ORDER, Consta.SE_PAKETPREMIUMLAINNYA)
        paramsDefault.addAttribute(MoEngageKeys.PAKET_NONTON_ORDER, Consta.SE_PAKETNONTON)
        paramsDefault.addAttribute(MoEngageKeys.SESSION_ID, Consta.session_id)
        paramsDefault.addAttribute(MoEngageKeys.USER_ATTRIBUTE, prefs.getUserSegment())
        MoEHelper.getInstance(requireContext()).trackEvent(MoEngageKeys.EVENT_HIBURAN, paramsDefault)

        // Clears the entertainment flag in prefs when the fragment detaches.
        prefs.setEntertainmentFlag(false)
        Log.d("CEKONDETACHENTER", "onDetach: " + Consta.paket_nonton)
    }

    // places the first two configured sections on top of each other
    private fun applySectionOrder(data: HiburanConfig) {
        // An empty or null list leaves the layout as inflated. Entries are sorted by
        // sectionPosition in ascending order, and the first two keys choose one of six orders.
        // Each order adds RelativeLayout BELOW rules to both the shimmer placeholders and the real
        // sections, so the two stacks match. The top section gets no rule here.
        if (data.sectionPosition.isNullOrEmpty()) return
        val sortedMap = data.sectionPosition.sortedWith(compareBy { it.sectionPosition })
        // Only the first two entries are read, so a list with one entry throws
        // IndexOutOfBoundsException. An unknown key in either position leaves the layout
        // unchanged. In every handled order, the third section is placed below the second.
        when (sortedMap[0].sectionKey) {
            "game_token" -> {
                when (sortedMap[1].sectionKey) {
                    "paket_nonton" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerZenvaVik
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerNonton
                        )
                        (requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_game_token
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_langganan_nonton
                        )
                    }
                    "paket_premium" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerZenvaVik
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerPremium
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_game_token
                        )
                        (requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_paket_premium
                        )
                    }
                }
            }
            "paket_nonton" -> {
                when (sortedMap[1].sectionKey) {
                    "game_token" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerNonton
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerZenvaVik
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_langganan_nonton
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_game_token
                        )
                    }
                    "paket_premium" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPremium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerNonton
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerPremium
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_paket_premium)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_langganan_nonton
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_paket_premium
                        )
                    }
                }

            }
            "paket_premium" -> {
                // Example: sorted keys paket_premium then game_token put lin_game_token below
                // lin_paket_premium and lin_langganan_nonton below lin_game_token, with the
                // shimmers stacked in the same order.
                when (sortedMap[1].sectionKey) {
                    "paket_nonton" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerPremium
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerNonton
                        )
                        (requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_paket_premium
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_langganan_nonton
                        )
                    }
                    "game_token" -> {
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerZenvaVik)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerPremium
                        )
                        (requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerNonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.shimmerZenvaVik
                        )
                        (requireView().findViewById<LinearLayoutCompat>(R.id.lin_game_token)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_paket_premium
                        )
                        (requireView().findViewById<RelativeLayout>(R.id.lin_langganan_nonton)?.layoutParams as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.BELOW,
                            R.id.lin_game_token
                        )
                    }
                }

            }
            else -> { }
        }
    }

    override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        // y is the scroll offset in pixels. At 700 or more the compact toolbar shows, and below
        // 700 it hides. Example: 699 hides it and 700 shows it.
        if (y >= 700) {
            requireView().findViewById<LinearLayoutCompat>(R.id.viewToolbarScrolled).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.viewToolbarScrolled).visibility = View.GONE
        }
    }

}
