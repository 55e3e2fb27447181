/*
 * Sends the request held by a RealCall over an HttpURLConnection and builds an HttpResponse from
 * the URL, body, headers, status and reason phrase it gets back. execute first writes defaults
 * back into the RequestConfig. It then sets up the connection, sends any body, and reads the
 * status code, the body and the headers in that order. The interceptors list is kept on the
 * client, but execute never reads it; RealCall decides whether to call execute directly or to
 * start with its first interceptor.
 */
package com.iap.android.container.resource.call

import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.iap.android.container.resource.helpers.FileUtil
import com.iap.android.container.resource.http.model.HttpResponse
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

class HttpClient(val useCaches: Boolean) {
    /**
     * Execute does not read this list; running the interceptors is RealCall's job.
     */
    val interceptors: MutableList<Interceptor> = ArrayList()

    @Throws(Exception::class)
    fun execute(realCall: RealCall): HttpResponse {
        val request = realCall.request
        if (TextUtils.isEmpty(request.url)) {
            throw HttpException("request.url is empty!")
        }
        val url = URL(request.url)
        // The connection is wrapped for Firebase Performance monitoring before the cast. A URL
        // whose connection is not an HttpURLConnection fails the cast with ClassCastException.
        val openConnection = FirebasePerfUrlConnection.instrument(url.openConnection())
        val httpURLConnection = openConnection as HttpURLConnection
        httpURLConnection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        // if timeoutMilliseconds <= 0 using the default timeout 5 seconds.
        if (request.timeoutMilliseconds <= 0) {
            // The default is stored back into the request, so 0 or -100 becomes 5000 and the same
            // RequestConfig keeps 5000 afterwards.
            request.timeoutMilliseconds = 5 * 1000
        }
        // The same limit applies separately to connecting and to each read, so a slow response can
        // take longer than 5 s in total.
        httpURLConnection.connectTimeout = request.timeoutMilliseconds
        httpURLConnection.readTimeout = request.timeoutMilliseconds
        httpURLConnection.useCaches = useCaches
        // defaultUseCaches is a URLConnection-wide default, so this also affects connections
        // opened later in the process.
        httpURLConnection.defaultUseCaches = useCaches
        httpURLConnection.doInput = true
        httpURLConnection.instanceFollowRedirects = !request.notFollowRedirects
        // if https
        if ("https" == url.protocol) {
            val ctx = SSLContext.getInstance("TLS")
            // Null arguments make the TLS context use the platform's default key managers, trust
            // managers and random source.
            ctx.init(null, null, null)
            (httpURLConnection as HttpsURLConnection).sslSocketFactory = ctx.socketFactory
        }
        // Headers
        request.headers?.let {
            it.forEach { (key, value) ->
                if (TextUtils.isEmpty(httpURLConnection.getRequestProperty(key))) {
                    httpURLConnection.addRequestProperty(key, value.toString())
                }
            }
        }
        // method
        if (null == request.method) {
            // A null method becomes GET and is also written back into the request.
            request.method = "GET"
        }
        httpURLConnection.requestMethod = request.method

        // request body
        request.data?.let {
            val charset = Charset.forName("UTF-8")
            // The body is sent as UTF-8 bytes. The fixed length must be the byte count rather than
            // the character count: "é" is 1 character but 2 bytes.
            val datas = it.toByteArray(charset)
            datas?.let {
                httpURLConnection.setFixedLengthStreamingMode(datas.size)
                httpURLConnection.doOutput = true
                // Content-Type falls back to form encoding only if the headers copied above did
                // not set one, so the header loop has to run before this check.
                if (TextUtils.isEmpty(httpURLConnection.getRequestProperty("Content-Type"))) {
                    httpURLConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                }
                // Method, headers and streaming mode must all be set before connect, because the
                // connection rejects property changes once it is connected.
                httpURLConnection.connect()
                val outputStream = DataOutputStream(httpURLConnection.outputStream)
                outputStream.write(datas)
                outputStream.close()
            }
        }
        var statusCode: Int
        try {
            statusCode = httpURLConnection.responseCode
        } catch (e: IOException) {
            // Status is read a second time after an IOException. If the second read throws too,
            // the exception leaves execute.
            statusCode = httpURLConnection.responseCode
        }
        // -1 means the response could not be parsed as valid HTTP.
        if (statusCode == -1) {
            throw HttpException("Could not retrieve response code from HttpUrlConnection.")
        }

        // For status 400 and above, HttpURLConnection's getInputStream throws, so those responses
        // reach the caller as an IOException instead of an HttpResponse.
        val inputStream = httpURLConnection.inputStream
        val data = FileUtil.readBytes(inputStream,true)

        val responseHeaders: MutableMap<String, String> = HashMap()
        val headerFields = httpURLConnection.headerFields
        for (key in headerFields.keys) {
            // The status line appears under a null key and is skipped.
            if (TextUtils.isEmpty(key)) continue
            val value = headerFields[key]
            if (value.isNullOrEmpty()) {
                continue
            }
            val sb = StringBuilder()
            // Multiple values are joined with "; ", so two Set-Cookie values "a=1" and "b=2"
            // become "a=1; b=2".
            for (v in value) {
                if (sb.isNotEmpty()) {
                    sb.append("; ")
                }
                sb.append(v)
            }
            responseHeaders[key] = sb.toString()
        }
        // A 200 with an empty message gets "OK". For any other status the raw message is kept and
        // may be null.
        val reasonPhrase = if (statusCode == HttpURLConnection.HTTP_OK) {
            if (TextUtils.isEmpty(httpURLConnection.responseMessage)) "OK" else httpURLConnection.responseMessage
        } else {
            httpURLConnection.responseMessage
        }
        // Once the response has been read, this URL is the final one after any followed redirects.
        val responseUrl = httpURLConnection.url.toString()
        return HttpResponse(
            responseUrl,
            data,
            responseHeaders,
            statusCode,
            reasonPhrase
        )
    }

}
