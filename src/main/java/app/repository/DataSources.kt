/*
 * Holds the account DAO, customer API, error converter and Android context so that repository code
 * can read them together.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.network.api.CustomerApi

class DataSources(
    val dao: AccountDao,
    val webService: CustomerApi,
    val errorConverter: ConverterWrapper,
    val context: Context
)
