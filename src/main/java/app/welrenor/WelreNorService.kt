/*
 * Declares three suspend SIM-replacement calls (NIK, ICCID, number), each taking a request string
 * and returning a Retrofit Response of ResponseEncrypt.
 */
package app.welrenor

import app.model2.ResponseEncrypt
import retrofit2.Response

interface WelreNorService {
    suspend fun validateNikForSimReplacement(request: String): Response<ResponseEncrypt>
    suspend fun validateIccidForSimReplacement(request: String): Response<ResponseEncrypt>
    suspend fun checkNumberForSimReplacement(request: String): Response<ResponseEncrypt>
}
