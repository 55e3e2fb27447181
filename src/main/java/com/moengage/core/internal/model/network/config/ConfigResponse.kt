/*
 * Holds a configuration payload as a serializable data class that maps short JSON keys onto
 * readable property names. Every property has a default, so the class can be built with no
 * arguments, and decoding fills in any key the payload leaves out. Feature switches are strings
 * such as "allowed" or "blocked". The other values are numeric intervals and counts, string sets
 * and one map from string to int.
 */
package com.moengage.core.internal.model.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name fixes the descriptor name to this exact string, so moving or
 * renaming the class does not change it. Each property's SerialName is its JSON key. Renaming a
 * property is safe, but changing a key string stops it matching existing payloads.
 * kotlinx.serialization treats parameters with defaults as optional, so a missing key takes its
 * default. For example, an absent e_b_c gives eventBatchCount 30, and an absent cr_c_t gives 60
 * times 86400, which is 5,184,000.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.config.ConfigResponse")
internal data class ConfigResponse(

    @SerialName("a_s")
    val appState: String = "allowed",

    @SerialName("i_s")
    val inAppState: String = "allowed",

    @SerialName("g_s")
    val geofenceState: String = "allowed",

    @SerialName("in_s")
    val pelroTroState: String = "blocked",

    @SerialName("d_t")
    val rttState: String = "blocked",

    @SerialName("p_f_s")
    val periodicFlushState: String = "allowed",

    @SerialName("s_log")
    val remoteLoggingState: String = "blocked",

    @SerialName("d_s_r_i")
    val dataSyncRetryInterval: Long = 1800,

    @SerialName("p_f_t")
    val periodicFlushTime: Long = 60,

    @SerialName("e_b_c")
    val eventBatchCount: Int = 30,

    @SerialName("m_s_t")
    val pelroTroSyncDelay: Long = 10800,

    @SerialName("b_e")
    val blackListedEvents: Set<String> = setOf(),

    @SerialName("f_e")
    val flushEvents: Set<String> = setOf(),

    @SerialName("u_a_c_t")
    val userAttributeCacheTime: Long = 43200,

    @SerialName("b_uid_r")
    val blockUniqueIdRegex: Set<String> = setOf(),

    @SerialName("dt_s_t")
    val rttSyncTime: Long = 10800,

    @SerialName("s_i_d")
    val sessionInActiveDuration: Long = 1800,

    @SerialName("src_ext")
    val sourceIdentifiers: Set<String> = setOf(),

    @SerialName("log_level")
    val logLevel: String = "no_log",

    @SerialName("b_ua")
    val blackListedUserAttributes: Set<String> = setOf(),

    @SerialName("c_s")
    val cardState: String = "blocked",

    @SerialName("in_st_s")
    val inAppsStatsLoggingState: String = "allowed",

    @SerialName("pt_w_o")
    val whitelistedOEMs: Set<String> = setOf(),

    @SerialName("w_e")
    val whitelistedEvents: Set<String> = setOf(),

    @SerialName("b_m_d_s_i")
    val backgroundModeDataSyncInterval: Long = 43200,

    @SerialName("gzip")
    val gzipState: String = "blocked",

    @SerialName("r_c_s_i")
    val syncInterval: Long = 604800,

    @SerialName("r_a_b_m_r_c")
    val reportAddMaxRetryCount: Int = 1000,

    @SerialName("a_c_i_s")
    val isInstantAppCloseSyncEnabled: String = "blocked",

    @SerialName("a_c_d_s_i")
    val delayedAppCloseSyncInterval: Long = 3,

    @SerialName("u_i_s")
    val userIdentifiers: Set<String> = setOf(), //  list of user identifiers

    @SerialName("ce_kmm")
    val conditionEvaluatorKmmState: String = "blocked",

    @SerialName("cr_trk") // crash tracker state
    val crashTrackerStatus: String = "allowed",

    @SerialName("cr_c_t") // crash tracker cache time
    val crashTrackerCacheInterval: Long = 60 * 86400L,

    @SerialName("pg_b_o") // gif black listed OEMs
    val gifBlackListedOEMs : Map<String, Int> = mapOf(),

    @SerialName("ac_s")
    val accessibilityStatus: String = "blocked"
)
