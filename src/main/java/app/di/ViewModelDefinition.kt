package app.di

import app.settings.coroutine.NotificationSettingsViewModel
import m2.b.b.m.a_2 as Scope

internal object ViewModelDefinition : Function2<Scope, m2.b.b.j.a_2, NotificationSettingsViewModel> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): NotificationSettingsViewModel {
        // The five arguments are resolved from the scope in constructor order, each by type.
        return NotificationSettingsViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
