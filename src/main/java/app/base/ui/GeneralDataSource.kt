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
            // The key counts the items loaded before this page; the first load has none. Paging's first
            // load is larger than the later ones, so the page number is worked out from it.
            val loaded = params.key ?: 0
            val result = networkCall(loaded / params.loadSize + 1, params.loadSize)
            when(result.response) {
                is Response.Success -> {
                    // Only the first page reaches the observers when it is empty.
                    if (loaded == 0 || result.data!!.isNotEmpty()) networkResponse.postValue(result)
                    // A short page is the last one: a null nextKey stops further loads.
                    if (result.data!!.size >= params.loadSize)
                        LoadResult.Page(
                            data = result.data!!,
                            prevKey = null,
                            nextKey = loaded + params.loadSize
                        )
                    else
                        LoadResult.Page(
                            data = result.data!!,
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
