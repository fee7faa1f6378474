/*
 * Creates an EditCouponViewModel for Koin, resolving its single constructor argument by type from
 * the given scope.
 */
package app.di

import app.coupon.ui.EditCouponViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseDefinition : Function2<Scope, ParametersHolder, EditCouponViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EditCouponViewModel {
        return EditCouponViewModel(p1.get())
    }
}
