// Stand-in for the marketing SDK core's network result (not served): success with its data, or failure.
package sdk

sealed class NetworkResult

class NetworkSuccess(val data: Any) : NetworkResult()

class NetworkFailure(val errorCode: Int = -1) : NetworkResult()
