package com.dortedex.net.dagger.modules

import zenvavik.ZenvaVikApi
import zenvavik.ZenvaVikApiImpl

import androidx.annotation.Keep

import iou.IouApi
import nativelib.NativeLib
import notification.NotificationApi
import packagebalance.PackageBalanceApi
import product.ProductApi

import com.dortedex.net.nativelib.NativeLibImpl
import com.dortedex.net.nativelib.api.iou.IouApiImpl
import com.dortedex.net.nativelib.api.notification.NotificationApiImpl
import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApiImpl
import com.dortedex.net.nativelib.api.product.ProductApiImpl

import javax.inject.Singleton

@Keep
class NativeLibModule {
    @Singleton
    fun provideNativeLibModule(): NativeLib {
        return NativeLibImpl()
    }

    @Singleton
    fun provideZenvaVikApi(): ZenvaVikApi {
        return ZenvaVikApiImpl()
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
}
