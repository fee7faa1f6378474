package com.fentadex.woocommerceapp.ui.profile

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.repository.state.State
import app.util.handleResponse
import app.util.openUrl
import app.util.toast
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.profile.Profile
import com.fentadex.woocommerceapp.model.profile.Theme
import com.fentadex.woocommerceapp.ui.common.ImageViewerActivity
import com.squareup.picasso.Picasso

/** Shows the shop's system status; a failure offers a retry. */
class ProfileResponseObserver(private val activity: ProfileActivity) : Observer<NetworkResponse<Profile>> {
    override fun onChanged(response: NetworkResponse<Profile>) {
        activity.handleResponse(response, onSuccess = activity::bindProfile, onRetry = activity::loadProfile)
    }
}

/** An uploaded photo: shown in the edit sheet and stored as the profile's photo; a failure is said. */
class ProfileImageObserver(private val activity: ProfileActivity) : Observer<State<Uri>> {
    override fun onChanged(state: State<Uri>) {
        when (state) {
            is State.Success -> {
                activity.ivProfile?.let { Picasso.get().load(state.data).fit().centerCrop().into(it) }
                activity.profileViewModel.updateProfileImageUri(state.data.toString())
            }
            is State.Failure -> {
                activity.btnProfile?.revertAnimation()
                activity.toast(state.message)
            }
        }
    }
}

/** Opens the sheet that edits the profile's name, email and photo. */
class ProfileActivityClickListener(private val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.showEditProfile()
}

/** Shows the profile photo full screen. */
class TopImageClickListener(private val activity: ProfileActivity, private val account: Account) : View.OnClickListener {
    override fun onClick(v: View?) = ImageViewerActivity.start(activity, account.profile)
}

/** Opens the shop theme author's site. */
class ThemeAuthorClickListener(private val theme: Theme, private val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        theme.authorUrl?.takeIf { it.isNotBlank() }?.let { openUrl(activity, it) }
    }
}
