/*
 * Builds a searchable list of products from three JSON lists kept in shared preferences, and opens
 * a product's detail screen when a row is tapped. onActivityCreated parses the lists into tokens,
 * copies their names into an ArrayAdapter, and connects the SearchView to that adapter's filter. A
 * row tap maps the shown name back to a token, launches the detail activity and sends analytics
 * events. onPause stores a timestamp, and pageView subtracts it from the current time to report
 * time spent.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.databinding.ActivityZenvaVikSearchBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.model2.CategoryProduct
import viewutils.ViewVisibilityHelper as ViewAnimator
import javax.inject.Inject

class ZenvaVikSearchFragment :
    BaseBindingFragment<ActivityZenvaVikSearchBinding>(ActivityZenvaVikSearchBinding::inflate) {

    /**
     * Matches tokens entry for entry, since each name is tokens[i].name. A product present in more
     * than one stored list therefore appears more than once.
     */
    val names = ArrayList<String>()
    private var tokens = ArrayList<CategoryProduct>()
    var adapter: ArrayAdapter<String>? = null
        private set
    private var sharedPreferencesHelper: SharedPreferencesHelper? = null
    @Inject
    lateinit var moHelper: MoEngageHelper

    override fun initListener() {
        binding?.backButton?.setOnClickListener(this)
        binding?.searchView?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        this.sharedPreferencesHelper = SharedPreferencesHelper(requireContext())
        this.moHelper = MoEngageHelper(requireActivity().application)

        val recentSearch = sharedPreferencesHelper?.getRecentSearch() ?: ""
        val favoriteSearch = sharedPreferencesHelper?.getFavoriteSearch() ?: ""
        val searchList = sharedPreferencesHelper?.getSearchList() ?: ""

        // Unparsable or empty JSON falls back to an empty list
        val recentTokens: List<CategoryProduct> = try {
            Gson().fromJson(recentSearch, RecentTokenListType().type)
        } catch (e: Exception) {
            ArrayList()
        }
        val favoriteTokens: List<CategoryProduct> = try {
            Gson().fromJson(favoriteSearch, FavoriteTokenListType().type)
        } catch (e: Exception) {
            ArrayList()
        }
        val searchTokens: List<CategoryProduct> = try {
            Gson().fromJson(searchList, SearchTokenListType().type)
        } catch (e: Exception) {
            ArrayList()
        }

        // The order is recent, then favorite, then the general list. The click handler takes the
        // first token with a matching name, so a recent entry wins over a later entry with the
        // same name.
        this.tokens.addAll(recentTokens)
        this.tokens.addAll(favoriteTokens)
        this.tokens.addAll(searchTokens)

        tokens.forEach { token ->
            names.add(token.name)
        }
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        binding?.listView?.adapter = adapter

        binding?.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // This is an exact, case-sensitive check on the whole name. Typing part of a name
                // narrows the rows as the text changes, but submitting it still shows the
                // not-found layout.
                if (names.contains(s)) {
                    adapter?.filter?.filter(s)
                    this@ZenvaVikSearchFragment.moHelper.trackZenvaVikSearch(s ?: "")
                } else {
                    binding?.notFoundLayout?.let {
                        ViewAnimator.show(it)
                    }
                }
                // Returning false lets the SearchView carry on with its default handling.
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                binding?.notFoundLayout?.visibility = View.GONE
                // ArrayAdapter's default filter keeps rows whose text, or one of its words, starts
                // with the query, ignoring case. A null or empty query brings back every row.
                adapter?.filter?.filter(s)
                return false
            }
        })

        // Filtering shifts positions, so the tapped row is matched to tokens by its shown name
        // rather than by index. Only the first token carrying that name is handled.
        binding?.listView?.setOnItemClickListener { parent, _, position, _ ->
            val filteredTokenList = tokens.filter { it.name == parent.getItemAtPosition(position).toString() }
            filteredTokenList.firstOrNull()?.let {
                if (it.name == parent.getItemAtPosition(position).toString()) {
                    ZenvaVikDetailActivity.navigateToDetail(requireContext(), GTDetailModel(it.id.toString(), it.name, it.integrationKey, 0, false))
                    // The phone number is normalized and encrypted before it is tracked. A missing
                    // helper or number becomes an empty string, and a null encryption result is
                    // also sent as empty.
                    firebaseHelper.trackZenvaVikSearchResult(requireActivity(), CryptoTool.encrypt(Utils.normalizeToLocal(sharedPreferencesHelper?.getMsisdn() ?: "")) ?: "", it.name)
                    firebaseHelper.trackZenvaVikSelected(requireActivity(), CryptoTool.encrypt(Utils.normalizeToLocal(sharedPreferencesHelper?.getMsisdn() ?: "")) ?: "", it.name)
                    // The integration key decides whether the selection is logged as a voucher or
                    // as a product.
                    if (it.integrationKey == getString(R.string.key_zenvavik_voucher)) {
                        firebaseHelper.trackZenvaVikVoucherSelected(requireActivity(), CryptoTool.encrypt(Utils.normalizeToLocal(sharedPreferencesHelper?.getMsisdn() ?: "")) ?: "", "${it.id}")
                    } else {
                        firebaseHelper.trackZenvaVikProductSelected(requireActivity(), CryptoTool.encrypt(Utils.normalizeToLocal(sharedPreferencesHelper?.getMsisdn() ?: "")) ?: "", "${it.id}")
                    }
                }
            }
            pageView(ConstaPageView.getSearchPage(), ConstaPageView.getZenvaVikDetailPage(), requireActivity(), requireContext())
        }

        // Records the move from the search page to the ZenvaVik page once the screen is set up.
        pageView(ConstaPageView.getSearchPage(), ConstaPageView.getZenvaVikPage(), requireActivity(), requireContext())
    }

    override fun onClick(view: View?) {
        when (view) {
            binding?.backButton -> {
                findNavController().navigateUp()
                pageView(ConstaPageView.getZenvaVikDetailPage(), ConstaPageView.getSearchPage(), requireActivity(), requireContext())
            }

            // Expands the search field, so tapping anywhere on the view opens text input.
            binding?.searchView -> binding?.searchView?.isIconified = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the start time for the next pageView duration.
        sharedPreferencesHelper?.putLongByName(AxisnetTag.ZenvaVikSearch.value, System.currentTimeMillis())
    }

    /**
     * Relies on sharedPreferencesHelper, which onActivityCreated sets before any call here.
     * Duration is whole seconds by integer division: a stored 1,000,000 ms and a current 1,125,400
     * ms give 125.
     */
    private fun pageView(source: String, destination: String, activity: Activity, context: Context) {
        val endTime = System.currentTimeMillis()
        val startTime: Long = sharedPreferencesHelper?.getZenvaVikSearch()!!
        val duration = (endTime - startTime) / 1000
        // The first argument is always the detail page constant, whatever the source and
        // destination are.
        firebaseHelper.trackPageView(ConstaPageView.getZenvaVikDetailPage(), source, destination, "$duration", activity, context)
    }

    /**
     * Each TypeToken subclass keeps the List<CategoryProduct> type argument at runtime despite
     * erasure, so Gson can build typed lists.
     */
    private class SearchTokenListType : TypeToken<List<CategoryProduct>>()
    private class RecentTokenListType : TypeToken<List<CategoryProduct>>()
    private class FavoriteTokenListType : TypeToken<List<CategoryProduct>>()
}
