package app.device.info.model

/** A recording session's visitor id and the hash sent with it. */
class VidHashEntry(@JvmField val sessionKey: String?, @JvmField val vid: String?, @JvmField val vidHash: String?)

/** The entries VidHashStore keeps; null when none were stored. */
class VidHashTable(@JvmField val entries: MutableList<VidHashEntry>?)
