/*
 * Bundles the account dao, product API, error converter and Android Context in one holder.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.network.api.ProductApi

class RemoteDataSources(
    val dao: AccountDao,
    val webService: ProductApi,
    val errorConverter: ConverterWrapper,
    val context: Context,
)
