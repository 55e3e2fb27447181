/*
 * A ViewModel that keeps a GeminiUseCase and exposes nothing else.
 */
package com.dortedex.net.features.gemini.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.gemini.domain.usecase.GeminiUseCase

class GeminiViewModel(
    private val geminiUseCase: GeminiUseCase
) : ViewModel()
