/*
 * Bundles the account DAO, OrderApi service, error converter and Android Context into one holder
 * with no behavior.
 */
package app.repository

import android.content.Context
import app.account.dao.AccountDao
import app.network.api.OrderApi
import api.response.ConverterWrapper

class WebServiceRepository(
        val dao: AccountDao,
        val webService: OrderApi,
        val errorConverter: ConverterWrapper,
        val context: Context
)
