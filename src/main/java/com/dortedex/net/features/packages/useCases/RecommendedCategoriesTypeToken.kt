/*
 * Captures the nullable List<ResponseCategoryRecommended?> type so that Gson can deserialize the
 * generic list.
 */
package com.dortedex.net.features.packages.useCases

import com.dortedex.net.ui.homePage.buyPackage.models.ResponseCategoryRecommended
import com.google.gson.reflect.TypeToken

internal class RecommendedCategoriesTypeToken : TypeToken<List<ResponseCategoryRecommended?>?>()
