/*
 * Holds a GeminiRepository, a GeminiApi and a NativeLib given at construction, and declares
 * nothing that uses them.
 */
package com.dortedex.net.features.gemini.domain.usecase

import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.nativelib.api.gemini.GeminiApi
import gemini.GeminiRepository

class GeminiUseCase(
    private val repository: GeminiRepository,
    private val geminiApi: GeminiApi,
    private val nativeLib: NativeLib
)
