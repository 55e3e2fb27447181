/*
 * Holds a SureprizeRepository and a NativeLib from its constructor and declares no methods.
 */
package com.dortedex.net.features.playground.sureprize.usecases

import com.dortedex.net.nativelib.NativeLib
import sureprize.SureprizeRepository

class SureprizeUseCase(
    private val repository: SureprizeRepository,
    private val nativeLib: NativeLib
)
