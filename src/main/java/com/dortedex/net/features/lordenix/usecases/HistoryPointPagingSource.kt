/*
 * Loads point-history pages keyed by a date string, 20 items per request. Each load calls the
 * repository with the token, version name and key, which is null on the first page. It decrypts
 * the body's data with `Utils`, parses it into `PointHistoryResponse` and maps it to history
 * items. Any exception becomes `LoadResult.Error`.
 */
package com.dortedex.net.features.lordenix.usecases

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.helper.Utils
import app.history.model.HistoryModel as PointHistoryItem
import app.history.model.PointHistoryResponse
import java.io.IOException

class HistoryPointPagingSource (
    private val repository: ProfileSectionRepository,
    private val token: String,
    private val versionName:String
): PagingSource<String, PointHistoryItem>() {

    companion object {
        private const val QTY = 20
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PointHistoryItem> {
        return try {
            val key = params.key
            val response = repository.getPointHistory(token, versionName, key, QTY)
            // A missing body or data field sends an empty string on to `decryptText`; a null
            // decryption or parse result leaves an empty list.
            val responseBody =  response.body()?.data ?: ""
            val decryptedData = Utils.decryptText(responseBody)
            val list = Utils.fromJsonClass(decryptedData ?: "", PointHistoryResponse::class.java)?.mapToPointHistoryModel()?.historyPoints ?: emptyList()
            // With `prevKey` null, paging only moves forward; an empty list gives a null
            // `nextKey`, which ends loading.
            LoadResult.Page(
                data = list,
                prevKey = null,
                // the next page is requested by the date of the loaded item
                nextKey = list.firstOrNull()?.date
            )
        } catch (ioe: IOException) {
            // An `IOException` gets the same result as any other exception.
            LoadResult.Error(ioe)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, PointHistoryItem>): String? {
        // A refresh restarts from the date of the first item on the page nearest the anchor; with
        // no anchor, the key is null and loading starts from the first page.
        return  state.anchorPosition?.let { index ->
            state.closestPageToPosition(index)?.data?.firstOrNull()?.date
        }
    }

}
