/*
 * Wraps each product-related repository call in a coroutine, turns the raw response into domain
 * models and reports the outcome through a ResultCallback. Each public method launches on
 * Dispatchers.Main in the caller's scope and awaits one repository call. It then hands the
 * response to the inherited handleApi, along with an ApiCallback whose onError and onSuccess
 * forward to the caller's callback. On success the JSON string is parsed with Gson or
 * ValueConverter into a response class, mapped by an extension function and wrapped by
 * mapSuccessState with the response code. The methods share no state besides the repository and
 * need no call order among themselves.
 */
package com.dortedex.net.features.products.useCases

import com.dortedex.net.config.RestException
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.products.models.model.ProductMenuCategoriesModel
import com.dortedex.net.features.products.services.ProductRepository
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.historyNew.models.ResponseHistoryNewModel
import com.google.gson.Gson
import product.response.ProductFilterResponse
import app.products.mapper.toHistoryModel
import app.products.mapper.toProductBundlingModel
import app.products.mapper.toProductDataRecommendedModel
import app.products.mapper.toProductMenuCategoriesModel
import app.products.mapper.toProductsBannerModel
import app.products.mapper.toProductsModel
import app.products.mapper.toProductsRecommendedModel
import app.products.mapper.toRecommendedModel
import app.product.model.ProductBundling
import app.product.model.ProductsRecommendedModel
import app.product.model.ProductHistoryData
import app.product.model.ProductModel
import app.product.model.ProductBanners
import app.product.model.ProductsModel
import app.product.model.ProductDataRecommended
import app.product.model.ProductRecommendedModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import product.response.ProductsResponse
import product.response.PackageRecommendedResponse
import product.response.ProductBundlingResponse
import product.response.ProductHistoryBuyResponse
import product.response.ProductBannersResponse
import product.response.ProductMenuCategoriesResponse
import product.response.ProductRecommendedResponse
import com.dortedex.net.features.productsFilter.helper.ProductFilterStore

/**
 * Every method here follows one shape. It passes a block to scope.launch, calls the repository, and
 * passes the raw response to handleApi. Server-side errors go out with the response code.
 * Exceptions thrown around the call go out with a fixed message and the endpoint URL so the
 * failing endpoint can be told apart.
 */
class ProductUseCase(
    private val repository: ProductRepository
) : BaseUseCase<ProductRepository>(repository) {

    /**
     * Fetches bundling packages and delivers a ProductBundling, or null when parsing yields null.
     * Unlike the other methods, its outer handler catches Throwable and keeps the code of a
     * RestException, so a failure raised as RestException reaches the caller with that code
     * instead of NO_RESPONSE_CODE.
     */
    fun getBundlingProducts(
        scope: CoroutineScope,
        versionName: String,
        token: String,
        callback: ResultCallback<ProductBundling?>,
    ) {
        // Everything inside this block, including both success and error callbacks, runs in the
        // context chosen by Dispatchers.Main. Callers must not assume their own thread.
        scope.launch(Dispatchers.Main) {
            // The try covers both the repository call and handleApi, so an exception from either
            // lands in the Throwable catch below with the fixed message.
            try {
                // Suspends until the repository returns; the same response object is read again
                // inside both callbacks to supply the code reported with success or error.
                val response = repository.getBundlingPackage(
                    versionName = versionName,
                    token = token
                )
                // addProductType is passed as true here; this class never reads the flag itself,
                // it only forwards it to handleApi.
                handleApi(
                    response = response,
                    addProductType = true,
                    callback = object : ApiCallback {
                        // message.orEmpty() turns a null message from handleApi into an empty
                        // string, so mapErrorState never gets null on this path.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.bundlingProduct()
                                )
                            )
                        }

                        // Parsing and mapping are wrapped in a local try so that a malformed body
                        // is reported with the real response code and the exception text, rather
                        // than falling into the outer handler with the fixed message.
                        override fun onSuccess(json: String) {
                            try {
                                // ValueConverter is used here instead of a fresh Gson instance;
                                // the safe call below passes null on to the caller when the
                                // converter returns null.
                                val data = ValueConverter.fromJson(json, ProductBundlingResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data?.toProductBundlingModel(),
                                    )
                                )
                            } catch (e: Exception) {
                                // e.message may be null and is passed as is, unlike the orEmpty
                                // call in onError.
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.bundlingProduct()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Throwable) {
                // A RestException carries its own error code; anything else is reported as 999
                val errorCode = when (e) {
                    is RestException -> e.getCode()
                    else -> NO_RESPONSE_CODE
                }
                // The endpoint still comes from repository.bundlingProduct(), so even a failure
                // with no response names the bundling URL.
                callback.onError(
                    mapErrorState(
                        code = errorCode,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.bundlingProduct()
                    )
                )
            }
        }
    }

    /**
     * Loads the purchase history. The token argument is sent to the repository as msisdn, and
     * versionName travels with it. The outer catch takes only Exception and reports
     * NO_RESPONSE_CODE whatever the exception's kind.
     */
    fun getHistoryBuy(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<ProductHistoryData?>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getHistoryBuy(
                    versionName = versionName,
                    msisdn = token
                )
                handleApi(
                    response = response,
                    addProductType = true,
                    callback = object : ApiCallback {
                        // The message given by handleApi is ignored; the response's own message()
                        // is reported instead, alongside its code.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = response.message(),
                                    endpoint = repository.historyBuyUrl()
                                )
                            )
                        }

                        // No local try wraps this parse, so an exception thrown by ValueConverter
                        // or toHistoryModel is not turned into an error with the response code
                        // inside this block.
                        override fun onSuccess(json: String) {
                            val data = ValueConverter.fromJson(json, ProductHistoryBuyResponse::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = data?.toHistoryModel()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Every exception, of whatever kind, goes out with NO_RESPONSE_CODE and the fixed
                // message against the history-buy URL.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.historyBuyUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the product history list for the msisdn given as token. The callback type allows a
     * null list of nullable HistoryData, but the success path always sends a non-null list.
     */
    fun getHistoryProduct(
        scope: CoroutineScope,
        token: String,
        callback: ResultCallback<List<HistoryData?>?>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getHistoryProduct(
                    msisdn = token
                )
                handleApi(
                    response = response,
                    addProductType = true,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.productHistoryUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // A fresh Gson parses into ResponseHistoryNewModel; if the parse
                                // result or its history_data is null, the elvis operator
                                // substitutes an empty list, so the caller sees success with no
                                // items instead of null.
                                val data = Gson().fromJson(json, ResponseHistoryNewModel::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data?.history_data ?: emptyList(),
                                    )
                                )
                            } catch (e: Exception) {
                                // Parse failures, such as a body that does not match
                                // ResponseHistoryNewModel, go out with the response code and the
                                // exception's message.
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productHistoryUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productHistoryUrl()
                    )
                )
            }
        }
    }

    /**
     * Fetches recommended packages for a location. Like getHistoryBuy, it reports
     * response.message() on error and parses without a local try.
     */
    fun getPackageRecommended(
        scope: CoroutineScope,
        token: String,
        location: String,
        versionName: String,
        callback: ResultCallback<ProductsRecommendedModel?>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getPackageRecommended(
                    versionName = versionName,
                    location = location,
                    token = token
                )
                // addProductType is false here, as for categories, products, banners and both
                // recommendation calls; it is true for bundling, both history calls and the
                // filter.
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = response.message(),
                                    endpoint = repository.packageRecommendedUrl()
                                )
                            )
                        }

                        // Gson maps the body into PackageRecommendedResponse; the safe call sends
                        // null to the caller when the parse result is null.
                        override fun onSuccess(json: String) {
                            val data = Gson().fromJson(json, PackageRecommendedResponse::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = data?.toProductsRecommendedModel()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.packageRecommendedUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the product menu categories into a non-null ProductMenuCategoriesModel callback.
     */
    fun getProductCategories(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<ProductMenuCategoriesModel>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // versionName and token are passed by position, not by name, so their order must
                // match the repository method's parameter order.
                val response = repository.getProductCategories(
                    versionName, token
                )
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.productCategoriesUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // The parse result is used without a safe call; any exception from
                                // parsing or mapping lands in the catch below and goes out with
                                // the response code.
                                val data = Gson().fromJson(
                                    json, ProductMenuCategoriesResponse::class.java
                                )
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data.toProductMenuCategoriesModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productCategoriesUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productCategoriesUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the products of one category for the msisdn given as token and maps them into a
     * ProductsModel.
     */
    fun getProducts(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        category: String,
        callback: ResultCallback<ProductsModel>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getProducts(
                    versionName = versionName,
                    msisdn = token,
                    category = category
                )
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.productsUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // Any Gson or mapping exception is caught locally and reported
                                // with the response code and the exception text; the endpoint
                                // reported on every path is productsUrl().
                                val data = Gson().fromJson(json, ProductsResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data.toProductsModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productsUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productsUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the product banners and maps them with toProductsBannerModel; errors on every path
     * name productBannersUrl().
     */
    fun getProductsBanner(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<ProductBanners>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getProductBanners(
                    versionName = versionName,
                    token = token
                )
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.productBannersUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // Gson maps the body into ProductBannersResponse; a mismatch or
                                // mapping exception is caught below and reported with the response
                                // code.
                                val data = Gson().fromJson(json, ProductBannersResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data.toProductsBannerModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productBannersUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productBannersUrl()
                    )
                )
            }
        }
    }

    /**
     * Runs a product search for the query and returns the matches as a sorted list. The onError
     * path and the outer catch both send one fixed message used only by this method, so only the
     * code differs between them: the response code in one case, NO_RESPONSE_CODE in the other.
     */
    fun getProductsFilter(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        query: String,
        callback: ResultCallback<List<ProductModel>?>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // query and versionName are passed by name, and token goes in as msisdn.
                val response = repository.getProductFilter(
                    query = query,
                    versionName = versionName,
                    msisdn = token
                )
                // Short pause before the filter result is handed on
                delay(1_500)
                // delay suspends rather than blocks, so the main thread stays free for the 1,500
                // ms before handleApi runs. If the scope is cancelled during the pause, delay
                // throws CancellationException, which is an Exception and so is caught by the
                // outer handler, sending the fixed error with NO_RESPONSE_CODE.
                handleApi(
                    response = response,
                    addProductType = true,
                    callback = object : ApiCallback {
                        // The incoming message is dropped; only the fixed search message and the
                        // response code reach the caller.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = "Pencarian paket yang sesuai buatmu gagal dilakukan. Pastikan koneksi kamu stabil dan coba lagi ya!",
                                    endpoint = repository.productFilterUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // Each raw product is mapped with toProductsModel, and a null
                                // products list becomes empty through orEmpty, so sort always
                                // receives a list. For example, a body without a products field
                                // yields sort(emptyList()) and a successful empty result.
                                val data = Gson().fromJson(json, ProductFilterResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data.products?.map {
                                            it.toProductsModel()
                                        }.orEmpty().let {
                                            // The order delivered to the caller is whatever
                                            // ProductFilterStore.sort returns, not necessarily the
                                            // server's order.
                                            ProductFilterStore.sort(it)
                                        }
                                    )
                                )
                            } catch (e: Exception) {
                                // Parse and mapping failures here keep the exception text, unlike
                                // the other two error paths of this method.
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productFilterUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Pencarian paket yang sesuai buatmu gagal dilakukan. Pastikan koneksi kamu stabil dan coba lagi ya!",
                        endpoint = repository.productFilterUrl()
                    )
                )
            }
        }
    }

    /**
     * Calls the same repository.getProducts endpoint as getProducts with the same arguments, but
     * maps the body with toProductDataRecommendedModel, so one response shape feeds two models;
     * errors therefore name productsUrl().
     */
    fun getProductsRecommended(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        category: String,
        callback: ResultCallback<ProductDataRecommended>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getProducts(
                    versionName = versionName,
                    msisdn = token,
                    category = category
                )
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.productsUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // The body is parsed into the same ProductsResponse as in
                                // getProducts; only the mapping after it differs.
                                val data = Gson().fromJson(json, ProductsResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = data.toProductDataRecommendedModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = e.message,
                                        endpoint = repository.productsUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.productsUrl()
                    )
                )
            }
        }

    }

    /**
     * Fetches the general recommended products. Like getHistoryBuy and getPackageRecommended, its
     * onError reports response.message() and its onSuccess has no local try.
     */
    fun getRecommendedProduct(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<ProductRecommendedModel?>,
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.getProductRecommended(
                    versionName = versionName,
                    token = token
                )
                handleApi(
                    response = response,
                    addProductType = false,
                    callback = object : ApiCallback {
                        // The message from handleApi is discarded in favour of response.message(),
                        // the response's own status text.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = response.message(),
                                    endpoint = repository.recommendedProductUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            // The parse result is used without a safe call before
                            // toRecommendedModel, even though the callback's type allows null.
                            val dataRecommended = Gson().fromJson(json, ProductRecommendedResponse::class.java)
                            callback.onSuccess(
                                mapSuccessState(
                                    code = response.code(),
                                    data = dataRecommended.toRecommendedModel()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Any exception around the call goes out with NO_RESPONSE_CODE and the
                // recommended-product URL.
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.recommendedProductUrl()
                    )
                )
            }
        }
    }
}
