/*
 * Loads three GameTokenCategoryResponse lists from GameTokenRepository and reports each outcome
 * through a ResultCallback. Each method calls the repository, passes the data from getData through
 * nativeLib.cipher with false as its first argument, and hands the response and that result to
 * handleApi, which answers through onSuccess with a JSON string or onError with a message. Success
 * JSON is parsed with Gson and wrapped by mapSuccessState with the response's code(), while errors
 * go through mapErrorState. The three methods differ only in which repository call they make.
 */
package com.dortedex.net.ui.homePage.entertainment.usecase

import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import models.GameTokenCategoryResponse
import repository.GameTokenRepository

class ZenvaVikUseCase @Inject constructor(
	private val zenvaVikRepository: GameTokenRepository,
	private val nativeLib: NativeLib
) : BaseUseCase2<GameTokenRepository>() {
	
	/**
	 * Must run in a coroutine. Cancellation is rethrown, and any other exception becomes a
	 * NO_RESPONSE_CODE error.
	 */
	suspend fun getVouchers(callback: ResultCallback<GameTokenCategoryResponse>) {
		try {
			val vouchers = zenvaVikRepository.getVouchers()
			// The cipher argument is computed before handleApi runs, so an exception from getData
			// or cipher reaches the outer catch rather than onError.
			handleApi(
				vouchers, nativeLib.cipher(false, getData(vouchers)),
				object : BaseUseCase2.ApiCallback {
					// A null message becomes an empty string, so mapErrorState always gets the
					// response code and non-null text.
					override fun onError(message: String?) {
						callback.onError(
							mapErrorState(
								vouchers.code(),
								message ?: ""
							)
						)
					}
					
					override fun onSuccess(json: String) {
						// A Gson parse failure is reported through onError with the response code
						// and the exception's message, which may be null.
						try {
							val vouchersData =
								Gson().fromJson(json, GameTokenCategoryResponse::class.java)
							callback.onSuccess(
								mapSuccessState(
									vouchers.code(),
									vouchersData
								)
							)
						} catch (e: Exception) {
							callback.onError(mapErrorState(vouchers.code(), e.message))
						}
					}
				})
		} catch (e: CancellationException) {
			// Rethrowing stops coroutine cancellation from being turned into a connection-error
			// callback.
			throw e
		} catch (e: Exception) {
			// With no response available, the error carries NO_RESPONSE_CODE and a fixed
			// user-facing connection message.
			callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
		}
	}
	
	/**
	 * Same flow as getVouchers, but the data comes from getFlashTopUps.
	 */
	suspend fun getFlashTopUps(callback: ResultCallback<GameTokenCategoryResponse>) {
		try {
			val flashTopUps = zenvaVikRepository.getFlashTopUps()
			handleApi(
				flashTopUps, nativeLib.cipher(false, getData(flashTopUps)),
				object : BaseUseCase2.ApiCallback {
					override fun onError(message: String?) {
						callback.onError(
							mapErrorState(
								flashTopUps.code(),
								message ?: ""
							)
						)
					}
					
					override fun onSuccess(json: String) {
						try {
							val flashTopUpsData =
								Gson().fromJson(json, GameTokenCategoryResponse::class.java)
							callback.onSuccess(
								mapSuccessState(
									flashTopUps.code(),
									flashTopUpsData
								)
							)
						} catch (e: Exception) {
							callback.onError(mapErrorState(flashTopUps.code(), e.message))
						}
					}
				})
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
		}
	}
	
	/**
	 * Same flow as getVouchers, but the data comes from getGameFavorite.
	 */
	suspend fun getGameFavorite(callback: ResultCallback<GameTokenCategoryResponse>) {
		try {
			val gameFavorite = zenvaVikRepository.getGameFavorite()
			handleApi(
				gameFavorite, nativeLib.cipher(false, getData(gameFavorite)),
				object : BaseUseCase2.ApiCallback {
					override fun onError(message: String?) {
						callback.onError(
							mapErrorState(
								gameFavorite.code(),
								message ?: ""
							)
						)
					}
					
					override fun onSuccess(json: String) {
						try {
							val gameFavoriteData =
								Gson().fromJson(json, GameTokenCategoryResponse::class.java)
							callback.onSuccess(
								mapSuccessState(
									gameFavorite.code(),
									gameFavoriteData
								)
							)
						} catch (e: Exception) {
							callback.onError(mapErrorState(gameFavorite.code(), e.message))
						}
					}
				})
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
		}
	}
}
