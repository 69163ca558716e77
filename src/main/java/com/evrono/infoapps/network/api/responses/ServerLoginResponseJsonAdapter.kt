/*
 * Converts ServerLoginResponse objects to and from JSON using Moshi. fromJson matches each object
 * key against the options table. The four leading string fields must not be JSON null, while the
 * five URL fields accept null. Each key it reads clears one bit in a mask. When all nine keys were
 * seen it calls the constructor directly; otherwise it finds the Kotlin defaults constructor by
 * reflection, caches it and passes the mask along, so the class's own handling covers the absent
 * parameters. toJson writes the same nine keys in a fixed order.
 */
package com.evrono.infoapps.network.api.responses

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for [ServerLoginResponse].
 */
class ServerLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerLoginResponse>() {

    /**
     * Holds the defaults constructor after the first lookup. It is volatile so a value stored by
     * one thread is seen by others; if two threads race, each does the lookup and stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServerLoginResponse>? = null

    /**
     * The position of each key here is the index selectName returns, and fromJson's when branches
     * and mask bits are keyed to those indexes, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "token1",
        "token2",
        "message",
        "global_privacy_policy_url",
        "global_terms_and_conditions_url",
        "app_users_privacy_policy_url",
        "app_users_terms_and_conditions_url",
        "global_legal_notice_url",
    )

    /**
     * Serves the four required fields. A JSON null comes back as null, and fromJson rejects that.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "success")

    /**
     * The same String adapter type as above, but used only for the URL fields, where null is a
     * valid value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "globalPrivacyPolicyUrl")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ServerLoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ServerLoginResponse {
        reader.beginObject()

        var success: String? = null
        var token1: String? = null
        var token2: String? = null
        var message: String? = null
        var globalPrivacyPolicyUrl: String? = null
        var globalTermsAndConditionsUrl: String? = null
        var appUsersPrivacyPolicyUrl: String? = null
        var appUsersTermsAndConditionsUrl: String? = null
        var globalLegalNoticeUrl: String? = null
        // Starts with every bit set, and key i clears bit 2^i. If all nine keys are present, bits
        // 0 through 8 are cleared and the mask is -512. If only global_legal_notice_url is absent,
        // bit 8 (256) stays set and the mask is -256.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    success = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws Moshi's JsonDataException,
                    // naming the field and the reader's path.
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    token1 = stringAdapter.fromJson(reader)
                    if (token1 == null) {
                        throw Util.unexpectedNull("token1", "token1", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    token2 = stringAdapter.fromJson(reader)
                    if (token2 == null) {
                        throw Util.unexpectedNull("token2", "token2", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    // A null read here is stored and its bit is still cleared, so an explicit null
                    // is passed through as given rather than counted as absent.
                    globalPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    globalTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    appUsersPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    appUsersTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    globalLegalNoticeUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 means all nine keys appeared, so the regular constructor can be called with no
        // reflection.
        if (mask == -512) {
            return ServerLoginResponse(
                success as String,
                token1 as String,
                token2 as String,
                message as String,
                globalPrivacyPolicyUrl,
                globalTermsAndConditionsUrl,
                appUsersPrivacyPolicyUrl,
                appUsersTermsAndConditionsUrl,
                globalLegalNoticeUrl,
            )
        }
        // The parameter list is the synthetic defaults constructor's shape: the nine fields, an
        // int bitmask of absent parameters, and a marker argument.
        val constructor = constructorRef ?: ServerLoginResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The mask tells the constructor which parameters to treat as absent, and null fills the
        // marker slot.
        val instance = constructor.newInstance(
            success,
            token1,
            token2,
            message,
            globalPrivacyPolicyUrl,
            globalTermsAndConditionsUrl,
            appUsersPrivacyPolicyUrl,
            appUsersTermsAndConditionsUrl,
            globalLegalNoticeUrl,
            mask,
            null,
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, response: ServerLoginResponse?) {
        if (response == null) {
            // The adapter itself does not accept null. Callers that need to write null must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, response.success)
        writer.name("token1")
        stringAdapter.toJson(writer, response.token1)
        writer.name("token2")
        stringAdapter.toJson(writer, response.token2)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)
        // For the nullable fields, a null value's name and value are written or left out according
        // to the writer's serializeNulls setting.
        writer.name("global_privacy_policy_url")
        nullableStringAdapter.toJson(writer, response.globalPrivacyPolicyUrl)
        writer.name("global_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, response.globalTermsAndConditionsUrl)
        writer.name("app_users_privacy_policy_url")
        nullableStringAdapter.toJson(writer, response.appUsersPrivacyPolicyUrl)
        writer.name("app_users_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, response.appUsersTermsAndConditionsUrl)
        writer.name("global_legal_notice_url")
        nullableStringAdapter.toJson(writer, response.globalLegalNoticeUrl)
        writer.endObject()
    }
}
