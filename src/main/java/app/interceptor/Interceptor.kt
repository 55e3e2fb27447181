/*
 * One step of a request chain: it takes a Chain and returns a response.
 */
package app.interceptor

import app.rest.ResponseHolder

interface Interceptor {
    fun intercept(chain: Chain): ResponseHolder
}
