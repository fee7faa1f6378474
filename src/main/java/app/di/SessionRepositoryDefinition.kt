package app.di

import app.repository.ReportsRepository
import m2.b.b.m.a_2 as Scope

/**
 * Each get() resolves one constructor argument from the scope by its parameter type.
 */
internal object SessionRepositoryDefinition : Function2<Scope, m2.b.b.j.a_2, ReportsRepository> {
    override fun invoke(p1: Scope, p2: m2.b.b.j.a_2): ReportsRepository {
        return ReportsRepository(p1.get(), p1.get(), p1.get(), p1.get())
    }
}
