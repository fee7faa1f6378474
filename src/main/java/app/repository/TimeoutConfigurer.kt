/*
 * Remote Config settings block that sets the fetch timeout to 300 seconds on the builder it
 * receives.
 */
package app.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object TimeoutConfigurer : Function1<FirebaseRemoteConfigSettings.Builder, kotlin.Unit>
{
    override fun invoke(receiver: FirebaseRemoteConfigSettings.Builder)
    {
        receiver.setFetchTimeoutInSeconds(300L)
    }
}
