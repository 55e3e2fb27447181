/*
 * Holds a TopUpSureprizeRepository and a NativeLib from its constructor and declares no methods.
 */
package com.dortedex.net.features.playground.topupsureprize.usecases

import com.dortedex.net.nativelib.NativeLib
import topupsureprize.TopUpSureprizeRepository

class TopUpSureprizeUseCase(
    private val repository: TopUpSureprizeRepository,
    private val nativeLib: NativeLib
)
