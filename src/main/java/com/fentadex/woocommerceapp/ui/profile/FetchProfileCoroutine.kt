package com.fentadex.woocommerceapp.ui.profile

import app.profile.ProfileViewModel
import app.repository.FetchProfileInfoJob
import app.util.runRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the shop's system status (GET system_status) and publishes it as the view model's profile.
 */
class FetchProfileCoroutine(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._profile.postValue(runRequest(FetchProfileInfoJob(viewModel.repository)))
    }
}
