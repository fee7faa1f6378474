/*
 * Creates a NotificationSettingsViewModel for Koin, resolving each of its five constructor
 * arguments by type from the given scope; parameters are ignored.
 */
package app.di

import app.settings.coroutine.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelDefinition : Function2<Scope, ParametersHolder, NotificationSettingsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
