package app.di

import app.ui.intro.IntroViewModel
import m2.b.b.m.a_2 as Scope

internal object LocalSourceDefinition : Function2<Scope, m2.b.b.j.a_2, IntroViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): IntroViewModel {
        // Both arguments are resolved from the scope by their parameter types.
        return IntroViewModel(p1.get(), p1.get())
    }
}
