package callbacks

/** Outcome of a use case call: the parsed data, or the message to show. */
interface UseCaseCallback<T> {
    fun onSuccess(data: T)

    fun onError(message: String?)
}
