/*
 * Builds a new BillingManager for Koin, resolving each of its three constructor arguments by type
 * from the given scope.
 */
package app.di

import app.billing.BillingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigProviderDefinition : Function2<Scope, ParametersHolder, BillingManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BillingManager {
        return BillingManager(p1.get(), p1.get(), p1.get())
    }
}
