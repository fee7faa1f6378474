/*
 * Creates a ReportsRepository for Koin, resolving each of its four constructor arguments by type
 * from the given scope.
 */
package app.di

import app.repository.ReportsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionRepositoryDefinition : Function2<Scope, ParametersHolder, ReportsRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportsRepository {
        return ReportsRepository(p1.get(), p1.get(), p1.get(), p1.get())
    }
}
