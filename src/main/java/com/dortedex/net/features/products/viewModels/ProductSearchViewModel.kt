package com.dortedex.net.features.products.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.products.useCases.ProductUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

/** The product search screen's view model, made by ProductSearchViewModel_Factory. */
class ProductSearchViewModel(
    private val useCase: ProductUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel()
