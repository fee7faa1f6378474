// Stand-in for Smartlook's rendering modes, because no registry serves the SDK; only the constants the app names.
package com.smartlook.sdk.smartlook.analytics.video.annotations

enum class RenderingMode { NO_RENDERING, NATIVE, WIREFRAME }

enum class RenderingModeOption { WIREFRAME, BLUEPRINT, ICON_BLUEPRINT }
