package app.di

import app.customer.order.AddOrderViewModel
import m2.b.b.m.a_2 as Scope

internal object InteractorDefinition : Function2<Scope, m2.b.b.j.a_2, AddOrderViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): AddOrderViewModel {
        // The three arguments are resolved from the scope in constructor order.
        return AddOrderViewModel(p1.get(), p1.get(), p1.get())
    }
}
