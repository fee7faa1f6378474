package app.di

import app.report.viewmodel.ReportsViewModel
import m2.b.b.m.a_2 as Scope

internal object PresenterDefinition : Function2<Scope, m2.b.b.j.a_2, ReportsViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): ReportsViewModel {
        // Both arguments are resolved from the scope by their parameter types.
        return ReportsViewModel(p1.get(), p1.get())
    }
}
