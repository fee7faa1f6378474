package app.di

import app.account.dao.AccountDao
import com.fentadex.woocommerceapp.persistence.FentadexDatabase
import m2.b.b.m.a_2

internal object DaoDefinition : (a_2, m2.b.b.j.a_2) -> AccountDao {
    /**
     * This is the only lookup here that passes "MainDatabase" instead of null.
     */
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): AccountDao =
        scope.a<FentadexDatabase>(FentadexDatabase::class, j2.n.a_2.k0("MainDatabase"), null).accountDao()
}
