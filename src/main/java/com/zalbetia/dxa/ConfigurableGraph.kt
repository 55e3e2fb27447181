package com.zalbetia.dxa

import android.content.Context
import android.os.Build
import android.util.Log
import com.zalbetia.dxa.buildercommon.DisabledZalbetiaDXA
import com.zalbetia.dxa.buildercommon.EmptyZalbetiaDXA
import com.zalbetia.dxa.buildercommon.ZalbetiaDXA
import com.zalbetia.dxa.buildercommon.ZalbetiaDXABuilder

interface ConfigurableGraph {
    val dxaSdk: ZalbetiaDXA

    companion object {
        /**
         * Each call builds a new Impl, so each one creates its own SDK instance on first access.
         */
        fun create(context: Context): ConfigurableGraph {
            return Impl(context)
        }
    }

    private class Impl(context: Context): ConfigurableGraph {
        /**
         * The SDK is created lazily on first access. Below API 26 a DisabledZalbetiaDXA is
         * returned, and a build failure is logged and replaced by an EmptyZalbetiaDXA, so dxaSdk
         * is never null.
         */
        override val dxaSdk: ZalbetiaDXA by lazy {
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                    Log.e("ZalbetiaDXA", "ZalbetiaDXA is not supported on API level ${Build.VERSION.SDK_INT}")
                    DisabledZalbetiaDXA()
                }
                else -> try {
                    ZalbetiaDXABuilder(
                        context = context,
                        collectionUrl = "https://collection.decibelinsight.net"
                    ).build()
                } catch (e: Exception) {
                    Log.e("ZalbetiaDXA", "Error creating ZalbetiaDXA", e)
                    EmptyZalbetiaDXA()
                }
            }
        }
    }
}
