/*
 * Environment holds details about a website's server and software setup, filled by Gson from the
 * JSON keys named in each SerializedName annotation, and it can be sent between Android components
 * as a Parcelable. writeToParcel writes every field in declaration order, and
 * Creator.createFromParcel reads them back in that same order, passing them as positional
 * constructor arguments. Strings go straight into the parcel. Each nullable Boolean or Int is
 * written as a presence int followed by its value. The writer and reader must stay in lockstep: if
 * a field is added, removed or reordered on one side only, every later read shifts onto the wrong
 * bytes.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. Any key missing from the JSON leaves its field null. version and language
 * have no annotation, so they bind to JSON keys that match their field names exactly.
 */
data class Environment(

        @field:SerializedName("home_url")
        var homeUrl: String? = null,

        @field:SerializedName("site_url")
        var siteUrl: String? = null,

        var version: String? = null,

        @field:SerializedName("log_directory")
        var logDirectory: String? = null,

        @field:SerializedName("log_directory_writable")
        var logDirectoryWritable: Boolean? = null,

        @field:SerializedName("wp_version")
        var wpVersion: String? = null,

        @field:SerializedName("wp_multisite")
        var wpMultiSite: Boolean? = null,

        @field:SerializedName("wp_memory_limit")
        var wpMemoryLimit: Int? = null,

        @field:SerializedName("wp_debug_mode")
        var wpDebugMode: Boolean? = null,

        @field:SerializedName("wp_cron")
        var wpCron: Boolean? = null,

        var language: String? = null,

        @field:SerializedName("server_info")
        var serverInfo: String? = null,

        @field:SerializedName("php_version")
        var phpVersion: String? = null,

        @field:SerializedName("php_post_max_size")
        var phpPostMaxSize: Int? = null,

        @field:SerializedName("php_max_execution_time")
        var phpMaxExecutionTime: Int? = null,

        @field:SerializedName("php_max_input_vars")
        var phpMaxInputVars: Int? = null,

        @field:SerializedName("curl_version")
        var curlVersion: String? = null,

        @field:SerializedName("suhosin_installed")
        var suhosinInstalled: Boolean? = null,

        @field:SerializedName("max_upload_size")
        var maxUploadSize: Int? = null,

        @field:SerializedName("mysql_version")
        var mysqlVersion: String? = null,

        @field:SerializedName("default_timezone")
        var defaultTimezone: String? = null,

        @field:SerializedName("fsockopen_or_curl_enabled")
        var fSockOpenOrCurlEnabled: Boolean? = null,

        @field:SerializedName("soapclient_enabled")
        var soapclientEnabled: Boolean? = null,

        @field:SerializedName("domdocument_enabled")
        var domdocumentEnabled: Boolean? = null,

        @field:SerializedName("gzip_enabled")
        var gzipEnabled: Boolean? = null,

        @field:SerializedName("mbstring_enabled")
        var mbstringEnabled: Boolean? = null,

        @field:SerializedName("remote_post_successful")
        var remotePostSuccessful: Boolean? = null,

        @field:SerializedName("remote_post_response")
        var remotePostResponse: String? = null,

        @field:SerializedName("remote_get_successful")
        var remoteGetSuccessful: Boolean? = null,

        @field:SerializedName("remote_get_response")
        var remoteGetResponse: String? = null

) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Environment> = Creator()
        }

        // Rebuilds an Environment from a parcel. Its read sequence mirrors writeToParcel field for
        // field.
        class Creator : Parcelable.Creator<Environment> {
                // Nullable values are stored as a presence flag followed by the value
                override fun createFromParcel(source: Parcel): Environment {
                        // Each conditional evaluates its presence int first and reads the value
                        // int only when that flag is non-zero. For example, a wpMemoryLimit of 256
                        // arrives as 1, 256, while a null arrives as a single 0, so the next field
                        // starts right after it. A Boolean true arrives as 1, 1 and a false as 1,
                        // 0. The unlabeled readString calls are, in order, version, curlVersion,
                        // mysqlVersion, defaultTimezone, remotePostResponse and remoteGetResponse.
                        // Their argument positions must match the constructor order.
                        return Environment(
                                source.readString(),//homeUrl
                                source.readString(),//siteUrl
                                source.readString(),
                                source.readString(),//logDirectory
                                if (source.readInt() != 0) source.readInt() != 0 else null,//logDirectoryWritable
                                source.readString(),//wpVersion
                                if (source.readInt() != 0) source.readInt() != 0 else null,//wpMultiSite
                                if (source.readInt() != 0) source.readInt() else null,//wpMemoryLimit
                                if (source.readInt() != 0) source.readInt() != 0 else null,//wpDebugMode
                                if (source.readInt() != 0) source.readInt() != 0 else null,//wpCron
                                source.readString(),//language
                                source.readString(),//serverInfo
                                source.readString(),//phpVersion
                                if (source.readInt() != 0) source.readInt() else null,//phpPostMaxSize
                                if (source.readInt() != 0) source.readInt() else null,//phpMaxExecutionTime
                                if (source.readInt() != 0) source.readInt() else null,//phpMaxInputVars
                                source.readString(),
                                if (source.readInt() != 0) source.readInt() != 0 else null,//suhosinInstalled
                                if (source.readInt() != 0) source.readInt() else null,//maxUploadSize
                                source.readString(),
                                source.readString(),
                                if (source.readInt() != 0) source.readInt() != 0 else null,//fSockOpenOrCurlEnabled
                                if (source.readInt() != 0) source.readInt() != 0 else null,//soapclientEnabled
                                if (source.readInt() != 0) source.readInt() != 0 else null,//domdocumentEnabled
                                if (source.readInt() != 0) source.readInt() != 0 else null,//gzipEnabled
                                if (source.readInt() != 0) source.readInt() != 0 else null,//mbstringEnabled
                                if (source.readInt() != 0) source.readInt() != 0 else null,//remotePostSuccessful
                                source.readString(),
                                if (source.readInt() != 0) source.readInt() != 0 else null,//remoteGetSuccessful
                                source.readString()
                        )
                }

                /**
                 * Parcel calls this when it reads an array of Environment. It only sizes the
                 * array, and the slots start out null.
                 */
                override fun newArray(size: Int): Array<Environment?> {
                        return arrayOfNulls(size)
                }
        }

        // Returning zero means the parcel carries no file descriptors or other special objects.
        override fun describeContents(): Int {
                return 0
        }

        // The write order here is the on-wire format that createFromParcel depends on. The flags
        // argument is not used.
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // writeString encodes null on its own, so the String fields need no separate
                // presence flag, unlike the Boolean and Int fields.
                dest.writeString(homeUrl)
                dest.writeString(siteUrl)
                dest.writeString(version)
                dest.writeString(logDirectory)
                // A mutable var property cannot be smart-cast after the null check, so the value
                // is read again with !!. The flag 1 means a value follows, and 0 means null with
                // nothing after it.
                if (logDirectoryWritable != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (logDirectoryWritable!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                dest.writeString(wpVersion)
                if (wpMultiSite != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (wpMultiSite!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                // Int fields write their raw value after the flag. A real limit of 0 is therefore
                // written as 1, 0 and is not confused with null.
                if (wpMemoryLimit != null) {
                        dest.writeInt(1)
                        dest.writeInt(wpMemoryLimit!!)
                } else {
                        dest.writeInt(0)
                }
                if (wpDebugMode != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (wpDebugMode!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                if (wpCron != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (wpCron!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                dest.writeString(language)
                dest.writeString(serverInfo)
                dest.writeString(phpVersion)
                // The three PHP limits each take one or two ints depending on nullness. That makes
                // the parcel length vary, and reads only stay aligned because every flag is
                // checked in sequence.
                if (phpPostMaxSize != null) {
                        dest.writeInt(1)
                        dest.writeInt(phpPostMaxSize!!)
                } else {
                        dest.writeInt(0)
                }
                if (phpMaxExecutionTime != null) {
                        dest.writeInt(1)
                        dest.writeInt(phpMaxExecutionTime!!)
                } else {
                        dest.writeInt(0)
                }
                if (phpMaxInputVars != null) {
                        dest.writeInt(1)
                        dest.writeInt(phpMaxInputVars!!)
                } else {
                        dest.writeInt(0)
                }
                // curlVersion sits between the phpMaxInputVars and suhosinInstalled blocks. Moving
                // this line without moving the matching readString would misalign every following
                // field.
                dest.writeString(curlVersion)
                if (suhosinInstalled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (suhosinInstalled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                // maxUploadSize uses the same flag-then-value encoding as the other Int fields.
                // Null costs one int and a present value costs two.
                if (maxUploadSize != null) {
                        dest.writeInt(1)
                        dest.writeInt(maxUploadSize!!)
                } else {
                        dest.writeInt(0)
                }
                // mysqlVersion and defaultTimezone are written back to back. They match two
                // consecutive unlabeled readString calls in the Creator.
                dest.writeString(mysqlVersion)
                dest.writeString(defaultTimezone)
                if (fSockOpenOrCurlEnabled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (fSockOpenOrCurlEnabled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                if (soapclientEnabled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (soapclientEnabled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                if (domdocumentEnabled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (domdocumentEnabled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                if (gzipEnabled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (gzipEnabled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                if (mbstringEnabled != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (mbstringEnabled!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                // Each remote check writes its success flag just before its response string.
                // remotePostSuccessful and remotePostResponse are read back as that same pair.
                if (remotePostSuccessful != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (remotePostSuccessful!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                dest.writeString(remotePostResponse)
                if (remoteGetSuccessful != null) {
                        dest.writeInt(1)
                        dest.writeInt(if (remoteGetSuccessful!!) 1 else 0)
                } else {
                        dest.writeInt(0)
                }
                // This is the last value written, so createFromParcel's final readString must
                // consume it. Any field added after it needs a matching read placed at the end of
                // the Creator as well.
                dest.writeString(remoteGetResponse)
        }
}
