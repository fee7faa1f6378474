package app.account

/**
 * The decrypted consumer key and secret that the API calls take.
 */
data class ConsumerData(
    val key: String,
    val secret: String
)
