/*
 * Holds a PrisaRaRepository and a NativeLib from its constructor and declares no methods.
 */
package com.dortedex.net.features.prisaRa.usecases

import com.dortedex.net.nativelib.NativeLib
import prisara.PrisaRaRepository

class PrisaRaUseCase(
    private val repository: PrisaRaRepository,
    private val nativeLib: NativeLib
)
