package app.di

import app.common.model.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object ResolveCDefinition : (a_2, ParametersHolder) -> ApiService {
    /**
     * ApiService comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): ApiService =
        ServiceLocator.Analytics.resolve(scope).create(ApiService::class.java)
}
