/*
 * Converts a lock status response to LockStatusData, then to (type, flag) pairs, filters out the
 * locked ones and grades their count as a LockStatusEnum. It also reads lock status texts and the
 * cache time from RemoteConfig.
 */
package com.dortedex.net.features.lockUnlock.utils

import app.home.banner.CacheConfigTime
import app.model3.LockStatusModel
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.Consta
import com.google.gson.reflect.TypeToken
import lockstatus.LockStatusData
import app.model3.LockStatusResponse

/** Maps lock flags (0 = locked, 1 = open) to the screen's list, level and remote-config texts. */
object LockUnlockMapper {

    fun LockStatusResponse.mapLockStatusToUIModel() = LockStatusData(
        voice = voiceFlag,
        sms = smsFlag,
        mms = mmsFlag,
        data = dataFlag,
        other = otherEventFlag,
        selvaNex = selvaNexFlag,
        vasTraditional = vasTraditional,
        mBanking = mBanking
    )

    /**
     * Only exactly 0 counts as locked; null or any other value does not.
     */
    fun isLocked(flag: Int?): Boolean = flag == 0

    /**
     * Null flags become 1, which means open. The mms and other flags are left out, so at most five
     * entries can be locked.
     */
    fun mapStatusModelToList(data: LockStatusData): ArrayList<Pair<LockTypeEnum, Int>> = arrayListOf(
        LockTypeEnum.VOICE to (data.voice ?: 1),
        LockTypeEnum.SMS to (data.sms ?: 1),
        LockTypeEnum.DATA to (data.data ?: 1),
        LockTypeEnum.VAS to (data.vasTraditional ?: 1),
        LockTypeEnum.MOBILE_BANKING to (data.mBanking ?: 1)
    )

    /** The lock types that are locked. */
    fun getFilteredFlags(list: List<Pair<LockTypeEnum, Int>>): List<Pair<LockTypeEnum, Int>> =
        list.filter { isLocked(it.second) }

    /**
     * The first enum entry, in declaration order, whose flagMin..flagMax range holds the count
     * wins; if none matches, the result is HIGH.
     */
    fun getLockStatusByFlags(flags: List<Pair<LockTypeEnum, Int>>): LockStatusEnum =
        LockStatusEnum.values().firstOrNull { flags.size in it.flagMin..it.flagMax } ?: LockStatusEnum.HIGH

    /**
     * The anonymous TypeToken keeps the list's generic type for Gson; a null result becomes an
     * empty list.
     */
    fun getLockStatusRC(): List<LockStatusModel> = RemoteConfig.getObjectByType<List<LockStatusModel>>(
        Consta.LOCK_UNLOCK_STATUS, object : TypeToken<List<LockStatusModel>>() {}.type
    ).orEmpty()

    /** Seconds the stored lock status stays valid. */
    fun getLockUnlockCacheConfigTime(): Long =
        (RemoteConfig.getObjectByClass("cache_config_in_seconds", CacheConfigTime::class.java)?.lockUnlock ?: 0).toLong()
}
