package uistate

import com.dortedex.net.customViews.OnboardingSliderCv.OnboardingSliderModel
import model.MigrateToXlResponse
import network.ApiError

/** What the switch-to-XL screens show: the landing slides, the migration answer and their errors. */
data class BrandPortaUIState(
    val onboardingSliderDataList: List<OnboardingSliderModel> = emptyList(),
    val brandPortaLandingDataListError: ApiError = ApiError(),
    val migrateToXlResponse: MigrateToXlResponse = MigrateToXlResponse(),
    val migrateToXlError: ApiError = ApiError()
)
