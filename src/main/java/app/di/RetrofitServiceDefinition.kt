/*
 * Wraps Retrofit's BaseResponse body converter in a ConverterWrapper for Koin.
 */
package app.di

import api.response.ConverterWrapper
import app.common.model.BaseResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetrofitServiceDefinition : Function2<Scope, ParametersHolder, ConverterWrapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConverterWrapper {
        // Retrofit picks the converter from its registered factories; the empty annotation array
        // means none qualify the BaseResponse type.
        val converter = ServiceLocator.getMainRetrofit(ServiceLocator.Analytics, p1).responseBodyConverter<BaseResponse>(
          BaseResponse::class.java,
          arrayOfNulls<Annotation>(0)
        )
        return ConverterWrapper(converter)
    }
}
