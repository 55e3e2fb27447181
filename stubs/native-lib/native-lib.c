/*
 * Stand-in for the app's absent native library "native-lib" (System.loadLibrary("native-lib")).
 * It holds the JNI functions that the Kotlin code declares as `external fun`. It decodes nothing
 * and knows no real value: every function answers from the one rule in answer() below, which looks
 * only at the function's own name, or at the local setting that points at the back-end stand-in
 * (system property backend.port, else environment variable BACKEND_PORT, else 18087) on 127.0.0.1.
 * The back-end stand-in (stubs/backend) applies the same rule to know the app's keys and paths.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

static int contains(const char *s, const char *w) { return strcasestr(s, w) != NULL; }

static void port(JNIEnv *e, char *out, size_t n) {
    jclass sys = (*e)->FindClass(e, "java/lang/System");
    jmethodID get = (*e)->GetStaticMethodID(e, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring)(*e)->CallStaticObjectMethod(e, sys, get, (*e)->NewStringUTF(e, "backend.port"));
    if (v != NULL) {
        const char *c = (*e)->GetStringUTFChars(e, v, NULL);
        snprintf(out, n, "%s", c);
        (*e)->ReleaseStringUTFChars(e, v, c);
        return;
    }
    snprintf(out, n, "%s", getenv("BACKEND_PORT") ? getenv("BACKEND_PORT") : "18087");
}

static void base64(const char *in, size_t n, char *out) {
    static const char t[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t i, o = 0;
    for (i = 0; i < n; i += 3) {
        unsigned v = (unsigned char)in[i] << 16 | (i + 1 < n ? (unsigned char)in[i + 1] << 8 : 0) | (i + 2 < n ? (unsigned char)in[i + 2] : 0);
        out[o++] = t[v >> 18 & 63];
        out[o++] = t[v >> 12 & 63];
        out[o++] = i + 1 < n ? t[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? t[v & 63] : '=';
    }
    out[o] = 0;
}

/*
 * The rule, by the function's name (case ignored), first match wins:
 *  - a remote-config key getter (class FcmRemoteConfig...): its own name;
 *  - ...BaseUrl: the stand-in's root, http://127.0.0.1:<port>/;
 *  - ...host...: the stand-in's host, 127.0.0.1;
 *  - a cipher part: ...algorithm... AES, ...mode... ECB, ...padding... PKCS5Padding, ...hash... SHA-256;
 *  - awsKey... (certificate pins): "sha256/" + base64 of its own name repeated to 32 bytes;
 *  - ...url...: an endpoint, as below;
 *  - a key, salt, secret, password, string, position or code: its own name;
 *  - otherwise an endpoint: http://127.0.0.1:<port>/<name>[/<argument>].
 */
static jstring answer(JNIEnv *e, const char *sym, const char *name, jstring arg) {
    char buf[512], p[32];
    if (strstr(sym, "_fcm_FcmRemoteConfig")) return (*e)->NewStringUTF(e, name);
    size_t n = strlen(name);
    if (n >= 7 && strcasecmp(name + n - 7, "BaseUrl") == 0) {
        port(e, p, sizeof p);
        snprintf(buf, sizeof buf, "http://127.0.0.1:%s/", p);
        return (*e)->NewStringUTF(e, buf);
    }
    if (contains(name, "host")) return (*e)->NewStringUTF(e, "127.0.0.1");
    if (contains(name, "algorithm")) return (*e)->NewStringUTF(e, "AES");
    if (contains(name, "mode")) return (*e)->NewStringUTF(e, "ECB");
    if (contains(name, "padding")) return (*e)->NewStringUTF(e, "PKCS5Padding");
    if (contains(name, "hash")) return (*e)->NewStringUTF(e, "SHA-256");
    if (strncasecmp(name, "awsKey", 6) == 0) {
        char h[32], b[64];
        for (size_t i = 0; i < sizeof h; i++) h[i] = name[i % n];
        base64(h, sizeof h, b);
        snprintf(buf, sizeof buf, "sha256/%s", b);
        return (*e)->NewStringUTF(e, buf);
    }
    if (!contains(name, "url") && (contains(name, "key") || contains(name, "salt") || contains(name, "secret") || contains(name, "password")
        || contains(name, "string") || strncasecmp(name, "getPos", 6) == 0 || contains(name, "code")))
        return (*e)->NewStringUTF(e, name);
    port(e, p, sizeof p);
    snprintf(buf, sizeof buf, "http://127.0.0.1:%s/%s", p, name);
    if (arg != NULL) {
        const char *a = (*e)->GetStringUTFChars(e, arg, NULL);
        snprintf(buf + strlen(buf), sizeof buf - strlen(buf), "/%s", a);
        (*e)->ReleaseStringUTFChars(e, arg, a);
    }
    return (*e)->NewStringUTF(e, buf);
}

/* A Long (an account id) is a number made from its own name. */
static jlong number(const char *name) {
    unsigned long h = 5381;
    while (*name) h = h * 33 + (unsigned char)*name++;
    return (jlong)(h % 1000000000UL);
}

#define S0(sym, name) JNIEXPORT jstring JNICALL sym(JNIEnv *e, jobject o) { return answer(e, #sym, name, NULL); }
#define S1(sym, name) JNIEXPORT jstring JNICALL sym(JNIEnv *e, jobject o, jstring a) { return answer(e, #sym, name, a); }
#define L0(sym, name) JNIEXPORT jlong JNICALL sym(JNIEnv *e, jobject o) { return number(name); }

/* One line for each `external fun` of the app: JNI name (package, class, method), method name. */
L0(Java_com_dortedex_net_helper_AxisNetApplication_getZalbetiaDxaAccountId, "getZalbetiaDxaAccountId")
L0(Java_com_dortedex_net_helper_AxisNetApplication_getZalbetiaDxaPropertyId, "getZalbetiaDxaPropertyId")
S0(Java_byop_ByopApi_getByopAddOnApiUrl, "getByopAddOnApiUrl")
S0(Java_byop_ByopApi_getByopAddOnDetailApiUrl, "getByopAddOnDetailApiUrl")
S0(Java_byop_ByopApi_getByopMainQuotaApiUrl, "getByopMainQuotaApiUrl")
S0(Java_byop_ByopApi_getByopPredefinedApiUrl, "getByopPredefinedApiUrl")
S0(Java_app_sim_replacement_SimReplacementApiImpl_checkNumberForSimReplacementUrl, "checkNumberForSimReplacementUrl")
S0(Java_app_sim_replacement_SimReplacementApiImpl_sentIccidSimReplacementUrl, "sentIccidSimReplacementUrl")
S0(Java_app_sim_replacement_SimReplacementApiImpl_sentNikSimReplacementUrl, "sentNikSimReplacementUrl")
S0(Java_com_dortedex_net_abTest_ABTestHelper_getOptimizelyProductionKey, "getOptimizelyProductionKey")
S0(Java_com_dortedex_net_abTest_ABTestHelper_getOptimizelyStagingKey, "getOptimizelyStagingKey")
S0(Java_com_dortedex_net_config_RequestInterceptor_hostNameProduction, "hostNameProduction")
S0(Java_com_dortedex_net_config_RequestInterceptor_hostNameStaging, "hostNameStaging")
S0(Java_com_dortedex_net_config_RequestInterceptor_hostNameUat, "hostNameUat")
S0(Java_com_dortedex_net_config_Signature_apiKey, "apiKey")
S0(Java_com_dortedex_net_config_Signature_keyTempest, "keyTempest")
S0(Java_com_dortedex_net_config_Signature_keyTempestCapital, "keyTempestCapital")
S0(Java_com_dortedex_net_config_Signature_keyTempestMarket, "keyTempestMarket")
S0(Java_com_dortedex_net_config_Signature_keyTempestMarketCapital, "keyTempestMarketCapital")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigDetailPackage_wordingDetailPackage, "wordingDetailPackage")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigHiburanAb_hiburanAbTesting, "hiburanAbTesting")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigInAppRatingHome_inAppRatingHome, "inAppRatingHome")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigInAppRating_inAppRating, "inAppRating")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigInAppUpdateHome_inAppUpdateHome, "inAppUpdateHome")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigKey_awsKey, "awsKey")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigLordenixRewards_lordenixRewards, "lordenixRewards")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigMaintenance_appMaintenance, "appMaintenance")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigMeldeRen_meldeRenRemote, "meldeRenRemote")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigQuickMenu_QuickMenuOrdered, "QuickMenuOrdered")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigSections_section, "section")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigSelnoVel_selnoVelAbTesting, "selnoVelAbTesting")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigShareReceipt_wordingShareReceipt, "wordingShareReceipt")
S0(Java_com_dortedex_net_fcm_FcmRemoteConfigUpdateApp_appUpdate, "appUpdate")
S0(Java_com_dortedex_net_features_analytics_repository_AnalyticRepository_sendEventUrl, "sendEventUrl")
S0(Java_com_dortedex_net_features_autorepurchase_repository_AutoRepurchaseRepository_autoRepurchaseListUrl, "autoRepurchaseListUrl")
S0(Java_com_dortedex_net_features_autorepurchase_repository_AutoRepurchaseRepository_autoRepurchaseRemoveUrl, "autoRepurchaseRemoveUrl")
S0(Java_com_dortedex_net_features_autorepurchase_repository_AutoRepurchaseRepository_autoRepurchaseStatusUrl, "autoRepurchaseStatusUrl")
S0(Java_com_dortedex_net_features_axistalk_services_AxisTalkRepository_axisTalkHome, "axisTalkHome")
S0(Java_com_dortedex_net_features_axistalk_services_AxisTalkRepository_axisTalkLeaderboard, "axisTalkLeaderboard")
S0(Java_com_dortedex_net_features_axistalk_services_AxisTalkRepository_axisTalkStories, "axisTalkStories")
S0(Java_com_dortedex_net_features_axistalk_services_AxisTalkRepository_axisTalkSubmission, "axisTalkSubmission")
S0(Java_com_dortedex_net_features_bonus_repository_BonusesRepository_bonusLocalQuotaUrl, "bonusLocalQuotaUrl")
S0(Java_com_dortedex_net_features_bonus_repository_BonusesRepository_bonusesUrl, "bonusesUrl")
S0(Java_com_dortedex_net_features_bonus_repository_BonusesRepository_claimBonusUrl, "claimBonusUrl")
S0(Java_com_dortedex_net_features_brandporta_repository_BrandPortaRepository_getBrandPortaLandingDataListUrl, "getBrandPortaLandingDataListUrl")
S0(Java_com_dortedex_net_features_brandporta_repository_BrandPortaRepository_getMigrateToXlStatusUrl, "getMigrateToXlStatusUrl")
S0(Java_com_dortedex_net_features_brandporta_repository_BrandPortaRepository_migrateToXlUrl, "migrateToXlUrl")
S0(Java_com_dortedex_net_features_byop_confirmation_services_ByopConfirmationRepository_byopValidationUrl, "byopValidationUrl")
S0(Java_com_dortedex_net_features_byop_confirmation_services_ByopConfirmationRepository_getByopSummaryNewUrl, "getByopSummaryNewUrl")
S0(Java_com_dortedex_net_features_byop_recommendation_services_ByopRecommendationRepository_byopCategoriesUrl, "byopCategoriesUrl")
S0(Java_com_dortedex_net_features_byop_recommendation_services_ByopRecommendationRepository_byopRecommendationUrl, "byopRecommendationUrl")
S0(Java_com_dortedex_net_features_ccdc_services_CCDCRepository_buyPackageCCDCUrl, "buyPackageCCDCUrl")
S0(Java_com_dortedex_net_features_ccdc_services_CCDCRepository_buyPackageMccmCCDCUrl, "buyPackageMccmCCDCUrl")
S0(Java_com_dortedex_net_features_ccdc_services_CCDCRepository_byopCCDCUrl, "byopCCDCUrl")
S0(Java_com_dortedex_net_features_ccdc_services_CCDCRepository_topUpBalanceCCDCUrl, "topUpBalanceCCDCUrl")
S0(Java_com_dortedex_net_features_ccdc_services_CCDCRepository_zenvaVikCCDCUrl, "zenvaVikCCDCUrl")
S0(Java_com_dortedex_net_features_digitalVoucher_services_DigitalVoucherRepository_activateDigitalVoucherUrl, "activateDigitalVoucherUrl")
S0(Java_com_dortedex_net_features_digitalVoucher_services_DigitalVoucherRepository_getDigitalVoucherUrl, "getDigitalVoucherUrl")
S0(Java_com_dortedex_net_features_favorite_repository_FavoriteRepository_addFavoritePackageUrl, "addFavoritePackageUrl")
S0(Java_com_dortedex_net_features_favorite_repository_FavoriteRepository_deleteFavoritePackageUrl, "deleteFavoritePackageUrl")
S0(Java_com_dortedex_net_features_favorite_repository_FavoriteRepository_getFavoritePackagesUrl, "getFavoritePackagesUrl")
S0(Java_com_dortedex_net_features_iou_service_IOURepository_iouPaymentCheckUrl, "iouPaymentCheckUrl")
S0(Java_com_dortedex_net_features_iou_service_PulsaDaruratApiService_iouDenomUrl, "iouDenomUrl")
S0(Java_com_dortedex_net_features_iou_service_PulsaDaruratApiService_iouHistoryUrl, "iouHistoryUrl")
S0(Java_com_dortedex_net_features_iou_service_PulsaDaruratApiService_iouPaymentCheckUrl, "iouPaymentCheckUrl")
S0(Java_com_dortedex_net_features_iou_service_PulsaDaruratApiService_iouTncUrl, "iouTncUrl")
S0(Java_com_dortedex_net_features_ixlaTro_services_IxlaTroRepository_ixlaTroUrl, "ixlaTroUrl")
S0(Java_com_dortedex_net_features_ixlaTro_services_IxlaTroRepository_otpIxlaTroUrl, "otpIxlaTroUrl")
S0(Java_com_dortedex_net_features_lockUnlock_repository_LockUnlockApiService_lock, "lock")
S0(Java_com_dortedex_net_features_lockUnlock_repository_LockUnlockApiService_lockStatus, "lockStatus")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_claimBonusLordenixUrl, "claimBonusLordenixUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_getCoinProfileUrl, "getCoinProfileUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_getLevelProfileUrl, "getLevelProfileUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_getMigrationLordenixUrl, "getMigrationLordenixUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_getRewardLordenixUrl, "getRewardLordenixUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_obneRiaInfoUrl, "obneRiaInfoUrl")
S0(Java_com_dortedex_net_features_lordenixDashboard_repositories_LordenixDashboardRepository_putLevelUpUrl, "putLevelUpUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getBonusProfileUrl, "getBonusProfileUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getCoinWordingUrl, "getCoinWordingUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getLevelProfileUrl, "getLevelProfileUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getMigrationLordenixUrl, "getMigrationLordenixUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getPointHistoryUrl, "getPointHistoryUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getPointProfileUrl, "getPointProfileUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_getProfileSection, "getProfileSection")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_lordenixClaimBonusUrl, "lordenixClaimBonusUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_lordenixLevelUpUrl, "lordenixLevelUpUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_lordenixMultipleTncUrl, "lordenixMultipleTncUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_lordenixTncUrl, "lordenixTncUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_obneRiaInfoUrl, "obneRiaInfoUrl")
S0(Java_com_dortedex_net_features_lordenix_repositories_ProfileSectionRepository_packageClaimNewProfile, "packageClaimNewProfile")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_newQuotaBonusUrl, "newQuotaBonusUrl")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_newQuotaInfoCityUrl, "newQuotaInfoCityUrl")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_newQuotaUrl, "newQuotaUrl")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_quitGalleMexMemberUrl, "quitGalleMexMemberUrl")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_quitQuotaAkrabUrl, "quitQuotaAkrabUrl")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_quotaHomePage, "quotaHomePage")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_quotaPlayPause, "quotaPlayPause")
S0(Java_com_dortedex_net_features_myPackageDetail_services_MyPackageRepository_stopPackageUrl, "stopPackageUrl")
S0(Java_com_dortedex_net_features_mysteryBox_services_MysteryBoxRepository_mysteryBoxRedeemUrl, "mysteryBoxRedeemUrl")
S0(Java_com_dortedex_net_features_mysteryBox_services_MysteryBoxRepository_mysteryBoxTierUrl, "mysteryBoxTierUrl")
S0(Java_com_dortedex_net_features_mysteryBox_services_MysteryBoxRepository_mysteryBoxTncUrl, "mysteryBoxTncUrl")
S0(Java_com_dortedex_net_features_obneria_services_FWRepository_obneRiaListBonusUrl, "obneRiaListBonusUrl")
S0(Java_com_dortedex_net_features_obneria_services_FWRepository_obneRiaPurchaseTicketUrl, "obneRiaPurchaseTicketUrl")
S0(Java_com_dortedex_net_features_obneria_services_FWRepository_obneRiaRedeemBonusUrl, "obneRiaRedeemBonusUrl")
S0(Java_com_dortedex_net_features_order_services_OrderApiService_bonusReloadUrl, "bonusReloadUrl")
S0(Java_com_dortedex_net_features_order_services_OrderApiService_claimBonusUrl, "claimBonusUrl")
S0(Java_com_dortedex_net_features_order_services_OrderApiService_claimTopUpUrl, "claimTopUpUrl")
S0(Java_com_dortedex_net_features_order_services_OrderApiService_orderStatusUrl, "orderStatusUrl")
S0(Java_com_dortedex_net_features_order_services_OrderApiService_urlClaimUmb, "urlClaimUmb")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_akulakuBalanceUrl, "akulakuBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_akulakuMCCMUrl, "akulakuMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_akulakuUrl, "akulakuUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_balanceGTUrl, "balanceGTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_balanceLMTUrl, "balanceLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_balanceMCCMUrl, "balanceMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_balanceUrl, "balanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_danaBalanceUrl, "danaBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_danaLMTUrl, "danaLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_danaMCCMUrl, "danaMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_danaUrl, "danaUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_danaZenvaVikUrl, "danaZenvaVikUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_gopayBalanceUrl, "gopayBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_gopayLMTUrl, "gopayLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_gopayMCCMUrl, "gopayMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_gopayUrl, "gopayUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_gopayZenvaVikUrl, "gopayZenvaVikUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_kredivoBalanceUrl, "kredivoBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_kredivoMCCMUrl, "kredivoMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_kredivoUrl, "kredivoUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_ovoBalanceUrl, "ovoBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_ovoLMTUrl, "ovoLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_ovoMCCMUrl, "ovoMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_ovoUrl, "ovoUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_ovoZenvaVikUrl, "ovoZenvaVikUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_qrisBalanceUrl, "qrisBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_qrisLMTUrl, "qrisLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_qrisMCCMUrl, "qrisMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_qrisUrl, "qrisUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_shopeepayBalanceUrl, "shopeepayBalanceUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_shopeepayLMTUrl, "shopeepayLMTUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_shopeepayMCCMUrl, "shopeepayMCCMUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_shopeepayUrl, "shopeepayUrl")
S0(Java_com_dortedex_net_features_payment_helpers_UrlPaymentHelper_shopeepayZenvaVikUrl, "shopeepayZenvaVikUrl")
S0(Java_com_dortedex_net_features_payment_services_BalanceRefundableRepository_clearCacheUrl, "clearCacheUrl")
S0(Java_com_dortedex_net_features_payment_services_MelderenRepository_urlMelderenCancel, "urlMelderenCancel")
S0(Java_com_dortedex_net_features_payment_services_MelderenRepository_urlMelderenLocation, "urlMelderenLocation")
S0(Java_com_dortedex_net_features_payment_services_MelderenRepository_urlMelderenOrder, "urlMelderenOrder")
S0(Java_com_dortedex_net_features_payment_services_MelderenRepository_urlMelderenStatus, "urlMelderenStatus")
S0(Java_com_dortedex_net_features_payment_services_PackageDetailRepository_getInquiry, "getInquiry")
S0(Java_com_dortedex_net_features_payment_services_PackageDetailRepository_newProductDetail, "newProductDetail")
S0(Java_com_dortedex_net_features_payment_services_PackageDetailRepository_productDetail, "productDetail")
S0(Java_com_dortedex_net_features_payment_services_PackageDetailRepository_urlUnipinTopupValidUser, "urlUnipinTopupValidUser")
S0(Java_com_dortedex_net_features_payment_services_PaymentRepository_paymentMethod, "paymentMethod")
S0(Java_com_dortedex_net_features_payment_services_PaymentRepository_saveRedisUrl, "saveRedisUrl")
S0(Java_com_dortedex_net_features_payment_services_XenditRepository_urlShopeePayBalance, "urlShopeePayBalance")
S0(Java_com_dortedex_net_features_playground_repository_PlaygroundRepository_getPlaygroundBonusCountUrl, "getPlaygroundBonusCountUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_bundlingProduct, "bundlingProduct")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_historyBuyUrl, "historyBuyUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_packageRecommendedUrl, "packageRecommendedUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_productBannersUrl, "productBannersUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_productCategoriesUrl, "productCategoriesUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_productFilterUrl, "productFilterUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_productHistoryUrl, "productHistoryUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_productsUrl, "productsUrl")
S0(Java_com_dortedex_net_features_products_services_ProductRepository_recommendedProductUrl, "recommendedProductUrl")
S0(Java_com_dortedex_net_features_profile_services_ProfileRepository_userDigitalMutant, "userDigitalMutant")
S0(Java_com_dortedex_net_features_profile_services_ProfileRepository_userProfileGet, "userProfileGet")
S0(Java_com_dortedex_net_features_profile_services_ProfileRepository_userProfileListAvatar, "userProfileListAvatar")
S0(Java_com_dortedex_net_features_profile_services_ProfileRepository_userProfileUpdate, "userProfileUpdate")
S0(Java_com_dortedex_net_features_promo_services_PromoApiService_pageBannerImageUrl, "pageBannerImageUrl")
S0(Java_com_dortedex_net_features_promo_services_PromoApiService_promoUrl, "promoUrl")
S0(Java_com_dortedex_net_features_promo_services_PromoApiService_tncUrl, "tncUrl")
S0(Java_com_dortedex_net_features_quotaDonation_repositories_QuotaDonationRepository_donationListUrl, "donationListUrl")
S0(Java_com_dortedex_net_features_quotaDonation_repositories_QuotaDonationRepository_postDonationUrl, "postDonationUrl")
S0(Java_com_dortedex_net_features_registrations_services_RegistrationService_getCheckNumberPrefixUrl, "getCheckNumberPrefixUrl")
S0(Java_com_dortedex_net_features_registrations_services_RegistrationService_getRegisterNumberUrl, "getRegisterNumberUrl")
S0(Java_com_dortedex_net_features_selnovel_repository_SelnovelRepository_urlAxisSantai, "urlAxisSantai")
S0(Java_com_dortedex_net_features_talnovik_services_TalnovikApiService_getUrleWalletLinked, "getUrleWalletLinked")
S0(Java_com_dortedex_net_features_topUpBalance_services_TopUpBalanceRepository_getTopUpBalancePackagesUrl, "getTopUpBalancePackagesUrl")
S0(Java_com_dortedex_net_features_transferBalance_services_TransferBalanceRepository_otpTransferBalanceUrl, "otpTransferBalanceUrl")
S0(Java_com_dortedex_net_features_transferBalance_services_TransferBalanceRepository_transferBalanceUrl, "transferBalanceUrl")
S0(Java_com_dortedex_net_features_transferBalance_services_TransferBalanceRepository_transferCheckCreditUrl, "transferCheckCreditUrl")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_algorithm, "algorithm")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_cryptoKey, "cryptoKey")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_getBaseUrl, "getBaseUrl")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_key, "key")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_mode, "mode")
S0(Java_com_dortedex_net_helper_ApiUrlProvider_padding, "padding")
S0(Java_com_dortedex_net_helper_AxisNetApplication_getMoengageKey, "getMoengageKey")
S0(Java_com_dortedex_net_helper_AxisNetApplication_getSenderIdKey, "getSenderIdKey")
S0(Java_com_dortedex_net_helper_AxisNetApplication_getZalbetiaKey, "getZalbetiaKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getAppsFlayerKey, "getAppsFlayerKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getHostname, "getHostname")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getMsisdnSaltKey, "getMsisdnSaltKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getNewHostname, "getNewHostname")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getOtpCode, "getOtpCode")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPassword, "getPassword")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos1, "getPos1")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos10, "getPos10")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos11, "getPos11")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos12, "getPos12")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos2, "getPos2")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos3, "getPos3")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos4, "getPos4")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos5, "getPos5")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos6, "getPos6")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos7, "getPos7")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getPos9, "getPos9")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getSaltKey, "getSaltKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getSecretKey, "getSecretKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringAxis, "getStringAxis")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringAxisnet, "getStringAxisnet")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringDecrypt, "getStringDecrypt")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringHash, "getStringHash")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringMsisdn, "getStringMsisdn")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getStringXl, "getStringXl")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getUrlQrCode, "getUrlQrCode")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getXenditProductionKey, "getXenditProductionKey")
S0(Java_com_dortedex_net_helper_AxisnetHelpers_getXenditStagingKey, "getXenditStagingKey")
S0(Java_com_dortedex_net_helper_Client_awsKeyOne, "awsKeyOne")
S0(Java_com_dortedex_net_helper_Client_awsKeyThree, "awsKeyThree")
S0(Java_com_dortedex_net_helper_Client_awsKeyTwo, "awsKeyTwo")
S0(Java_com_dortedex_net_helper_Client_getHostName, "getHostName")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_awsKeyOne, "awsKeyOne")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_awsKeyThree, "awsKeyThree")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_awsKeyTwo, "awsKeyTwo")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_keyOne, "keyOne")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_keyThree, "keyThree")
S0(Java_com_dortedex_net_helper_SharedPreferencesHelper_keyTwo, "keyTwo")
S0(Java_com_dortedex_net_nativelib_NativeLibImpl_getAlgorithmKey, "getAlgorithmKey")
S0(Java_com_dortedex_net_nativelib_NativeLibImpl_getModeKey, "getModeKey")
S0(Java_com_dortedex_net_nativelib_NativeLibImpl_getPaddingKey, "getPaddingKey")
S0(Java_com_dortedex_net_nativelib_NativeLibImpl_getSaltKey, "getSaltKey")
S0(Java_com_dortedex_net_nativelib_api_iou_IouApiImpl_getIouDenomUrl, "getIouDenomUrl")
S0(Java_com_dortedex_net_nativelib_api_iou_IouApiImpl_getIouHistoryUrl, "getIouHistoryUrl")
S0(Java_com_dortedex_net_nativelib_api_iou_IouApiImpl_getIouPaymentCheckUrl, "getIouPaymentCheckUrl")
S0(Java_com_dortedex_net_nativelib_api_iou_IouApiImpl_getIouTncUrl, "getIouTncUrl")
S0(Java_com_dortedex_net_nativelib_api_notification_NotificationApiImpl_getNotificationApiUrl, "getNotificationApiUrl")
S0(Java_com_dortedex_net_nativelib_api_packagebalance_PackageBalanceApiImpl_getTopUpBalancePackageApi, "getTopUpBalancePackageApi")
S0(Java_com_dortedex_net_nativelib_api_product_ProductApiImpl_getByopAddOnApiUrl, "getByopAddOnApiUrl")
S0(Java_com_dortedex_net_nativelib_api_product_ProductApiImpl_getByopMainQuotaApiUrl, "getByopMainQuotaApiUrl")
S0(Java_com_dortedex_net_nativelib_api_product_ProductApiImpl_getByopPredefinedApiUrl, "getByopPredefinedApiUrl")
S0(Java_com_dortedex_net_payment_components_AutoRepurchaseService_urlAutoRepurchaseList, "urlAutoRepurchaseList")
S0(Java_com_dortedex_net_payment_components_AutoRepurchaseService_urlAutoRepurchaseRemove, "urlAutoRepurchaseRemove")
S0(Java_com_dortedex_net_payment_components_AutoRepurchaseService_urlGetAutoRepurchase, "urlGetAutoRepurchase")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_balanceUrl, "balanceUrl")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_buyLimitedOffer, "buyLimitedOffer")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_checkCredit, "checkCredit")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getInquiry, "getInquiry")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getOTPBalanceGT, "getOTPBalanceGT")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getOTPBalanceGifting, "getOTPBalanceGifting")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getParcelValidation, "getParcelValidation")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getParcelWording, "getParcelWording")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_getServiceFee, "getServiceFee")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_gopayStatus, "gopayStatus")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_gopayStatusBalance, "gopayStatusBalance")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_ovoNumber, "ovoNumber")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_parcelBuy, "parcelBuy")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payDana, "payDana")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payGopay, "payGopay")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payMccmDana, "payMccmDana")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payMccmGopay, "payMccmGopay")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payMccmOvo, "payMccmOvo")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payMccmShopee, "payMccmShopee")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payOvo, "payOvo")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payOvoBalance, "payOvoBalance")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_payShopee, "payShopee")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_paymentMethod, "paymentMethod")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_postBalanceGifting, "postBalanceGifting")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_productDetail, "productDetail")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_saveRedis, "saveRedis")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_sendCredit, "sendCredit")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_sendOtp, "sendOtp")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_shopeeStatus, "shopeeStatus")
S0(Java_com_dortedex_net_payment_components_PaymentApiService_zenvaVikBalanceUrl, "zenvaVikBalanceUrl")
S0(Java_com_dortedex_net_payment_components_PaymentXenditApiService_urlShopeePayStatusBalance, "urlShopeePayStatusBalance")
S0(Java_com_dortedex_net_payment_components_PaymentXenditApiService_urlCreditCard, "urlCreditCard")
S0(Java_com_dortedex_net_payment_components_PaymentXenditApiService_urlDebitCard, "urlDebitCard")
S0(Java_com_dortedex_net_payment_components_PaymentXenditApiService_urlMccmCreditCardDebitCard, "urlMccmCreditCardDebitCard")
S0(Java_com_dortedex_net_payment_components_PaymentXenditApiService_urlPackageCreditCardDebitCard, "urlPackageCreditCardDebitCard")
S0(Java_com_dortedex_net_payment_components_SingleCheckOutService_getUpSell, "getUpSell")
S0(Java_com_dortedex_net_payment_repository_CrossSellRepository_getCrossSellUrl, "getCrossSellUrl")
S0(Java_com_dortedex_net_ui_aigo_components_AigoApiService_checkAigo, "checkAigo")
S0(Java_com_dortedex_net_ui_aigo_components_AigoApiService_checkRedeemAigo, "checkRedeemAigo")
S0(Java_com_dortedex_net_ui_aigo_components_AigoApiService_redeemAigo, "redeemAigo")
S0(Java_com_dortedex_net_ui_contactUs_componens_ContactApiService_inquiry, "inquiry")
S1(Java_com_dortedex_net_ui_historyNew_components_HistoryNewApiServices_historyNewUrl, "historyNewUrl")
S0(Java_com_dortedex_net_ui_homePage_axisSantai_components_AxisSantaiApiService_urlAxisSantai, "urlAxisSantai")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_claimSureprizeUrl, "claimSureprizeUrl")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_giftCheck, "giftCheck")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_giftValidation, "giftValidation")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageBuy, "packageBuy")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageClaimMccm, "packageClaimMccm")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageAll, "packageAll")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageStop, "packageStop")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageRecommended, "packageRecommended")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageListCart, "packageListCart")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_categoryRecommended, "categoryRecommended")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageBalance, "packageBalance")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_components_PackagesApiService_packageRefund, "packageRefund")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_melderen_MeldeRenApiService_urlMeldeRenCancel, "urlMeldeRenCancel")
S0(Java_com_dortedex_net_ui_homePage_buyPackage_melderen_MeldeRenApiService_urlMeldeRenLocation, "urlMeldeRenLocation")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomBoostr, "getUrlBuyCustomBoostr")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomBoostrGopay, "getUrlBuyCustomBoostrGopay")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomPackage, "getUrlBuyCustomPackage")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomPackageGopay, "getUrlBuyCustomPackageGopay")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomPackageGopayMccm, "getUrlBuyCustomPackageGopayMccm")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlBuyCustomPackageMccm, "getUrlBuyCustomPackageMccm")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackage, "getUrlCustomPackage")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackageBoostr, "getUrlCustomPackageBoostr")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackageValidity, "getUrlCustomPackageValidity")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlListFavorite, "getUrlListFavorite")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlWishlistCustomPackage, "getUrlWishlistCustomPackage")
S0(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlWishlistDelete, "getUrlWishlistDelete")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payDanaByopMccmUrl, "payDanaByopMccmUrl")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payDanaByopUrl, "payDanaByopUrl")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payOvoByopMccmUrl, "payOvoByopMccmUrl")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payOvoByopUrl, "payOvoByopUrl")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payShopeeByopMccmUrl, "payShopeeByopMccmUrl")
S0(Java_com_dortedex_net_ui_homePage_byop_repository_ByopMultiPaymentRepository_payShopeeByopUrl, "payShopeeByopUrl")
S0(Java_com_dortedex_net_ui_homePage_entertainment_api_ZenvaVikApiImplKt_urlUnipinFlashTopUpList, "urlUnipinFlashTopUpList")
S0(Java_com_dortedex_net_ui_homePage_entertainment_api_ZenvaVikApiImplKt_urlUnipinGameFavorit, "urlUnipinGameFavorit")
S0(Java_com_dortedex_net_ui_homePage_entertainment_api_ZenvaVikApiImplKt_urlUnipinVocherList, "urlUnipinVocherList")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_EntertainmentApiService_urlEntertainmentSubcription, "urlEntertainmentSubcription")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_EntertainmentApiService_urlGetFreeQuota, "urlGetFreeQuota")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_EntertainmentApiService_urlUnipinPaymentPulsaOtp, "urlUnipinPaymentPulsaOtp")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_EntertainmentApiService_urlUnipinPaymentPulsaPay, "urlUnipinPaymentPulsaPay")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_TogleApiService_urlToggleOff, "urlToggleOff")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_TogleApiService_urlToggleOn, "urlToggleOn")
S0(Java_com_dortedex_net_ui_homePage_entertainment_components_TogleApiService_urlToggleStatus, "urlToggleStatus")
S0(Java_com_dortedex_net_ui_homePage_home_components_LockUnlockApiService_lock, "lock")
S0(Java_com_dortedex_net_ui_homePage_home_components_LockUnlockApiService_lockStatus, "lockStatus")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_DynamicUi, "DynamicUi")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_getHomeJustForYouUrl, "getHomeJustForYouUrl")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_uBalance, "uBalance")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_uPromo, "uPromo")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_uQuota, "uQuota")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_uReceiverParcel, "uReceiverParcel")
S0(Java_com_dortedex_net_ui_homePage_home_components_MainApiService_urlFcmToken, "urlFcmToken")
S0(Java_com_dortedex_net_ui_homePage_newProfileSection_components_ProfileSectionApiService_getProfileSection, "getProfileSection")
S0(Java_com_dortedex_net_ui_homePage_newProfileSection_components_ProfileSectionApiService_packageClaimNewProfile, "packageClaimNewProfile")
S0(Java_com_dortedex_net_ui_homePage_supersureprize_components_SupersureprizeApiService_superSureprizeGameInfo, "superSureprizeGameInfo")
S0(Java_com_dortedex_net_ui_homePage_supersureprize_components_SupersureprizeApiService_superSureprizeGameResult, "superSureprizeGameResult")
S0(Java_com_dortedex_net_ui_homePage_supersureprize_components_SupersureprizeApiService_superSureprizeToken, "superSureprizeToken")
S0(Java_com_dortedex_net_ui_homePage_supersureprize_components_SupersureprizeApiService_superSureprizeUserInfo, "superSureprizeUserInfo")
S0(Java_com_dortedex_net_ui_homePage_sureprize_components_SurepriseApiService_offerMccm, "offerMccm")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_singleDeliveryVoucher, "singleDeliveryVoucher")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_voucherApplyUrl, "voucherApplyUrl")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_voucherBonusUrl, "voucherBonusUrl")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_voucherClaimUrl, "voucherClaimUrl")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_voucherDetailUrl, "voucherDetailUrl")
S0(Java_com_dortedex_net_ui_homePage_voucherku_components_VoucherkuApiServices_voucherUrl, "voucherUrl")
S0(Java_com_dortedex_net_ui_ixlaTro_components_IxlaTroApiService_detailIxlaTro, "detailIxlaTro")
S0(Java_com_dortedex_net_ui_ixlaTro_components_IxlaTroApiService_getSendQuota, "getSendQuota")
S0(Java_com_dortedex_net_ui_myProfile_components_ProfileApiService_userProfileGet, "userProfileGet")
S0(Java_com_dortedex_net_ui_myProfile_components_ProfileApiService_userProfileUpdate, "userProfileUpdate")
S0(Java_com_dortedex_net_ui_notification_components_NotificationApiService_notificationAcceptOffer, "notificationAcceptOffer")
S0(Java_com_dortedex_net_ui_notification_components_NotificationApiService_notificationInbox, "notificationInbox")
S0(Java_com_dortedex_net_ui_notification_components_NotificationApiService_notificationInboxDetail, "notificationInboxDetail")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_biometricLoginUrl, "biometricLoginUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_biometricRequestOTPUrl, "biometricRequestOTPUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_biometricValidateOTPUrl, "biometricValidateOTPUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_createTokenAutoLoginUrl, "createTokenAutoLoginUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_logoutUrl, "logoutUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_otpLoginUrl, "otpLoginUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_otpUrl, "otpUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_revokeTokenUrl, "revokeTokenUrl")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AuthApiService_xApiKey, "xApiKey")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AutoLoginApiService_urlAutoLogin, "urlAutoLogin")
S0(Java_com_dortedex_net_ui_splashLogin_componens_AutoLoginApiService_urlClientSecret, "urlClientSecret")
S0(Java_com_dortedex_net_ui_splashLogin_componens_DisclaimerService_disclaimerCheck, "disclaimerCheck")
S0(Java_com_dortedex_net_ui_splashLogin_componens_DisclaimerService_disclaimerInsert, "disclaimerInsert")
S0(Java_com_dortedex_net_ui_splashLogin_componens_ForgotMsisdnApiServices_urlForgotMsisdn, "urlForgotMsisdn")
S0(Java_com_dortedex_net_ui_splashLogin_componens_OtpApiService_grantType, "grantType")
S0(Java_com_dortedex_net_ui_splashLogin_componens_OtpApiService_xApikey, "xApikey")
S0(Java_com_dortedex_net_ui_zenvaVik_repository_ZenvaVikDetailRepository_getUserValidationUrl, "getUserValidationUrl")
S0(Java_com_dortedex_net_ui_zenvaVik_repository_ZenvaVikDetailRepository_getZenvaVikDetailUrl, "getZenvaVikDetailUrl")
S0(Java_com_dortedex_net_ui_zenvaVik_repository_ZenvaVikMultiPaymentRepository_payOvoZenvaVikUrl, "payOvoZenvaVikUrl")
S0(Java_com_dortedex_net_utility_DeeplinkHandler_productDeeplinkKey, "productDeeplinkKey")
S0(Java_homeapi_HomeApiImpl_homeAboutConfigUrl, "homeAboutConfigUrl")
S0(Java_homeapi_HomeApiImpl_homeAppConfigUrl, "homeAppConfigUrl")
S0(Java_homeapi_HomeApiImpl_homeCampaignsUrl, "homeCampaignsUrl")
S0(Java_homeapi_HomeApiImpl_homePreferencesUrl, "homePreferencesUrl")
S0(Java_homeapi_HomeApiImpl_homeSettingsUrl, "homeSettingsUrl")
S0(Java_reactivationapi_ReactivationApiImpl_reactivationCheckNumberUrl, "reactivationCheckNumberUrl")
S0(Java_reactivationapi_ReactivationApiImpl_reactivationProvisioningUrl, "reactivationProvisioningUrl")
S0(Java_reactivationapi_ReactivationApiImpl_reactivationValidateIccidUrl, "reactivationValidateIccidUrl")
S0(Java_reactivationapi_ReactivationApiImpl_reactivationValidateImeiUrl, "reactivationValidateImeiUrl")
S0(Java_reactivationapi_ReactivationApiImpl_reactivationValidateNikUrl, "reactivationValidateNikUrl")
S1(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlAddOnCustomPackage, "getUrlAddOnCustomPackage")
S1(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackageBoostrAddOn, "getUrlCustomPackageBoostrAddOn")
S1(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackageMainKuota, "getUrlCustomPackageMainKuota")
S1(Java_com_dortedex_net_ui_homePage_byop_components_CustomPackageApiService_getUrlCustomPackageStepConfirm, "getUrlCustomPackageStepConfirm")
