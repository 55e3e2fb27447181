/*
 * Extension functions map three response objects to their domain models, one field-by-field copy
 * each, with no shared state or call order.
 */
package app.mapper

import app.response.CheckNumberResponse
import app.response.SentIccidResponse
import app.response.SentNIKResponse
import welrenor.model.CheckNumberModel
import welrenor.model.SentIccidModel
import welrenor.model.SentNIKModel

/** Response DTO -> domain models; missing values become empty strings. */
fun SentNIKResponse.toDomain(): SentNIKModel =
    SentNIKModel(urlLiveness = urlLiveness.orEmpty(), ticketId = ticketId.orEmpty())

fun SentIccidResponse.toDomain(): SentIccidModel =
    SentIccidModel(ticketId = ticketId.orEmpty())

/**
 * Each of the three text fields defaults on its own, so a partial response still yields a complete
 * model.
 */
fun CheckNumberResponse.toDomain(): CheckNumberModel =
    CheckNumberModel(
        statusMsisdn = statusMsisdn.orEmpty(),
        title = title.orEmpty(),
        description = description.orEmpty()
    )
