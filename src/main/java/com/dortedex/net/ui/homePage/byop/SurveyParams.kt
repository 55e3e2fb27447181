package com.dortedex.net.ui.homePage.byop

/** The survey parameter set after a build-your-own purchase. */
object SurveyParams {
    const val byopParameterKey = "byop"
    const val byopParameterValue = "true"
}
