/*
 * Creates a ProfileViewModel for Koin, with each of its three constructor arguments resolved by
 * type from the scope.
 */
package app.di

import app.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteSourceDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(p1.get(), p1.get(), p1.get())
    }
}
