// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, because no registry serves the library;
// only the members the app calls.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(internal val fetchTimeoutInSeconds: Long) {

    class Builder {
        private var fetchTimeoutInSeconds = 60L

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply {
            require(duration >= 0) { "Fetch connection timeout has to be a non-negative number. $duration is an invalid argument" }
            fetchTimeoutInSeconds = duration
        }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds)
    }
}
