package app.di

import app.coupon.ui.EditCouponViewModel
import m2.b.b.m.a_2 as Scope

internal object UseCaseDefinition : Function2<Scope, m2.b.b.j.a_2, EditCouponViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): EditCouponViewModel {
        // The single argument is resolved from the scope by its parameter type.
        return EditCouponViewModel(p1.get())
    }
}
