package app.di

import app.base.ui.BiometricAuthHelper
import m2.b.b.m.a_2 as Scope

internal object DefaultStoreDefinition : Function2<Scope, m2.b.b.j.a_2, BiometricAuthHelper> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): BiometricAuthHelper {
        // Takes no dependencies, so nothing is read from the scope.
        return BiometricAuthHelper()
    }
}
