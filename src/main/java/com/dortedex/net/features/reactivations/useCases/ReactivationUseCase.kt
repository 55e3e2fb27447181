/*
 * Holds a reactivation repository, an API client and a native library reference as private
 * constructor values, and declares no methods.
 */
package com.dortedex.net.features.reactivations.useCases

import com.dortedex.net.nativelib.NativeLib
import reactivation.ReactivationRepository
import reactivationapi.ReactivationApi

class ReactivationUseCase(
    private val repository: ReactivationRepository,
    private val reactivationApi: ReactivationApi,
    private val nativeLib: NativeLib
)
