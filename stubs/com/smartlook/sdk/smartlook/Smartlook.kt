// Stand-in for the Smartlook session-recording SDK (com.smartlook.sdk.smartlook), because no registry serves
// it; only the members the app calls. It records nothing and sends nothing.
@file:Suppress("UNUSED_PARAMETER")

package com.smartlook.sdk.smartlook

import com.smartlook.sdk.smartlook.analytics.identify.UserProperties

object Smartlook {
    @JvmStatic fun setupAndStartRecording(apiKey: String) {}

    @JvmStatic fun registerBlacklistedClasses(classes: List<Class<*>>) {}

    @JvmStatic fun stopRecording() {}

    @JvmStatic fun setUserProperties(properties: UserProperties) {}

    @JvmStatic fun trackCustomEvent(name: String, key: String, value: String) {}
}
