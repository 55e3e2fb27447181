/*
 * Wraps one msisdn; with no annotation, Gson uses that property name as the key.
 */
package app.request

data class CheckNumberRequest(val msisdn: String) {
}
