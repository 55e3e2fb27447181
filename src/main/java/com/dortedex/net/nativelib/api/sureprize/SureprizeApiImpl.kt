/*
 * Implements SureprizeApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.sureprize

class SureprizeApiImpl : SureprizeApi
