/*
 * Holds the state for a game-product screen: three remote results (flash top-ups, voucher tokens,
 * favorites) fetched through the use case, a search-filtered product list, and products grouped
 * into category sections. Each fetch runs in viewModelScope and stores the Resource its callback
 * delivers. Flash top-ups and vouchers go into StateFlows, while favorites go into a LiveData from
 * which loading, data and error streams are derived. Products appear in games only after setGames,
 * and in gameWithCategory only after categorizeGames.
 */
package com.dortedex.net.ui.homePage.entertainment.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase
import com.dortedex.net.core.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import gamecategory.GameCategory
import app.model2.CategoryProduct as ZenvaVikProduct
import models.GameTokenCategoryResponse as ZenvaVikCategoryResponse

class ZenvaVikViewModel @Inject constructor(
    private val useCase: ZenvaVikUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    private val _responseFlashTopUp =
        MutableStateFlow<Resource<ZenvaVikCategoryResponse>>(Resource.Loading)
    /**
     * Starts as Loading and follows the backing flow only while collected, staying active for 5
     * seconds after the last collector leaves.
     */
    val flashTopUp: StateFlow<Resource<ZenvaVikCategoryResponse>> =
        _responseFlashTopUp.toStateFlow(initialValue = Resource.Loading)

    private val _responseVoucherGameTokens =
        MutableStateFlow<Resource<ZenvaVikCategoryResponse>>(Resource.Loading)
    val voucherGameTokens: StateFlow<Resource<ZenvaVikCategoryResponse>> =
        _responseVoucherGameTokens.toStateFlow(initialValue = Resource.Loading)

    val responseGameFavorite: MutableLiveData<Resource<ZenvaVikCategoryResponse>> by lazy {
        MutableLiveData()
    }

    /**
     * getGameFavorite sets Loading before it launches the request, so this turns true at once and
     * turns false when a Success or Error arrives.
     */
    val loading: LiveData<Boolean> = responseGameFavorite.map { it is Resource.Loading }
    /**
     * Updates only on Success, so it keeps the last successful data through later Loading or Error
     * states.
     */
    val responses = MediatorLiveData<ZenvaVikCategoryResponse>().apply {
        addSource(responseGameFavorite) { if (it is Resource.Success) value = it.data }
    }
    /**
     * Updates only on Error, so it keeps the last failure until a new error replaces it.
     */
    val throwable = MediatorLiveData<Throwable>().apply {
        addSource(responseGameFavorite) { if (it is Resource.Error) value = it.throwable }
    }

    /**
     * Compose snapshot state, so composables that read these flags recompose when they change.
     */
    var isInitializedVoucher by mutableStateOf(false)
    var isInitializedTopUp by mutableStateOf(false)

    private val _searchText = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()

    private val _gameWithCategory = MutableStateFlow<List<GameCategory>>(emptyList())
    val gameWithCategory = _gameWithCategory.asStateFlow()

    private val _games = MutableStateFlow<List<ZenvaVikProduct>>(emptyList())
    /**
     * A blank or whitespace-only query passes the whole list through, and any other query keeps
     * the items whose matchSearchQuery returns true. The initial value is the list held when the
     * view model is built, which is empty.
     */
    val games = combine(_searchText, _games) { search, videoList ->
        val filteredList = if (search.isBlank()) videoList
        else videoList.filter { it.matchSearchQuery(search) }
        filteredList
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), _games.value)

    private fun <T> MutableStateFlow<T>.toStateFlow(
        scope: CoroutineScope = viewModelScope,
        started: SharingStarted = SharingStarted.WhileSubscribed(5000),
        initialValue: T
    ): StateFlow<T> = stateIn(scope, started, initialValue)

    /**
     * For example, keys "VOUCHER", "topup" and "Arcade" become "Voucher", "Flash Top Up" and
     * "Arcade", and then sort in natural String order as Arcade, Flash Top Up, Voucher. When two
     * keys map to the same label, mapKeys keeps only the later group.
     */
    fun categorizeGames(gameList: List<ZenvaVikProduct>) {
        val categories = gameList
            .groupBy { it.integrationKey }
            .mapKeys { (key, _) ->
                when {
                    key.equals("voucher", ignoreCase = true) -> "Voucher"
                    key.equals("topup", ignoreCase = true) -> "Flash Top Up"
                    else -> key
                }
            }
            .toSortedMap()
            .map { (key, value) -> GameCategory(category = key, listZenvaVik = value) }

        _gameWithCategory.value = categories
    }
    /**
     * Each change makes games filter the current list again.
     */
    fun onSearchTextChange(text: String) { _searchText.value = text }
    fun setGames(value: List<ZenvaVikProduct>) { _games.value = value }

    fun getGameFavorite() {
        responseGameFavorite.value = Resource.Loading
        viewModelScope.launch {
            useCase.getGameFavorite(object : ResultCallback<ZenvaVikCategoryResponse> {
                override fun onError(result: Resource<ZenvaVikCategoryResponse>) {
                    responseGameFavorite.value = result
                }
                override fun onSuccess(result: Resource<ZenvaVikCategoryResponse>) {
                    responseGameFavorite.value = result
                }
            })
        }
    }

    /**
     * Does not reset the flow to Loading, so a repeated call shows the previous result until the
     * callback arrives.
     */
    fun getVoucher() {
        viewModelScope.launch {
            useCase.getVouchers(object : ResultCallback<ZenvaVikCategoryResponse> {
                override fun onError(result: Resource<ZenvaVikCategoryResponse>) {
                    result?.let { _responseVoucherGameTokens.value = it }
                }
                override fun onSuccess(result: Resource<ZenvaVikCategoryResponse>) {
                    result?.let { _responseVoucherGameTokens.value = it }
                }
            })
        }
    }

    /**
     * Like getVoucher, this keeps the previous result visible until the new callback writes its
     * Resource.
     */
    fun loadFlashTopUp() {
        viewModelScope.launch {
            useCase.getFlashTopUps(object : ResultCallback<ZenvaVikCategoryResponse> {
                override fun onError(result: Resource<ZenvaVikCategoryResponse>) {
                    result?.let { _responseFlashTopUp.value = it }
                }
                override fun onSuccess(result: Resource<ZenvaVikCategoryResponse>) {
                    result?.let { _responseFlashTopUp.value = it }
                }
            })
        }
    }
}
