package app.di

import app.repository.FirebaseManager
import m2.b.b.m.a_2 as Scope

internal object SessionManagerDefinition : Function2<Scope, m2.b.b.j.a_2, FirebaseManager> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): FirebaseManager {
        // The six arguments are resolved from the scope in constructor order.
        return FirebaseManager(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
