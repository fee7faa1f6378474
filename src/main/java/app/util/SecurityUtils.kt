package app.util

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts what the app keeps at rest (an account's consumer key and secret, ids and webhook secret) with AES-GCM,
 * under a key made once per installation and kept in the app's private preferences.
 */
object SecurityUtils {
    private const val PREFS = "security"
    private const val KEY = "key"
    private const val IV_SIZE = 12

    private fun key(context: Context): SecretKeySpec {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY, null)
        val bytes = if (stored != null) Base64.decode(stored, Base64.NO_WRAP) else ByteArray(32).also {
            SecureRandom().nextBytes(it)
            prefs.edit().putString(KEY, Base64.encodeToString(it, Base64.NO_WRAP)).commit()
        }
        return SecretKeySpec(bytes, "AES")
    }

    /** Base64 of IV and cipher text. */
    @JvmStatic
    fun encrypt(value: String, context: Context): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(context), GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** The plain text of [encrypt]'s output; "" for null or for text this installation did not encrypt. */
    @JvmStatic
    fun decrypt(value: String?, context: Context): String {
        if (value == null) return ""
        return try {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key(context), GCMParameterSpec(128, bytes, 0, IV_SIZE))
            String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}
