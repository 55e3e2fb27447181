/*
 * Reads and writes SdkConfigResponse as a JSON object with 35 fixed keys, passing each value to
 * one of five Moshi adapters chosen by its Kotlin type. fromJson walks the object once and stores
 * each recognised key's value in a local. For the 24 properties with declared defaults, it also
 * clears one bit in one of two int masks. After the object closes, the masks decide between two
 * paths: if every defaulted property was present, the primary constructor is called; otherwise the
 * defaults constructor is found by reflection and cached in constructorRef. toJson always emits
 * all 35 keys in the same order as the options list.
 */
package com.zalbetia.dxa.data.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as AdapterUtils

import java.lang.reflect.Constructor

/**
 * The adapter keeps no per-call state apart from the cached constructor, so one instance can serve
 * repeated reads and writes. The Moshi instance passed in is used only to look up the five value
 * adapters.
 */
class SdkConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SdkConfigResponse>() {
    /**
     * Index order matters here. selectName returns the position of a key in this list, and
     * fromJson's when branches and mask bits are keyed to those positions, so inserting or
     * reordering a name shifts every branch after it. Keys 0 to 10 are required. Keys 11 to 31 map
     * to bits 11 to 31 of mask1, and keys 32 to 34 map to bits 0 to 2 of mask2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("da_ipHandling",
            "da_sessCookieFlags",
            "da_leadCookieFlags",
            "analysisSessFlags",
            "analysisLeadFlags",
            "replaySessFlags",
            "replayLeadFlags",
            "da_experienceDataSampleMethod",
            "da_analysisDataSampleMethod",
            "da_replayDataSampleMethod",
            "dst_bufferDuration",
            "dst_disableScreenTracking",
            "dst_screenMasking",
            "vs_imageQuality",
            "vs_videoQuality",
            "vs_screenMaxDuration",
            "vs_screenshotMaxCount",
            "da_sessionTimeout",
            "m_maskingColor",
            "m_maskPadding",
            "da_showLocalLogs",
            "da_allowLogs",
            "vc_blockedAndroidSDKVersions",
            "vc_blockedAndroidAppVersions",
            "msc_keepVideoData",
            "msc_maxMemoryUsage",
            "msc_maxCPUUsage",
            "msc_useRealmKey",
            "msc_enableAnalytics",
            "msc_overrideUserConfigs",
            "vc_blockedFlutterSDKVersions",
            "vc_blockedFlutterAppVersions",
            "vc_blockedReactNativeSDKVersions",
            "vc_blockedReactNativeAppVersions",
            "msc_allowBridgeCommunication")

    /**
     * Shared by all ten Int properties, both required ones such as da_ipHandling and defaulted
     * ones such as vs_imageQuality and msc_maxCPUUsage.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "daIpHandling")

    /**
     * Shared by the nine Long properties, keys 1 to 9, all of which are required and have no mask
     * bit.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "daSessCookieFlags")

    /**
     * One adapter serves all eight List<String> keys. It is built from a parameterized List type
     * so that the String element type is part of the lookup.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "dstDisableScreenTracking")

    /**
     * Used for both String properties, m_maskingColor and msc_useRealmKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mMaskingColor")

    /**
     * Used for the six Boolean properties, from da_showLocalLogs through
     * msc_allowBridgeCommunication.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "daShowLocalLogs")

    /**
     * Caches the defaults constructor looked up in fromJson. It stays null until the first payload
     * that omits a defaulted key, and later calls reuse it. It is volatile so that a constructor
     * stored by one thread is visible to reads on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SdkConfigResponse>? = null

    /**
     * The method throws rather than returning null. A null from any value adapter fails at once
     * through unexpectedNull, and a missing required key fails through missingProperty after the
     * object is read. Unknown keys are skipped. If a key repeats, its last value wins and its mask
     * bit simply stays cleared.
     */
    override fun fromJson(reader: JsonReader): SdkConfigResponse {
        // Required properties (keys 0 to 10) start as null so that absence can be detected after
        // the loop, since they have no mask bit.
        var daIpHandling: Int? = null
        var daSessCookieFlags: Long? = null
        var daLeadCookieFlags: Long? = null
        var analysisSessFlags: Long? = null
        var analysisLeadFlags: Long? = null
        var replaySessFlags: Long? = null
        var replayLeadFlags: Long? = null
        var daExperienceDataSampleMethod: Long? = null
        var daAnalysisDataSampleMethod: Long? = null
        var daReplayDataSampleMethod: Long? = null
        var dstBufferDuration: Int? = null
        // Defaulted lists and strings also start null. The direct constructor call never receives
        // that null, because it runs only when their mask bit is cleared, and a bit is cleared
        // only after a non-null value is stored.
        var dstDisableScreenTracking: List<String>? = null
        var dstScreenMasking: List<String>? = null
        // Defaulted primitives start at 0 or false. On the reflective path the defaults
        // constructor replaces these placeholders with declared defaults wherever the matching
        // mask bit is still set, so they reach the object only when the key was read.
        var vsImageQuality: Int = 0
        var vsVideoQuality: Int = 0
        var vsScreenMaxDuration: Int = 0
        var vsScreenshotMaxCount: Int = 0
        var daSessionTimeout: Int = 0
        var mMaskingColor: String? = null
        var mMaskPadding: Int = 0
        var daShowLocalLogs: Boolean = false
        var daAllowLogs: Boolean = false
        var vcBlockedAndroidSDKVersions: List<String>? = null
        var vcBlockedAndroidAppVersions: List<String>? = null
        var mscKeepVideoData: Boolean = false
        var mscMaxMemoryUsage: Int = 0
        var mscMaxCPUUsage: Int = 0
        var mscUseRealmKey: String? = null
        var mscEnableAnalytics: Boolean = false
        var mscOverrideUserConfigs: Boolean = false
        var vcBlockedFlutterSDKVersions: List<String>? = null
        var vcBlockedFlutterAppVersions: List<String>? = null
        var vcBlockedReactNativeSDKVersions: List<String>? = null
        var vcBlockedReactNativeAppVersions: List<String>? = null
        var mscAllowBridgeCommunication: Boolean = false
        // Both masks start with every bit set, meaning "use the default". Reading key n, where 11
        // <= n <= 31, clears bit n of mask1, and reading key 32 + k clears bit k of mask2. Bits 0
        // to 10 of mask1 are never touched, so a complete read leaves mask1 at 0x000007ff.
        var mask1 = -1
        // Only the low three bits of mask2 are ever cleared, and the upper 29 stay set in every
        // case, which is why a complete read leaves 0xfffffff8.
        var mask2 = -1
        // Fails if the next token does not start an object, so a top-level array or scalar is
        // rejected before any field is read.
        reader.beginObject()
        // Loops until the object's closing brace. Key order in the payload does not matter,
        // because each branch only stores into its own local.
        while (reader.hasNext()) {
            // selectName matches against the prepared options and yields the key's index. For a
            // key not in the list it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: the -1 branch leaves the name unread, so skipping
                    // only the value would leave the reader positioned on the name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key. Its presence is tracked only by this local becoming
                    // non-null, which the constructor arguments check later.
                    daIpHandling = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daIpHandling", "da_ipHandling", reader)
                }
                1 -> {
                    daSessCookieFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daSessCookieFlags", "da_sessCookieFlags", reader)
                }
                2 -> {
                    daLeadCookieFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daLeadCookieFlags", "da_leadCookieFlags", reader)
                }
                3 -> {
                    analysisSessFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("analysisSessFlags", "analysisSessFlags", reader)
                }
                4 -> {
                    analysisLeadFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("analysisLeadFlags", "analysisLeadFlags", reader)
                }
                5 -> {
                    replaySessFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("replaySessFlags", "replaySessFlags", reader)
                }
                6 -> {
                    replayLeadFlags = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("replayLeadFlags", "replayLeadFlags", reader)
                }
                7 -> {
                    daExperienceDataSampleMethod = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daExperienceDataSampleMethod", "da_experienceDataSampleMethod", reader)
                }
                8 -> {
                    daAnalysisDataSampleMethod = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daAnalysisDataSampleMethod",
                            "da_analysisDataSampleMethod", reader)
                }
                9 -> {
                    daReplayDataSampleMethod = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daReplayDataSampleMethod",
                            "da_replayDataSampleMethod", reader)
                }
                10 -> {
                    dstBufferDuration = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("dstBufferDuration", "dst_bufferDuration", reader)
                }
                11 -> {
                    dstDisableScreenTracking = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("dstDisableScreenTracking",
                            "dst_disableScreenTracking", reader)
                    // 0xfffff7ff is every bit except 0x800, so this clears bit 11 for key 11. Each
                    // later branch clears the next bit up.
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                12 -> {
                    dstScreenMasking = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("dstScreenMasking", "dst_screenMasking", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                13 -> {
                    vsImageQuality = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vsImageQuality", "vs_imageQuality", reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                14 -> {
                    vsVideoQuality = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vsVideoQuality", "vs_videoQuality", reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                15 -> {
                    vsScreenMaxDuration = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vsScreenMaxDuration", "vs_screenMaxDuration", reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                16 -> {
                    vsScreenshotMaxCount = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vsScreenshotMaxCount", "vs_screenshotMaxCount", reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                17 -> {
                    daSessionTimeout = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daSessionTimeout", "da_sessionTimeout", reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                18 -> {
                    // Key 18 clears bit 18 (0x40000). In general, the mask literal for key n is
                    // the complement of 1 shl n, taken within mask1 for n below 32.
                    mMaskingColor = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mMaskingColor", "m_maskingColor", reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                19 -> {
                    mMaskPadding = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mMaskPadding", "m_maskPadding", reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                20 -> {
                    daShowLocalLogs = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daShowLocalLogs", "da_showLocalLogs", reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                21 -> {
                    daAllowLogs = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("daAllowLogs", "da_allowLogs", reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                22 -> {
                    // The Android, Flutter and React Native version lists all go through the same
                    // list adapter. Their presence bits are 22, 23, 30 and 31 of mask1, and 0 and
                    // 1 of mask2.
                    vcBlockedAndroidSDKVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedAndroidSDKVersions",
                            "vc_blockedAndroidSDKVersions", reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                23 -> {
                    vcBlockedAndroidAppVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedAndroidAppVersions",
                            "vc_blockedAndroidAppVersions", reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                24 -> {
                    mscKeepVideoData = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscKeepVideoData", "msc_keepVideoData", reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                25 -> {
                    mscMaxMemoryUsage = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscMaxMemoryUsage", "msc_maxMemoryUsage", reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                26 -> {
                    mscMaxCPUUsage = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscMaxCPUUsage", "msc_maxCPUUsage", reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                27 -> {
                    mscUseRealmKey = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscUseRealmKey", "msc_useRealmKey", reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                28 -> {
                    mscEnableAnalytics = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscEnableAnalytics", "msc_enableAnalytics", reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                29 -> {
                    mscOverrideUserConfigs = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscOverrideUserConfigs",
                            "msc_overrideUserConfigs", reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                30 -> {
                    vcBlockedFlutterSDKVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedFlutterSDKVersions",
                            "vc_blockedFlutterSDKVersions", reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                31 -> {
                    vcBlockedFlutterAppVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedFlutterAppVersions",
                            "vc_blockedFlutterAppVersions", reader)
                    // Key 31 clears the sign bit. 0x7fffffff already fits in an Int, so unlike the
                    // other literals it needs no toInt conversion.
                    mask1 = mask1 and 0x7fffffff
                }
                32 -> {
                    vcBlockedReactNativeSDKVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedReactNativeSDKVersions",
                            "vc_blockedReactNativeSDKVersions", reader)
                    // mask1 has no bits left, so keys 32 to 34 continue at bit 0 of the second
                    // mask.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                33 -> {
                    vcBlockedReactNativeAppVersions = listOfStringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("vcBlockedReactNativeAppVersions",
                            "vc_blockedReactNativeAppVersions", reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                34 -> {
                    mscAllowBridgeCommunication = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("mscAllowBridgeCommunication",
                            "msc_allowBridgeCommunication", reader)
                    // Bit 2 (0x4) is the last bit used. Together with the two branches above, it
                    // takes mask2 from -1 down to 0xfffffff8.
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
            }
        }
        // Required keys are checked only after this point, so their position in the payload does
        // not matter.
        reader.endObject()
        // Example: a payload with all 35 keys clears bits 11 to 31 of mask1 and bits 0 to 2 of
        // mask2, giving exactly 0x000007ff and 0xfffffff8, and takes this branch. If only
        // dst_screenMasking is absent, bit 12 stays set, mask1 is 0x000017ff, and the reflective
        // branch runs. Required keys are not part of this test; both branches check them as
        // constructor arguments.
        if (mask1 == 0x000007ff && mask2 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SdkConfigResponse(
                    daIpHandling = daIpHandling ?: throw AdapterUtils.missingProperty("daIpHandling", "da_ipHandling", reader),
                    daSessCookieFlags = daSessCookieFlags ?: throw AdapterUtils.missingProperty("daSessCookieFlags", "da_sessCookieFlags", reader),
                    daLeadCookieFlags = daLeadCookieFlags ?: throw AdapterUtils.missingProperty("daLeadCookieFlags", "da_leadCookieFlags", reader),
                    analysisSessFlags = analysisSessFlags ?: throw AdapterUtils.missingProperty("analysisSessFlags", "analysisSessFlags", reader),
                    analysisLeadFlags = analysisLeadFlags ?: throw AdapterUtils.missingProperty("analysisLeadFlags", "analysisLeadFlags", reader),
                    replaySessFlags = replaySessFlags ?: throw AdapterUtils.missingProperty("replaySessFlags", "replaySessFlags", reader),
                    replayLeadFlags = replayLeadFlags ?: throw AdapterUtils.missingProperty("replayLeadFlags", "replayLeadFlags", reader),
                    daExperienceDataSampleMethod = daExperienceDataSampleMethod ?: throw AdapterUtils.missingProperty("daExperienceDataSampleMethod",
                            "da_experienceDataSampleMethod", reader),
                    daAnalysisDataSampleMethod = daAnalysisDataSampleMethod ?: throw AdapterUtils.missingProperty("daAnalysisDataSampleMethod", "da_analysisDataSampleMethod",
                            reader),
                    daReplayDataSampleMethod = daReplayDataSampleMethod ?: throw AdapterUtils.missingProperty("daReplayDataSampleMethod", "da_replayDataSampleMethod", reader),
                    dstBufferDuration = dstBufferDuration ?: throw AdapterUtils.missingProperty("dstBufferDuration", "dst_bufferDuration", reader),
                    dstDisableScreenTracking = dstDisableScreenTracking as List<String>,
                    dstScreenMasking = dstScreenMasking as List<String>,
                    vsImageQuality = vsImageQuality,
                    vsVideoQuality = vsVideoQuality,
                    vsScreenMaxDuration = vsScreenMaxDuration,
                    vsScreenshotMaxCount = vsScreenshotMaxCount,
                    daSessionTimeout = daSessionTimeout,
                    mMaskingColor = mMaskingColor as String,
                    mMaskPadding = mMaskPadding,
                    daShowLocalLogs = daShowLocalLogs,
                    daAllowLogs = daAllowLogs,
                    vcBlockedAndroidSDKVersions = vcBlockedAndroidSDKVersions as List<String>,
                    vcBlockedAndroidAppVersions = vcBlockedAndroidAppVersions as List<String>,
                    mscKeepVideoData = mscKeepVideoData,
                    mscMaxMemoryUsage = mscMaxMemoryUsage,
                    mscMaxCPUUsage = mscMaxCPUUsage,
                    mscUseRealmKey = mscUseRealmKey as String,
                    mscEnableAnalytics = mscEnableAnalytics,
                    mscOverrideUserConfigs = mscOverrideUserConfigs,
                    vcBlockedFlutterSDKVersions = vcBlockedFlutterSDKVersions as List<String>,
                    vcBlockedFlutterAppVersions = vcBlockedFlutterAppVersions as List<String>,
                    vcBlockedReactNativeSDKVersions = vcBlockedReactNativeSDKVersions as List<String>,
                    vcBlockedReactNativeAppVersions = vcBlockedReactNativeAppVersions as List<String>,
                    mscAllowBridgeCommunication = mscAllowBridgeCommunication
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SdkConfigResponse> = this.constructorRef ?: SdkConfigResponse::class.java.getDeclaredConstructor(Int::class.java,
                    Long::class.java, Long::class.java, Long::class.java, Long::class.java, Long::class.java, Long::class.java, Long::class.java, Long::class.java,
                    Long::class.java, Int::class.java, List::class.java, List::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    String::class.java, Int::class.java, Boolean::class.java, Boolean::class.java, List::class.java, List::class.java, Boolean::class.java, Int::class.java,
                    Int::class.java, String::class.java, Boolean::class.java, Boolean::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                    Boolean::class.java, Int::class.java, Int::class.java, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last three arguments are the two masks and a null marker, matching the two extra
            // Int parameters and the marker type in the lookup above. The constructor uses each
            // defaulted argument only where its mask bit is clear. Required arguments are
            // evaluated first, so a missing required key throws missingProperty before any
            // instance exists. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                    daIpHandling ?: throw AdapterUtils.missingProperty("daIpHandling", "da_ipHandling", reader),
                    daSessCookieFlags ?: throw AdapterUtils.missingProperty("daSessCookieFlags", "da_sessCookieFlags", reader),
                    daLeadCookieFlags ?: throw AdapterUtils.missingProperty("daLeadCookieFlags", "da_leadCookieFlags", reader),
                    analysisSessFlags ?: throw AdapterUtils.missingProperty("analysisSessFlags", "analysisSessFlags", reader),
                    analysisLeadFlags ?: throw AdapterUtils.missingProperty("analysisLeadFlags", "analysisLeadFlags", reader),
                    replaySessFlags ?: throw AdapterUtils.missingProperty("replaySessFlags", "replaySessFlags", reader),
                    replayLeadFlags ?: throw AdapterUtils.missingProperty("replayLeadFlags", "replayLeadFlags", reader),
                    daExperienceDataSampleMethod ?: throw AdapterUtils.missingProperty("daExperienceDataSampleMethod", "da_experienceDataSampleMethod", reader),
                    daAnalysisDataSampleMethod ?: throw AdapterUtils.missingProperty("daAnalysisDataSampleMethod", "da_analysisDataSampleMethod", reader),
                    daReplayDataSampleMethod ?: throw AdapterUtils.missingProperty("daReplayDataSampleMethod", "da_replayDataSampleMethod", reader),
                    dstBufferDuration ?: throw AdapterUtils.missingProperty("dstBufferDuration", "dst_bufferDuration", reader),
                    dstDisableScreenTracking,
                    dstScreenMasking,
                    vsImageQuality,
                    vsVideoQuality,
                    vsScreenMaxDuration,
                    vsScreenshotMaxCount,
                    daSessionTimeout,
                    mMaskingColor,
                    mMaskPadding,
                    daShowLocalLogs,
                    daAllowLogs,
                    vcBlockedAndroidSDKVersions,
                    vcBlockedAndroidAppVersions,
                    mscKeepVideoData,
                    mscMaxMemoryUsage,
                    mscMaxCPUUsage,
                    mscUseRealmKey,
                    mscEnableAnalytics,
                    mscOverrideUserConfigs,
                    vcBlockedFlutterSDKVersions,
                    vcBlockedFlutterAppVersions,
                    vcBlockedReactNativeSDKVersions,
                    vcBlockedReactNativeAppVersions,
                    mscAllowBridgeCommunication,
                    mask1,
                    mask2,
                    null
            )
        }
    }

    /**
     * Writes keys in the same order and spelling as the options list, including properties that
     * equal their defaults. Output of this method, read back by fromJson, therefore has every key
     * present and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: SdkConfigResponse?) {
        // Only a non-null value can be written. A null throws before any token reaches the writer,
        // so the writer's state is unchanged.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write, which the matching value
        // adapter supplies.
        writer.beginObject()
        writer.name("da_ipHandling")
        // The required fields come first as keys 0 to 10, matching their index positions in
        // options.
        intAdapter.toJson(writer, value.daIpHandling)
        writer.name("da_sessCookieFlags")
        longAdapter.toJson(writer, value.daSessCookieFlags)
        writer.name("da_leadCookieFlags")
        longAdapter.toJson(writer, value.daLeadCookieFlags)
        writer.name("analysisSessFlags")
        longAdapter.toJson(writer, value.analysisSessFlags)
        writer.name("analysisLeadFlags")
        longAdapter.toJson(writer, value.analysisLeadFlags)
        writer.name("replaySessFlags")
        longAdapter.toJson(writer, value.replaySessFlags)
        writer.name("replayLeadFlags")
        longAdapter.toJson(writer, value.replayLeadFlags)
        writer.name("da_experienceDataSampleMethod")
        longAdapter.toJson(writer, value.daExperienceDataSampleMethod)
        writer.name("da_analysisDataSampleMethod")
        longAdapter.toJson(writer, value.daAnalysisDataSampleMethod)
        writer.name("da_replayDataSampleMethod")
        longAdapter.toJson(writer, value.daReplayDataSampleMethod)
        writer.name("dst_bufferDuration")
        intAdapter.toJson(writer, value.dstBufferDuration)
        writer.name("dst_disableScreenTracking")
        // From here on every property has a default, but each is still written unconditionally.
        listOfStringAdapter.toJson(writer, value.dstDisableScreenTracking)
        writer.name("dst_screenMasking")
        listOfStringAdapter.toJson(writer, value.dstScreenMasking)
        writer.name("vs_imageQuality")
        intAdapter.toJson(writer, value.vsImageQuality)
        writer.name("vs_videoQuality")
        intAdapter.toJson(writer, value.vsVideoQuality)
        writer.name("vs_screenMaxDuration")
        intAdapter.toJson(writer, value.vsScreenMaxDuration)
        writer.name("vs_screenshotMaxCount")
        intAdapter.toJson(writer, value.vsScreenshotMaxCount)
        writer.name("da_sessionTimeout")
        intAdapter.toJson(writer, value.daSessionTimeout)
        writer.name("m_maskingColor")
        stringAdapter.toJson(writer, value.mMaskingColor)
        writer.name("m_maskPadding")
        intAdapter.toJson(writer, value.mMaskPadding)
        writer.name("da_showLocalLogs")
        booleanAdapter.toJson(writer, value.daShowLocalLogs)
        writer.name("da_allowLogs")
        booleanAdapter.toJson(writer, value.daAllowLogs)
        writer.name("vc_blockedAndroidSDKVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedAndroidSDKVersions)
        writer.name("vc_blockedAndroidAppVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedAndroidAppVersions)
        writer.name("msc_keepVideoData")
        booleanAdapter.toJson(writer, value.mscKeepVideoData)
        writer.name("msc_maxMemoryUsage")
        intAdapter.toJson(writer, value.mscMaxMemoryUsage)
        writer.name("msc_maxCPUUsage")
        intAdapter.toJson(writer, value.mscMaxCPUUsage)
        writer.name("msc_useRealmKey")
        stringAdapter.toJson(writer, value.mscUseRealmKey)
        writer.name("msc_enableAnalytics")
        booleanAdapter.toJson(writer, value.mscEnableAnalytics)
        writer.name("msc_overrideUserConfigs")
        booleanAdapter.toJson(writer, value.mscOverrideUserConfigs)
        writer.name("vc_blockedFlutterSDKVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedFlutterSDKVersions)
        writer.name("vc_blockedFlutterAppVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedFlutterAppVersions)
        writer.name("vc_blockedReactNativeSDKVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedReactNativeSDKVersions)
        writer.name("vc_blockedReactNativeAppVersions")
        listOfStringAdapter.toJson(writer, value.vcBlockedReactNativeAppVersions)
        writer.name("msc_allowBridgeCommunication")
        booleanAdapter.toJson(writer, value.mscAllowBridgeCommunication)
        // Closes the object. An exception from any adapter above leaves the object open in the
        // writer.
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the built text, 21 + 17 + 1 characters, so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SdkConfigResponse").append(')')
    }
}
