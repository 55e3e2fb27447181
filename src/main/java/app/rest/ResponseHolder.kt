/*
 * Wraps exactly one non-null ApiResponse so it travels as one object.
 */
package app.rest

class ResponseHolder(val response: ApiResponse)
