/*
 * Implements TopUpSureprizeApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.topupsureprize

class TopUpSureprizeApiImpl : TopUpSureprizeApi
