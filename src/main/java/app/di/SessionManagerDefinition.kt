/*
 * Creates a FirebaseManager for Koin, resolving each of its six constructor arguments by type from
 * the given scope.
 */
package app.di

import app.repository.FirebaseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionManagerDefinition : Function2<Scope, ParametersHolder, FirebaseManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseManager {
        return FirebaseManager(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
