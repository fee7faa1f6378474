/*
 * Builds random strings of digits and ASCII letters, each character drawn by SecureRandom. The
 * default length is 32, and a zero or negative length gives an empty string.
 */
package app.di.ui

import java.security.SecureRandom

object RandomStrings {
    private val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
    fun randomString(length: Int = 32): String {
        return SecureRandom().run { (0 until length).joinToString(separator = "") { ALPHABET[nextInt(ALPHABET.size)].toString() } }
    }
}
