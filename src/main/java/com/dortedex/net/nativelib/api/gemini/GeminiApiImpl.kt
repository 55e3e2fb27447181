/*
 * Implements GeminiApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.gemini

class GeminiApiImpl : GeminiApi
