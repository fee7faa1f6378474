package app.di

import app.network.api.WebHookApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveFDefinition : (Scope, ParametersHolder) -> WebHookApi {
    /**
     * WebHookApi comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): WebHookApi =
        ServiceLocator.Analytics.resolve(scope).create(WebHookApi::class.java)
}
