package reactivation

import app.model2.ResponseEncrypt
import retrofit2.Response

/** The SIM reactivation calls: number, ICCID, IMEI and NIK checks, then provisioning. */
interface ReactivationRepository {
    suspend fun validateNumberReactivation(content: String): Response<ResponseEncrypt>
    suspend fun validateIccid(content: String): Response<ResponseEncrypt>
    suspend fun validateImei(content: String): Response<ResponseEncrypt>
    suspend fun validateNik(content: String, numberId: String): Response<ResponseEncrypt>
    suspend fun provisioning(numberId: String): Response<ResponseEncrypt>
}
