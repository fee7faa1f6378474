package app.di

import app.profile.ProfileViewModel
import m2.b.b.m.a_2 as Scope

internal object RemoteSourceDefinition : Function2<Scope, m2.b.b.j.a_2, ProfileViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): ProfileViewModel {
        // The three arguments are resolved from the scope in constructor order.
        return ProfileViewModel(p1.get(), p1.get(), p1.get())
    }
}
