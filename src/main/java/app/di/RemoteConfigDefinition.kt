/*
 * Supplies Koin with the default FirebaseApp's FirebaseRemoteConfig, ignoring scope and
 * parameters.
 */
package app.di

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 远程配置定义
 */
internal object RemoteConfigDefinition : Function2<Scope, ParametersHolder, FirebaseRemoteConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseRemoteConfig {

        // getInstance throws IllegalStateException when the default app is not yet initialized, so
        // Firebase must be set up before this is resolved.
        val firebaseApp: FirebaseApp = FirebaseApp.getInstance()
        // Looked up on the default FirebaseApp.
        val remoteConfig =  FirebaseRemoteConfig.getInstance(firebaseApp)
        return remoteConfig
    }
}
