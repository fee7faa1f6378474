/*
 * Groups the account DAO, review web service, error converter and context that
 * UpdateReviewCoroutine reads for its request.
 */
package app.repository

import android.content.Context
import api.response.ConverterWrapper
import app.account.dao.AccountDao
import app.network.api.ReviewApi

class RepositoryDependencies(val dao: AccountDao,
                             val webService: ReviewApi,
                             val errorConverter: ConverterWrapper,
                             val context: Context)
