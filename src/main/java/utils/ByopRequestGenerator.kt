package utils

import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameRequest
import com.dortedex.net.features.byop.confirmation.models.CustomNameModel

/** Builds the BYOP name requests and the accepted-name model from the sheet's input. */
object ByopRequestGenerator {

    fun generateByopValidationRequest(name: String) = ByopValidationNameRequest(name = name)

    fun generateCustomNameModel(name: String, uuidName: String) = CustomNameModel(name = name, uuidName = uuidName)
}
