/*
 * Wraps a Retrofit converter that parses error bodies into BaseResponse.
 */
package api.response

import app.common.model.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Converter

class ConverterWrapper(val converter: Converter<ResponseBody, BaseResponse>)
