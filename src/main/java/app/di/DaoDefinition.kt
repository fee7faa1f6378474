/*
 * Exposes the AccountDao by taking it from the FentadexDatabase under the qualifier MainDatabase.
 */
package app.di

import app.account.dao.AccountDao
import com.fentadex.woocommerceapp.persistence.FentadexDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DaoDefinition : (Scope, ParametersHolder) -> AccountDao {
    /**
     * The qualifier must match the database's registration, or this lookup fails.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountDao =
        scope.get<FentadexDatabase>(named("MainDatabase")).accountDao()
}
