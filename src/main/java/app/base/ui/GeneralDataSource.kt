package app.base.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import api.response.NetworkError
import api.response.NetworkResponse
import api.response.Response

/**
 * Paging source with 1-based integer page keys. Every load outcome is also posted to
 * networkResponse.
 */
class GeneralDataSource<T : Any>(
    private val networkResponse: MutableLiveData<NetworkResponse<List<T>>>,
    private val networkCall: suspend (currentKey: Int, loadSize: Int)->NetworkResponse<List<T>>
) : PagingSource<Int, T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return  try {
            // The first load has no key, so it starts at page 1.
            val currentKey = params.key ?: 1
            val result = networkCall(currentKey, params.loadSize)
            when(result.response) {
                is Response.Success -> {
                    networkResponse.postValue(result)
                    // An empty page ends paging because a null nextKey stops further loads.
                    // Example: a non-empty page 3 gives nextKey 4.
                    if (result.data!!.isNotEmpty())
                        LoadResult.Page(
                            data = result.data!!,
                            prevKey = null,
                            nextKey = currentKey + 1
                        )
                    else
                        LoadResult.Page(
                            data = emptyList(),
                            prevKey = null,
                            nextKey = null
                        )
                }
                else -> {
                    networkResponse.postValue(NetworkResponse(result.response))
                    LoadResult.Error(Exception(result.error?.message?: "Error"))
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions become a 400 NetworkError posted to networkResponse.
            networkResponse.postValue(NetworkResponse(NetworkError(400, e.message, "Server error", error = e)))
            LoadResult.Error(e)
        }
    }

    /** Refreshing starts over from the first page. */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
