/*
 * Holds one user's profile, device, app-version and notification details as mutable properties.
 */
package com.fentadex.woocommerceapp.model.firebase

/**
 * Every property has a default (null, or true for notificationEnabled), so Kotlin also emits a
 * no-argument constructor.
 */
data class User(
    var name: String? = null,
    var email: String? = null,
    var address: String? = null,
    var imageProfile: String? = null,
    var uid: String? = null,
    var deviceModel: String? = null,
    var osVersion: String? = null,
    var createdDate: String? = null,
    var lastEntered: String? = null,
    var forceLogout: String? = null,
    var firstInstallAppVersion: String? = null,
    var latestInstallAppVersion: String? = null,
    var paidUser: String? = null,
    var firebaseNotificationToken: String? = null,
    var oneSignalNotificationToken: String? = null,
    var oneSignalPlayerId: String? = null,
    var deviceLanguage: String? = null,
    var webhookSecretKey: String? = null,
    var osType: String? = null,
    var notificationEnabled: Boolean = true
)
