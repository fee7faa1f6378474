package app.di

import d1.i.c.c0.j as FirebaseRemoteConfig
import d1.i.c.g as FirebaseApp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 远程配置定义
 */
internal object RemoteConfigDefinition : Function2<Scope, ParametersHolder, FirebaseRemoteConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseRemoteConfig {

        val firebaseApp: FirebaseApp = FirebaseApp.c()
        firebaseApp.a()
        // Looked up on the default FirebaseApp, keyed by the name "firebase".
        val remoteConfig =  firebaseApp.d.a(d1.i.c.c0.m::class.java).b("firebase")
        return remoteConfig
    }
}
