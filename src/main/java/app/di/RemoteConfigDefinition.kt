package app.di

import d1.i.c.c0.j as FirebaseRemoteConfig
import d1.i.c.g as FirebaseApp
import m2.b.b.m.a_2 as Scope

/**
 * 远程配置定义
 */
internal object RemoteConfigDefinition : Function2<Scope, m2.b.b.j.a_2, FirebaseRemoteConfig> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): FirebaseRemoteConfig {

        val firebaseApp: FirebaseApp = FirebaseApp.c()
        firebaseApp.a()
        // Looked up on the default FirebaseApp, keyed by the name "firebase".
        val remoteConfig =  firebaseApp.d.a(d1.i.c.c0.m::class.java).b("firebase")
        return remoteConfig
    }
}
