/*
 * Creates an IntroViewModel for Koin, resolving its two constructor arguments by type from the
 * given scope.
 */
package app.di

import app.ui.intro.IntroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSourceDefinition : Function2<Scope, ParametersHolder, IntroViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntroViewModel {
        return IntroViewModel(p1.get(), p1.get())
    }
}
