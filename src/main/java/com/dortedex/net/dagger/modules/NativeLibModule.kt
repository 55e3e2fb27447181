/*
 * Supplies the native-library object and the API interfaces the app reaches through it, each as
 * its default implementation. Every method takes no arguments and constructs its implementation
 * directly, so no provider depends on another. Each carries @Singleton, but called directly a
 * method still returns a new object every time, and reuse of one instance comes only from whatever
 * reads that annotation.
 */
package com.dortedex.net.dagger.modules

import zenvavik.ZenvaVikUrlProvider
import zenvavik.ZenvaVikUrls

import androidx.annotation.Keep

import app.sim.replacement.SimReplacementApi
import app.sim.replacement.SimReplacementApiImpl
import balanceconvertapi.PrisaRaApi
import balanceconvertapi.PrisaRaApiImpl
import homeapi.HomeApi
import homeapi.HomeApiImpl
import reactivationapi.ReactivationApi
import reactivationapi.ReactivationApiImpl
import stampapi.StampApi
import stampapi.StampApiImpl

import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.nativelib.NativeLibImpl
import com.dortedex.net.nativelib.api.bonus.BonusesApi
import com.dortedex.net.nativelib.api.bonus.BonusesApiImpl
import com.dortedex.net.nativelib.api.gemini.GeminiApi
import com.dortedex.net.nativelib.api.gemini.GeminiApiImpl
import com.dortedex.net.nativelib.api.iou.IouApi
import com.dortedex.net.nativelib.api.iou.IouApiImpl
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApi
import com.dortedex.net.nativelib.api.miniProgram.MiniProgramApiImpl
import com.dortedex.net.nativelib.api.notification.NotificationApi
import com.dortedex.net.nativelib.api.notification.NotificationApiImpl
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApiImpl
import com.dortedex.net.nativelib.api.product.ProductApi
import com.dortedex.net.nativelib.api.product.ProductApiImpl
import com.dortedex.net.nativelib.api.sureprize.SureprizeApi
import com.dortedex.net.nativelib.api.sureprize.SureprizeApiImpl
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApi
import com.dortedex.net.nativelib.api.topupsureprize.TopUpSureprizeApiImpl
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApi
import com.dortedex.net.nativelib.api.trxHistory.TrxHistoryApiImpl

import javax.inject.Singleton

@Keep
class NativeLibModule {
    /**
     * Return types are the interfaces, so callers depend only on NativeLib and its siblings;
     * swapping an implementation means changing just the constructor call in the matching method.
     */
    @Singleton
    fun provideNativeLibModule(): NativeLib {
        return NativeLibImpl()
    }

    /**
     * ZenvaVikUrls is served by ZenvaVikUrlProvider, the one provider here whose implementation
     * class does not follow the Impl naming; it still needs no constructor arguments.
     */
    @Singleton
    fun provideZenvaVikApi(): ZenvaVikUrls {
        return ZenvaVikUrlProvider()
    }

    @Singleton
    fun provideProductApi(): ProductApi {
        return ProductApiImpl()
    }

    @Singleton
    fun providePackageBalanceApi(): PackageBalanceApi {
        return PackageBalanceApiImpl()
    }

    @Singleton
    fun provideIouApi(): IouApi {
        return IouApiImpl()
    }

    @Singleton
    fun provideNotificationApi(): NotificationApi {
        return NotificationApiImpl()
    }

    /**
     * The expression-bodied providers from here on behave the same as the block-bodied ones above:
     * one constructor call, no parameters and no shared state.
     */
    @Singleton
    fun provideHomeApi(): HomeApi = HomeApiImpl()

    @Singleton
    fun provideStampApi(): StampApi = StampApiImpl()

    @Singleton
    fun provideTrxHistoryApi(): TrxHistoryApi = TrxHistoryApiImpl()

    @Singleton
    fun provideSimReplacementApi(): SimReplacementApi = SimReplacementApiImpl()

    @Singleton
    fun provideMiniProgramApi(): MiniProgramApi = MiniProgramApiImpl()

    @Singleton
    fun provideGeminiApi(): GeminiApi = GeminiApiImpl()

    @Singleton
    fun provideSureprizeApi(): SureprizeApi = SureprizeApiImpl()

    @Singleton
    fun provideTopUpSureprizeApi(): TopUpSureprizeApi = TopUpSureprizeApiImpl()

    @Singleton
    fun provideBonusesApi(): BonusesApi = BonusesApiImpl()

    @Singleton
    fun provideReactivationApi(): ReactivationApi = ReactivationApiImpl()

    @Singleton
    fun providePrisaRaApi(): PrisaRaApi = PrisaRaApiImpl()
}
