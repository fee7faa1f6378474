package app.di

import app.customer.ui.CustomerViewModel
import app.repository.DataSources
import m2.b.b.m.a_2

internal object ViewModelDefinition2 : (a_2, m2.b.b.j.a_2) -> CustomerViewModel {
    /**
     * CustomerViewModel receives DataSources, its only dependency here.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): CustomerViewModel =
        CustomerViewModel(scope.a<DataSources>(DataSources::class, null, null))
}
