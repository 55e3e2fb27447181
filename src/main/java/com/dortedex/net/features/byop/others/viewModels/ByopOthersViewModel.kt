package com.dortedex.net.features.byop.others.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.byop.others.usecase.ByopUseCase
import javax.inject.Inject

/** The BYOP entry screens' view model; no screen reads state from it yet. */
class ByopOthersViewModel @Inject constructor(byopUseCase: ByopUseCase) : ViewModel()
