package api.response

import kotlinx.coroutines.flow.FlowCollector

/** Handles [httpResponse] into a new NetworkResponse, as NetworkResponse.handle does, and emits it. */
suspend fun <T> FlowCollector<NetworkResponse<T>>.handle(httpResponse: retrofit2.Response<out T?>, converter: ConverterWrapper?) {
    emit(NetworkResponse<T>().apply { handle(httpResponse, converter) })
}
