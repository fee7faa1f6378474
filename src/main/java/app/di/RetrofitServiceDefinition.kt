package app.di

import api.response.ConverterWrapper
import app.common.model.BaseResponse
import java.lang.annotation.Annotation
import m2.b.b.m.a_2 as Scope

internal object RetrofitServiceDefinition : Function2<Scope, m2.b.b.j.a_2, ConverterWrapper> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): ConverterWrapper {
        // The Retrofit comes from ServiceLocator keyed by Analytics; BaseResponse is requested
        // with zero annotations.
        val converter = ServiceLocator.getMainRetrofit(ServiceLocator.Analytics, p1).e(
          BaseResponse::class.java,
          arrayOfNulls<Annotation>(0)
        )
        return ConverterWrapper(converter)
    }
}
