/*
 * Pairs a request with an optional response that defaults to null.
 */
package app.rest

class RequestResponse(val request: Request, val response: ApiResponse? = null)
