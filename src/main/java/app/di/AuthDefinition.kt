/*
 * A Koin definition function that ignores its scope and parameters and returns the default
 * FirebaseAuth instance.
 */
package app.di

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 授权定义
 */
internal object AuthDefinition : Function2<Scope, ParametersHolder, FirebaseAuth> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }
}
