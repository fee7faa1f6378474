/*
 * Groups an account DAO, a context, a web service and an error converter into one immutable
 * holder.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.common.model.ApiService

class RepositoryDependencies3(
    val dao: AccountDao,
    val context: Context,
    val webService: ApiService,
    val errorConverter: ConverterWrapper
)
