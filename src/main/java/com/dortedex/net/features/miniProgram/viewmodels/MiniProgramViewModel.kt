/*
 * A ViewModel that takes the preference helper and MiniProgramUseCase through its constructor and
 * declares no body.
 */
package com.dortedex.net.features.miniProgram.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.miniProgram.usecases.MiniProgramUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class MiniProgramViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val miniProgramUseCase: MiniProgramUseCase
) : ViewModel()
