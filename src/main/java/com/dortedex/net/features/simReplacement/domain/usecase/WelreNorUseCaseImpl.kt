/*
 * Implements WelreNorUseCase with no methods of its own, keeping the WelreNorService,
 * SimReplacementApi and NativeLib it is given at construction.
 */
package com.dortedex.net.features.simReplacement.domain.usecase

import app.sim.replacement.SimReplacementApi
import app.welrenor.WelreNorService
import com.dortedex.net.nativelib.NativeLib

class WelreNorUseCaseImpl(
    private val repository: WelreNorService,
    private val reactivationApi: SimReplacementApi,
    private val nativeLib: NativeLib
) : WelreNorUseCase
