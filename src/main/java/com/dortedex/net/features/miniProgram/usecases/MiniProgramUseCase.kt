/*
 * Holds a MiniProgramRepository and a NativeLib passed to its constructor, with no body.
 */
package com.dortedex.net.features.miniProgram.usecases

import com.dortedex.net.features.miniProgram.services.MiniProgramRepository
import com.dortedex.net.nativelib.NativeLib

class MiniProgramUseCase(
    private val repository: MiniProgramRepository,
    private val nativeLib: NativeLib
)
