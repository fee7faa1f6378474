/*
 * Creates a ReviewViewModel for Koin, resolving its single constructor argument by type from the
 * given scope.
 */
package app.di

import app.review.edit.ReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsageTrackerDefinition : Function2<Scope, ParametersHolder, ReviewViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewViewModel {
        return ReviewViewModel(p1.get())
    }
}
