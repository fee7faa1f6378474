package app.di

import app.network.api.WebHookApi
import m2.b.b.m.a_2

internal object ResolveFDefinition : (a_2, m2.b.b.j.a_2) -> WebHookApi {
    /**
     * WebHookApi comes from calling b with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): WebHookApi =
        ServiceLocator.Analytics.resolve(scope).b(WebHookApi::class.java)
}
