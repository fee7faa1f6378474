package app.di

import app.network.api.ProductApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveDDefinition : (Scope, ParametersHolder) -> ProductApi {
    /**
     * ProductApi comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ProductApi =
        ServiceLocator.Analytics.resolve(scope).create(ProductApi::class.java)
}
