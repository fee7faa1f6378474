/*
 * Holds the account store, web service, error converter and context that category requests read.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.common.model.ApiService

class CategoryRepository(
    val dao: AccountDao,
    val webService: ApiService,
    val errorConverter: ConverterWrapper,
    val context: Context
) {
}
