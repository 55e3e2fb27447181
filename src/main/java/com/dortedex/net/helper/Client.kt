/*
 * Builds OkHttp clients. getSecureClient parses a CA certificate from a raw resource into a
 * KeyStore, a TrustManagerFactory and a TLSv1.2 SSLContext, then returns buildHttpClient(). That
 * client has 45-second timeouts, a certificate pinner and DefaultInterceptor, plus extra
 * interceptors only in debug mode. The pinner's host and pin strings come from external native
 * functions, so the init block must load "native-lib" before any of them run. Because Client is an
 * object, that init runs once, on first access.
 */
package com.dortedex.net.helper

import com.dortedex.net.R
import com.dortedex.net.config.RequestInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import network.DefaultInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import appcontext.AppContextProvider
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object Client {
        /**
         * Only built in debug mode, this interceptor keeps captured traffic for one day and shows
         * it in a notification.
         */
        private fun buildChuckerInterceptor(): ChuckerInterceptor {
            val collector = ChuckerCollector(
                context = AppContextProvider.context,
                showNotification = true,
                retentionPeriod = RetentionManager.Period.ONE_DAY
            )

            return ChuckerInterceptor.Builder(AppContextProvider.context)
                .collector(collector)
                .alwaysReadResponseBody(true).build()
        }

        /**
         * Interceptors run in the order they are added, so DefaultInterceptor sees each request
         * first and the Chucker one sees it last. Outside debug mode, only DefaultInterceptor is
         * installed.
         */
        private fun buildHttpClient(): OkHttpClient {
            val httpClient = OkHttpClient().newBuilder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .certificatePinner(buildCertificatePinner())
                .addInterceptor(DefaultInterceptor())

            if (AppContextProvider.isDebugMode()) {
                httpClient.addInterceptor(RequestInterceptor())
                InterceptorProvider.interceptor()?.let { httpClient.addInterceptor(it) }
                httpClient.addInterceptor(buildChuckerInterceptor())
            }

            return httpClient.build()
        }

        /**
         * Declared external, these functions are bound to the loaded native library. Calling one
         * before System.loadLibrary succeeds throws UnsatisfiedLinkError.
         */
        private external fun getHostName(): String

        init {
            System.loadLibrary("native-lib")
        }

        private external fun awsKeyOne(): String

        private external fun awsKeyTwo(): String

        private external fun awsKeyThree(): String

        // Host and pins are supplied by the native library
        private fun buildCertificatePinner(): CertificatePinner {
            // When isPinningDisabled() returns true, the builder stays empty and the client does
            // no pin checks. Otherwise each add binds one pin to the host from getHostName(), and
            // OkHttp accepts that host only if at least one pin matches its chain.
            val builder = CertificatePinner.Builder()
            if (AppContextProvider.isPinningDisabled().not()) {
                builder.add(this.getHostName(), this.awsKeyOne())
                builder.add(this.getHostName(), this.awsKeyTwo())
                builder.add(this.getHostName(), this.awsKeyOne())
                builder.add(this.getHostName(), this.awsKeyTwo())
                builder.add(this.getHostName(), this.awsKeyThree())
            }

            return builder.build()
        }

        public fun getSecureClient(): OkHttpClient {
            // getInstance sits outside the try, so a platform without TLSv1.2 makes
            // getSecureClient throw NoSuchAlgorithmException rather than reach the catch.
            val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
            try {
                val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
                val caInput: InputStream = AppContextProvider.context.resources.openRawResource(R.raw.digicert)
                val ca: Certificate = caInput.use { cf.generateCertificate(it) }

                // Create a KeyStore containing our trusted CAs
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
                keyStore.load(null, null)
                keyStore.setCertificateEntry("ca", ca)

                // Create a TrustManager that trusts the CAs in our KeyStore
                val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
                tmf.init(keyStore)

                // Create an SSLContext that uses our TrustManager
                sslContext.init(null, tmf.trustManagers, null)

            } catch (e: Exception) {
                // A failure reading the certificate or preparing the KeyStore or
                // TrustManagerFactory only prints the stack trace, and a client is still returned.
                e.printStackTrace()
            }

            // Each call builds a fresh OkHttpClient with its own pinner and interceptors. When
            // pinning is enabled, it also calls the native functions again.
            return buildHttpClient()

        }


}
