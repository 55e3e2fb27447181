/*
 * Represents a request's state: Success holds data and a code, three failure cases hold an
 * ErrorModel, and Loading holds nothing.
 */
package app.core

import app.model2.ErrorModel

sealed class Result2<out T> {
    data class Success<out T>(val data: T,val code:Int) : Result2<T>()
    data class Error(val error: ErrorModel) : Result2<Nothing>()
    data class UnAuthorized(val error: ErrorModel) : Result2<Nothing>()
    data class Maintenance(val error: ErrorModel) : Result2<Nothing>()
    object Loading : Result2<Nothing>()
}
