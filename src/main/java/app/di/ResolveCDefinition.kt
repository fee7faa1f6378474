package app.di

import app.common.model.ApiService
import m2.b.b.m.a_2

internal object ResolveCDefinition : (a_2, m2.b.b.j.a_2) -> ApiService {
    /**
     * ApiService comes from calling b with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): ApiService =
        ServiceLocator.Analytics.resolve(scope).b(ApiService::class.java)
}
