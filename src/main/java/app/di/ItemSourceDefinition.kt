package app.di

import app.base.ui.AccountViewModel
import m2.b.b.m.a_2 as Scope

internal object ItemSourceDefinition : Function2<Scope, m2.b.b.j.a_2, AccountViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): AccountViewModel {
        // Both arguments are resolved from the scope by their parameter types.
        return AccountViewModel(p1.get(), p1.get())
    }
}
