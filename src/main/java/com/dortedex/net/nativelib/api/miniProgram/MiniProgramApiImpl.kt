/*
 * Implements MiniProgramApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.miniProgram

class MiniProgramApiImpl : MiniProgramApi
