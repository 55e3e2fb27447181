/*
 * Implements StampUseCase while holding a stamp repository, a stamp API and NativeLib; the
 * interface requires no methods.
 */
package com.dortedex.net.features.playground.stamp.domain.usecases

import com.dortedex.net.nativelib.NativeLib
import stamp.StampRepository
import stampapi.StampApi

class StampUseCaseImpl(
    private val stampRepository: StampRepository,
    private val stampApi: StampApi,
    private val nativeLib: NativeLib
) : StampUseCase
