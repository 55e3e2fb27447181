/*
 * Keeps the ByopApi and NativeLib passed at construction; it declares no methods.
 */
package com.dortedex.net.features.byop.others.usecase

import byop.ByopApi
import com.dortedex.net.nativelib.NativeLib

class ByopUseCase(
    private val byopApi: ByopApi,
    private val nativeLib: NativeLib
)
