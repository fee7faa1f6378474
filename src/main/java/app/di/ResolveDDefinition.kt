package app.di

import app.network.api.ProductApi
import m2.b.b.m.a_2

internal object ResolveDDefinition : (a_2, m2.b.b.j.a_2) -> ProductApi {
    /**
     * ProductApi comes from calling b with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): ProductApi =
        ServiceLocator.Analytics.resolve(scope).b(ProductApi::class.java)
}
