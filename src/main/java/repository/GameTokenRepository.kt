package repository

import network.ApiResponseBody
import retrofit2.Response

/**
 * The game-token catalogue: vouchers, flash top-ups and the user's favourite games, each an
 * encrypted body that ZenvaVikUseCase decrypts.
 */
interface GameTokenRepository {
    suspend fun getVouchers(): Response<ApiResponseBody>

    suspend fun getFlashTopUps(): Response<ApiResponseBody>

    suspend fun getGameFavorite(): Response<ApiResponseBody>
}
