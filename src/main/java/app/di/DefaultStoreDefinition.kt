/*
 * Koin definition that creates a fresh BiometricAuthHelper with no dependencies, ignoring the
 * scope and any parameters.
 */
package app.di

import app.base.ui.BiometricAuthHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultStoreDefinition : Function2<Scope, ParametersHolder, BiometricAuthHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BiometricAuthHelper {
        return BiometricAuthHelper()
    }
}
