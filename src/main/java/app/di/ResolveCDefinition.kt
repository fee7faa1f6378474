package app.di

import app.common.model.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveCDefinition : (Scope, ParametersHolder) -> ApiService {
    /**
     * ApiService comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ApiService =
        ServiceLocator.Analytics.resolve(scope).create(ApiService::class.java)
}
