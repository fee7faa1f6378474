package app.di

import app.network.api.OrderApi
import m2.b.b.m.a_2

internal object ResolveEDefinition : (a_2, m2.b.b.j.a_2) -> OrderApi {
    /**
     * OrderApi comes from calling b with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): OrderApi =
        ServiceLocator.Analytics.resolve(scope).b(OrderApi::class.java)
}
