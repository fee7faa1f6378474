/*
 * Creates an AccountViewModel for Koin, resolving its two constructor arguments by type from the
 * given scope.
 */
package app.di

import app.base.ui.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemSourceDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountViewModel {
        return AccountViewModel(p1.get(), p1.get())
    }
}
