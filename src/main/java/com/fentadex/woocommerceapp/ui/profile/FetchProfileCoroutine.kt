package com.fentadex.woocommerceapp.ui.profile

import app.profile.ProfileViewModel
import app.repository.FetchProfileInfoJob
import app.util.runRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the shop's system status (GET system_status) and publishes it as the view model's profile.
 * [completion] is the continuation slot of the decompiled call, always null.
 */
class FetchProfileCoroutine(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._profile.postValue(runRequest(FetchProfileInfoJob(viewModel.repository)))
    }
}
