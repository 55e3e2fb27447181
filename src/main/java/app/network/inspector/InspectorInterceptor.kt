/*
 * Builds an OkHttp interceptor through a Builder whose setters only return the builder itself, so
 * the settings they take have no effect on the interceptor that is built.
 */
package app.network.inspector

import okhttp3.Interceptor
import android.content.Context
import okhttp3.Response

// Pass-through interceptor: the request proceeds unchanged
class InspectorInterceptor private constructor(builder: Builder) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    class Builder(private val context: Context)  {

        fun setEnabled(enable: Boolean): Builder {
            return this
        }

        fun build() = InspectorInterceptor(this)

        fun setCollector(collector: RetentionConfig): Builder {
            return this
        }
    }
}
