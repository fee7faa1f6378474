/*
 * Creates a ReportsViewModel for Koin, resolving its two constructor arguments by type from the
 * given scope; parameters are unused.
 */
package app.di

import app.report.viewmodel.ReportsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresenterDefinition : Function2<Scope, ParametersHolder, ReportsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportsViewModel {
        return ReportsViewModel(p1.get(), p1.get())
    }
}
