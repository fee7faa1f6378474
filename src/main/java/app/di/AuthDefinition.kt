package app.di

import com.google.firebase.auth.FirebaseAuth
import m2.b.b.m.a_2 as Scope

/**
 * 授权定义
 */
internal object AuthDefinition : Function2<Scope, m2.b.b.j.a_2, FirebaseAuth> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): FirebaseAuth {
        // Returns the FirebaseAuth for the default app; neither parameter is used.
        return FirebaseAuth.getInstance()
    }
}
