package app.di

import app.network.api.ProductApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as a_2

internal object ResolveDDefinition : (a_2, ParametersHolder) -> ProductApi {
    /**
     * ProductApi comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: a_2, holder: ParametersHolder): ProductApi =
        ServiceLocator.Analytics.resolve(scope).create(ProductApi::class.java)
}
