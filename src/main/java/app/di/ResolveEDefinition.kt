package app.di

import app.network.api.OrderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveEDefinition : (Scope, ParametersHolder) -> OrderApi {
    /**
     * OrderApi comes from calling create with its class on ServiceLocator.Analytics.resolve(scope).
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): OrderApi =
        ServiceLocator.Analytics.resolve(scope).create(OrderApi::class.java)
}
