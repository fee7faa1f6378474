package app.di

import app.billing.BillingManager
import m2.b.b.m.a_2 as Scope

internal object ConfigProviderDefinition : Function2<Scope, m2.b.b.j.a_2, BillingManager> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): BillingManager {
        // The three arguments are resolved in constructor order, each by its type.
        return BillingManager(p1.get(), p1.get(), p1.get())
    }
}
