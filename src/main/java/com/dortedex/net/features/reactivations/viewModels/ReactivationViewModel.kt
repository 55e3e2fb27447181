/*
 * Wraps a reactivation use case in a ViewModel and declares no members of its own.
 */
package com.dortedex.net.features.reactivations.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.reactivations.useCases.ReactivationUseCase

class ReactivationViewModel(
    private val reactivationUseCase: ReactivationUseCase
) : ViewModel()
