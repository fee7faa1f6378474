/*
 * Creates a TagViewModel for Koin, resolving its single constructor argument by type from the
 * scope.
 */
package app.di

import app.tag.ui.TagViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapperDefinition : Function2<Scope, ParametersHolder, TagViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TagViewModel {
        return TagViewModel(p1.get())
    }
}
