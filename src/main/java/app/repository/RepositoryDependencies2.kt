/*
 * Bundles the account DAO, the coupon API client, the error converter and the Android Context into
 * one holder.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.network.api.CouponApi

class RepositoryDependencies2(
    val dao: AccountDao,
    val webService: CouponApi,
    val errorConverter: ConverterWrapper,
    val context: Context
)
