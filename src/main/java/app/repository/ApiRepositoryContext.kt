/*
 * Groups the account DAO, API service, error converter and Android context into one read-only
 * holder of request dependencies.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.common.model.ApiService

class ApiRepositoryContext(
    val dao: AccountDao,
    val webService: ApiService,
    val errorConverter: ConverterWrapper,
    val context: Context,
)
