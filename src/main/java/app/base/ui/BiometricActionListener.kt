/*
 * Contract for starting authentication and reporting biometric support and enrollment.
 */
package app.base.ui

interface BiometricActionListener {
    fun startAuthentication()

    fun isSupported(): Boolean

    fun isEnrolled(): Boolean
}
