/*
 * Implements BonusesApi, which declares no members, so this class holds nothing.
 */
package com.dortedex.net.nativelib.api.bonus

class BonusesApiImpl : BonusesApi
