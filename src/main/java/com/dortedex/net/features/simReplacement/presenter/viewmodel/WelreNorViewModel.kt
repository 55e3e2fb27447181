/*
 * A ViewModel that only keeps the WelreNorUseCase passed to its constructor.
 */
package com.dortedex.net.features.simReplacement.presenter.viewmodel

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.simReplacement.domain.usecase.WelreNorUseCase

class WelreNorViewModel(
    private val simReplacementUseCase: WelreNorUseCase
) : ViewModel()
