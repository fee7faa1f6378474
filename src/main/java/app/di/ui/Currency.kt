/*
 * Maps currencies to a code string and a display symbol, each with an optional HTML entity and a
 * hasSubunit flag. Entries that omit the last two arguments get an empty entity and hasSubunit
 * true.
 */
package app.di.ui

enum class Currency(
        val code: String,
        val symbol: String,
        val htmlEntity: String = "",
        val hasSubunit: Boolean = true
) {
    ALBANIA("ALL", "L"),
    ALGERIA("DZD", "د.ج"),
    /**
     * Every entry whose symbol is a bare $ passes the &#36 entity and hasSubunit false, and these
     * are the only entries with false.
     */
    ARGENTINA("ARS", "$", "&#36", false),
    ARMENIA("AMD", "֏"),
    AUSTRALIA("AUD", "$", "&#36", false),
    EU("EUR", "€", "&#128", hasSubunit = true),
    AZERBAIJAN("AZN", "₼"),
    BELARUS("BYN", "Br"),
    BRAZIL("BRL", "R$"),
    CANADA("CAD", "$", "&#36", false),
    CHILE("CLP", "$", "&#36", false),
    CHINA("CNY", "¥", "&#165"),
    CROATIA("HRK", "kn"),
    COSTA_RICA("CRC", "₡"),
    CUBA("CUP", "$", "&#36", false),
    CZECH_REPUBLIC("CZK", "Kč"),
    DENMARK("DKK", "kr"),
    GEORGIA("GEL", "₾"),
    HONG_KONG("HKD", "$", "&#36", false),
    HUNGARY("HUF", "Ft"),
    ICELAND("ISK", "kr"),
    INDIA("INR", "₹", "&#x20B9", hasSubunit = true),
    INDONESIA("IDR", "Rp"),
    /**
     * The code string holds two codes joined by a pipe, so comparing the whole string with either
     * code alone will not match this entry.
     */
    IRAN("IRR|IRT", " تومان "),
    ISRAEL("ILS", "₪", "&#8362", hasSubunit = true),
    JAPAN("JPY", "¥", "&#165"),
    KAZAKHSTAN("KZT", "₸"),
    SOUTH_KOREA("KRW", "₩", "&#8361", hasSubunit = true),
    KYRGYZSTAN("KGS", "\u0441"),
    MALAYSIA("MYR", "RM"),
    MEXICO("MXN", "$", "&#36", false),
    NEW_ZEALAND("NZD", "$", "&#36", false),
    NIGERIA("NGN", "₦"),
    NORWAY("NOK", "kr"),
    PAKISTAN("PKR", "₨"),
    PHILIPPINES("PHP", "₱", "&#8369", hasSubunit = true),
    POLAND("PLN", "zł"),
    QATAR("QAR", "ر.ق"),
    ROMANIA("RON", "lei"),
    /**
     * The entity is passed as an empty string explicitly, which is the same value as the default.
     */
    RUSSIA("RUB", "₽", "", hasSubunit = true),
    SAUDI_ARABIA("SAR", "﷼"),
    SERBIA("RSD", "\u0434\u0438\u043d"),
    SINGAPORE("SGD", "$", "&#36", false),
    SOUTH_AFRICA("ZAR", "R"),
    SWEDEN("SEK", "kr"),
    SWITZERLAND("CHF", "Fr."),
    TAIWAN("TWD", "$", "&#36", false),
    THAILAND("THB", "฿"),
    TURKEY("TRY", "₺"),
    UKRAINE("UAH", "₴", "&#8372", true),
    UNITED_ARAB_EMIRATES("AED", "د.إ"),
    UNITED_KINGDOM("GBP", "£", "&#163", hasSubunit = true),
    UNITED_STATES("USD", "$", "&#36", false)
}
