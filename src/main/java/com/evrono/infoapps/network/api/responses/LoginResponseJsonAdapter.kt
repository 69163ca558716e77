/*
 * Converts between the login-response JSON object and LoginResponse using Moshi. fromJson walks
 * the object's keys, matches each against options by index, reads its value with one of the shared
 * per-type adapters, and records which of the 48 keys arrived in two bit masks. toJson writes
 * every property back under the same key names and in the same order. The masks decide how the
 * object is built: if every key was present, the primary constructor is called directly. Otherwise
 * a Kotlin default-argument constructor is found by reflection, cached in constructorRef, and
 * given the masks so that absent keys fall back to their declared defaults.
 */
package com.evrono.infoapps.network.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.models.Associations
import java.lang.reflect.Constructor

/**
 * Bridge between moshi JSON and [LoginResponse]
 */
class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * The position of each key in this list is the index that selectName returns, so it must match
     * the case numbers in fromJson and the mask bit each case clears. Keys 0 to 31 use bits 0 to
     * 31 of mask0, and keys 32 to 47 use bits 0 to 15 of mask1. Inserting or reordering a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "success", "message", "id", "fname", "lname",
            "groupsproper", "usechildname", "members", "usereceiveemail", "receive_email",
            "sicklist", "pickupinfo", "lunchinfo",
            "agbrequired", "agbaccepted", "agbmsg",
            "showhourplan", "showfoodplan", "showmembers",
            "showabsentcomment", "showabsentreason",
            "appid", "appname", "image", "associations", "ws_url",
            "remember_me_token", "showtimetable", "reason", "is_admin",
            "individual_chat_active", "group_chat_active",
            "individual_chat_active_for_user", "group_chat_active_for_user",
            "chat_file_upload_is_active", "chat_voice_message_is_active",
            "in_app_translator_is_active",
            "global_privacy_policy_url", "global_terms_and_conditions_url",
            "app_users_privacy_policy_url", "app_users_terms_and_conditions_url",
            "admin_users_privacy_policy_url", "admin_users_terms_and_conditions_url",
            "shownoticeboard", "app_language", "type",
            "deletable", "members_avatars_status")

    /**
     * This one adapter reads and writes every required String property, not only success. The last
     * argument is only the property name Moshi reports if it cannot create the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

    /**
     * Built from a parameterized List<GroupsResponse> type so that Moshi picks an adapter for the
     * element class. Requesting a bare List would lose the element type.
     */
    private val listOfGroupsResponseAdapter: JsonAdapter<List<GroupsResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GroupsResponse::class.java), emptySet(), "groupsProper")

    /**
     * Requested for the primitive boolean type and shared by all non-null Boolean properties. A
     * null result still reaches the unexpectedNull check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "useChildName")

    /**
     * Element-typed list adapter for members. It is handled the same way as the groups adapter,
     * and a null list is rejected in fromJson.
     */
    private val listOfMemberItemResponseAdapter: JsonAdapter<List<MemberItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MemberItemResponse::class.java), emptySet(), "members")

    /**
     * Same String type as stringAdapter, but its results are stored without a null check, so an
     * explicit JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Element-typed list adapter for associations. The property is required, so fromJson throws if
     * the value is null.
     */
    private val listOfAssociationsAdapter: JsonAdapter<List<Associations>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Associations::class.java), emptySet(), "associations")

    /**
     * Requested for the boxed Boolean type so that JSON null can be returned and stored. It serves
     * all the optional flags from is_admin onward.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdmin")

    /**
     * Reads and writes the type key as an AssociationType. Its result is checked for null in
     * fromJson because the property is required.
     */
    private val associationTypeAdapter: JsonAdapter<AssociationType> = moshi.adapter(AssociationType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String {
        // The capacity of 35 equals the length of the text built here: 21 characters for the
        // prefix, 13 for the class name and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("LoginResponse")
            append(')')
        }
    }

    /**
     * Reads one JSON object into a LoginResponse. Every property has a local that stays null, or
     * false for primitives, until its key is read. Unknown keys are skipped. A repeated key
     * overwrites the earlier value, and its bit is already clear. A required key whose value is
     * JSON null throws through Util.unexpectedNull, naming both the property and the JSON key. A
     * required key that is simply absent does not throw here; it only leaves its mask bit set.
     */
    override fun fromJson(reader: JsonReader): LoginResponse? {
        var success: String? = null
        var message: String? = null
        var id: String? = null
        var fName: String? = null
        var lName: String? = null
        var groupsProper: List<GroupsResponse>? = null
        var useChildName = false
        var members: List<MemberItemResponse>? = null
        var useReceiveEmail = false
        var receiveEmail = false
        var sickList = false
        var pickupInfo = false
        var lunchInfo = false
        var agbRequired = false
        var agbAccepted = false
        var agbMsg: String? = null
        var showWelviRa = false
        var showLorvaTra = false
        var showMembers = false
        var showAbsentComment = false
        var showAbsentReason = false
        var appId: String? = null
        var appName: String? = null
        var image: String? = null
        var associations: List<Associations>? = null
        var socketUrl: String? = null
        var rememberToken: String? = null
        var showTimetable = false
        var reason: String? = null
        var isAdmin: Boolean? = null
        var isIndividualChatActive: Boolean? = null
        var isGroupChatActive: Boolean? = null
        var isIndividualChatActiveForUser: Boolean? = null
        var isGroupChatActiveForUser: Boolean? = null
        var isChatFileUploadActive: Boolean? = null
        var isChatVoiceMessageActive: Boolean? = null
        var inAppTranslatorIsActive: Boolean? = null
        var globalPrivacyPolicyUrl: String? = null
        var globalTermsAndConditionsUrl: String? = null
        var appUsersPrivacyPolicyUrl: String? = null
        var appUsersTermsAndConditionsUrl: String? = null
        var adminUsersPrivacyPolicyUrl: String? = null
        var adminUsersTermsAndConditionsUrl: String? = null
        var showNoticeboard: Boolean? = null
        var appLanguage: String? = null
        var type: AssociationType? = null
        var deletable: Boolean? = null
        var membersAvatarsStatus: String? = null

        // Both masks start with every bit set, and each case clears exactly one bit when its key
        // is read. A set bit therefore means the key never appeared. Example: reading success
        // turns mask0 from -1 into -1 and the inverse of 1, which is -2.
        var mask0 = -1
        var mask1 = -1
        // beginObject and the matching endObject require the reader to be positioned on a JSON
        // object. Any other token fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed. The -1
            // branch consumes both the name and its value, which keeps the reader aligned on the
            // next key.
            when (reader.selectName(options)) {
                0 -> {
                    // If the value is JSON null, the elvis throw fires before the mask bit is
                    // cleared. Required fields therefore never count as present while null.
                    success = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("success", "success", reader)
                    // Bit 0 of mask0 belongs to success. Each following case uses the next power
                    // of two, up to bit 31 for key 31.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    fName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fName", "fname", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    lName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lName", "lname", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    groupsProper = listOfGroupsResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("groupsProper", "groupsproper", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    // Stored into a non-null false-initialised local. If the key is missing, that
                    // false is passed to the reflective constructor, but the set bit makes the
                    // constructor use the declared default instead.
                    useChildName = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("useChildName", "usechildname", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    members = listOfMemberItemResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("members", "members", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    useReceiveEmail = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("useReceiveEmail", "usereceiveemail", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    receiveEmail = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receiveEmail", "receive_email", reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    sickList = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sickList", "sicklist", reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    pickupInfo = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pickupInfo", "pickupinfo", reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    lunchInfo = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lunchInfo", "lunchinfo", reader)
                    mask0 = mask0 and (4096.inv())
                }
                13 -> {
                    agbRequired = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("agbRequired", "agbrequired", reader)
                    mask0 = mask0 and (8192.inv())
                }
                14 -> {
                    agbAccepted = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("agbAccepted", "agbaccepted", reader)
                    mask0 = mask0 and (16384.inv())
                }
                15 -> {
                    agbMsg = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("agbMsg", "agbmsg", reader)
                    mask0 = mask0 and (32768.inv())
                }
                16 -> {
                    // Reads the showhourplan key into showWelviRa. The key string and the property
                    // name differ, and both are passed to unexpectedNull for the error message.
                    showWelviRa = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showWelviRa", "showhourplan", reader)
                    mask0 = mask0 and (65536.inv())
                }
                17 -> {
                    // Reads the showfoodplan key into showLorvaTra, with the same null rule as the
                    // other required flags.
                    showLorvaTra = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showLorvaTra", "showfoodplan", reader)
                    mask0 = mask0 and (131072.inv())
                }
                18 -> {
                    showMembers = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showMembers", "showmembers", reader)
                    mask0 = mask0 and (262144.inv())
                }
                19 -> {
                    showAbsentComment = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showAbsentComment", "showabsentcomment", reader)
                    mask0 = mask0 and (524288.inv())
                }
                20 -> {
                    showAbsentReason = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showAbsentReason", "showabsentreason", reader)
                    mask0 = mask0 and (1048576.inv())
                }
                21 -> {
                    appId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appId", "appid", reader)
                    mask0 = mask0 and (2097152.inv())
                }
                22 -> {
                    appName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appName", "appname", reader)
                    mask0 = mask0 and (4194304.inv())
                }
                23 -> {
                    // There is no null check because image is nullable. An explicit JSON null
                    // still clears the bit, so the value becomes null rather than the property's
                    // default.
                    image = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and (8388608.inv())
                }
                24 -> {
                    associations = listOfAssociationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("associations", "associations", reader)
                    mask0 = mask0 and (16777216.inv())
                }
                25 -> {
                    // Reads ws_url into socketUrl. An explicit null counts as present, as with
                    // image.
                    socketUrl = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and (33554432.inv())
                }
                26 -> {
                    // Reads remember_me_token into rememberToken. JSON null is stored as null and
                    // clears the bit.
                    rememberToken = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and (67108864.inv())
                }
                27 -> {
                    showTimetable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showTimetable", "showtimetable", reader)
                    mask0 = mask0 and (134217728.inv())
                }
                28 -> {
                    // Nullable like image: an explicit null counts as present and suppresses the
                    // default.
                    reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (268435456.inv())
                }
                29 -> {
                    // From here to key 31, each optional Boolean stores null for JSON null and
                    // still clears its bit.
                    isAdmin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (536870912.inv())
                }
                30 -> {
                    isIndividualChatActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1073741824.inv())
                }
                31 -> {
                    isGroupChatActive = nullableBooleanAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so the literal is Int.MIN_VALUE. Its inverse is
                    // Int.MAX_VALUE, which clears only that bit.
                    mask0 = mask0 and (Int.MIN_VALUE.inv())
                }
                32 -> {
                    isIndividualChatActiveForUser = nullableBooleanAdapter.fromJson(reader)
                    // mask0 is full after 32 keys, so key 32 starts again at bit 0 of mask1. Keys
                    // 32 to 47 map to bits 0 to 15.
                    mask1 = mask1 and (1.inv())
                }
                33 -> {
                    isGroupChatActiveForUser = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (2.inv())
                }
                34 -> {
                    isChatFileUploadActive = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (4.inv())
                }
                35 -> {
                    isChatVoiceMessageActive = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (8.inv())
                }
                36 -> {
                    // The local is named inAppTranslatorIsActive, while the constructor parameter
                    // it feeds is inAppTranslationIsActive.
                    inAppTranslatorIsActive = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (16.inv())
                }
                37 -> {
                    globalPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (32.inv())
                }
                38 -> {
                    globalTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (64.inv())
                }
                39 -> {
                    appUsersPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (128.inv())
                }
                40 -> {
                    appUsersTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (256.inv())
                }
                41 -> {
                    adminUsersPrivacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (512.inv())
                }
                42 -> {
                    adminUsersTermsAndConditionsUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1024.inv())
                }
                43 -> {
                    showNoticeboard = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (2048.inv())
                }
                44 -> {
                    appLanguage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (4096.inv())
                }
                45 -> {
                    // type is the only required field tracked in mask1. A JSON null throws, while
                    // a missing key leaves bit 13 set for the default path.
                    type = associationTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and (8192.inv())
                }
                46 -> {
                    deletable = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and (16384.inv())
                }
                47 -> {
                    membersAvatarsStatus = nullableStringAdapter.fromJson(reader)
                    // Last key, bit 15 of mask1. The upper 16 bits of mask1 are never cleared,
                    // which is why the all-present value checked below is -65536 rather than 0.
                    mask1 = mask1 and (32768.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is called first because selectName did not consume an unknown name.
                    // Then skipValue discards the value, including any nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // mask0 == 0 means all 32 of its keys were read. mask1 == -65536 (upper 16 bits set, lower
        // 16 clear) means all 16 of its keys were read. Example: a body missing only success gives
        // mask0 = 1, which fails this test and takes the reflective path.
        if (mask0 == 0 && mask1 == -65536) {
            // All-present path: every required local was either assigned or the read threw, so the
            // !! operators cannot fail here, and no reflection is needed.
            return LoginResponse(
                    success = success!!,
                    message = message!!,
                    id = id!!,
                    fName = fName!!,
                    lName = lName!!,
                    groupsProper = groupsProper!!,
                    useChildName = useChildName,
                    members = members!!,
                    useReceiveEmail = useReceiveEmail,
                    receiveEmail = receiveEmail,
                    sickList = sickList,
                    pickupInfo = pickupInfo,
                    lunchInfo = lunchInfo,
                    agbRequired = agbRequired,
                    agbAccepted = agbAccepted,
                    agbMsg = agbMsg!!,
                    showWelviRa = showWelviRa,
                    showLorvaTra = showLorvaTra,
                    showMembers = showMembers,
                    showAbsentComment = showAbsentComment,
                    showAbsentReason = showAbsentReason,
                    appId = appId!!,
                    appName = appName!!,
                    image = image,
                    associations = associations!!,
                    socketUrl = socketUrl,
                    rememberToken = rememberToken,
                    showTimetable = showTimetable,
                    reason = reason,
                    isAdmin = isAdmin,
                    isIndividualChatActive = isIndividualChatActive,
                    isGroupChatActive = isGroupChatActive,
                    isIndividualChatActiveForUser = isIndividualChatActiveForUser,
                    isGroupChatActiveForUser = isGroupChatActiveForUser,
                    isChatFileUploadActive = isChatFileUploadActive,
                    isChatVoiceMessageActive = isChatVoiceMessageActive,
                    inAppTranslationIsActive = inAppTranslatorIsActive,
                    globalPrivacyPolicyUrl = globalPrivacyPolicyUrl,
                    globalTermsAndConditionsUrl = globalTermsAndConditionsUrl,
                    appUsersPrivacyPolicyUrl = appUsersPrivacyPolicyUrl,
                    appUsersTermsAndConditionsUrl = appUsersTermsAndConditionsUrl,
                    adminUsersPrivacyPolicyUrl = adminUsersPrivacyPolicyUrl,
                    adminUsersTermsAndConditionsUrl = adminUsersTermsAndConditionsUrl,
                    showNoticeboard = showNoticeboard,
                    appLanguage = appLanguage,
                    type = type!!,
                    deletable = deletable,
                    membersAvatarsStatus = membersAvatarsStatus
            )
        } else {
            // The argument types must match LoginResponse's primary constructor in order. They are
            // followed by two Int masks, because 48 parameters need two 32-bit masks, and by the
            // DefaultConstructorMarker, which together identify Kotlin's default-argument
            // constructor. Primitive booleans use javaPrimitiveType and nullable Booleans use
            // javaObjectType, matching their declared types.
            val localConstructor: Constructor<LoginResponse> = this.constructorRef ?:
            LoginResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    AssociationType::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The result is stored so that later partial objects reuse it. Concurrent first
                // calls may each look it up, and whichever result is stored last is kept.
                this.constructorRef = it
            }
            // For each parameter whose bit is still set, the default-argument constructor ignores
            // the passed value, such as null or false, and evaluates the declared default instead.
            // Example: with mask0 = 1, success gets its default while every other field takes the
            // parsed value. The upper bits of mask1 are ignored, and the final null fills the
            // marker slot.
            return localConstructor.newInstance(
                    success,
                    message,
                    id,
                    fName,
                    lName,
                    groupsProper,
                    useChildName,
                    members,
                    useReceiveEmail,
                    receiveEmail,
                    sickList,
                    pickupInfo,
                    lunchInfo,
                    agbRequired,
                    agbAccepted,
                    agbMsg,
                    showWelviRa,
                    showLorvaTra,
                    showMembers,
                    showAbsentComment,
                    showAbsentReason,
                    appId,
                    appName,
                    image,
                    associations,
                    socketUrl,
                    rememberToken,
                    showTimetable,
                    reason,
                    isAdmin,
                    isIndividualChatActive,
                    isGroupChatActive,
                    isIndividualChatActiveForUser,
                    isGroupChatActiveForUser,
                    isChatFileUploadActive,
                    isChatVoiceMessageActive,
                    inAppTranslatorIsActive,
                    globalPrivacyPolicyUrl,
                    globalTermsAndConditionsUrl,
                    appUsersPrivacyPolicyUrl,
                    appUsersTermsAndConditionsUrl,
                    adminUsersPrivacyPolicyUrl,
                    adminUsersTermsAndConditionsUrl,
                    showNoticeboard,
                    appLanguage,
                    type,
                    deletable,
                    membersAvatarsStatus,
                    mask0,
                    mask1,
                    null
            )
        }
    }

    /**
     * Writes all 48 properties in the same key order as options. Nullable properties are written
     * through adapters that accept null, and required ones are written directly from their
     * non-null properties.
     */
    override fun toJson(writer: JsonWriter, response: LoginResponse?) {
        // A null object is rejected rather than written. Callers that need null output must wrap
        // this adapter with nullSafe.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write. Skipping a value or writing
        // two would leave the writer in an invalid state.
        writer.beginObject()
        writer.name("success")
        stringAdapter.toJson(writer, response.success)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("fname")
        stringAdapter.toJson(writer, response.fName)
        writer.name("lname")
        stringAdapter.toJson(writer, response.lName)
        writer.name("groupsproper")
        listOfGroupsResponseAdapter.toJson(writer, response.groupsProper)
        writer.name("usechildname")
        booleanAdapter.toJson(writer, response.useChildName)
        writer.name("members")
        listOfMemberItemResponseAdapter.toJson(writer, response.members)
        writer.name("usereceiveemail")
        booleanAdapter.toJson(writer, response.useReceiveEmail)
        writer.name("receive_email")
        booleanAdapter.toJson(writer, response.receiveEmail)
        writer.name("sicklist")
        booleanAdapter.toJson(writer, response.sickList)
        writer.name("pickupinfo")
        booleanAdapter.toJson(writer, response.pickupInfo)
        writer.name("lunchinfo")
        booleanAdapter.toJson(writer, response.lunchInfo)
        writer.name("agbrequired")
        booleanAdapter.toJson(writer, response.agbRequired)
        writer.name("agbaccepted")
        booleanAdapter.toJson(writer, response.agbAccepted)
        writer.name("agbmsg")
        stringAdapter.toJson(writer, response.agbMsg)
        writer.name("showhourplan")
        // Writes showWelviRa under the showhourplan key, mirroring how fromJson reads it, so that
        // a round trip keeps the value.
        booleanAdapter.toJson(writer, response.showWelviRa)
        writer.name("showfoodplan")
        booleanAdapter.toJson(writer, response.showLorvaTra)
        writer.name("showmembers")
        booleanAdapter.toJson(writer, response.showMembers)
        writer.name("showabsentcomment")
        booleanAdapter.toJson(writer, response.showAbsentComment)
        writer.name("showabsentreason")
        booleanAdapter.toJson(writer, response.showAbsentReason)
        writer.name("appid")
        stringAdapter.toJson(writer, response.appId)
        writer.name("appname")
        stringAdapter.toJson(writer, response.appName)
        writer.name("image")
        nullableStringAdapter.toJson(writer, response.image)
        writer.name("associations")
        listOfAssociationsAdapter.toJson(writer, response.associations)
        writer.name("ws_url")
        nullableStringAdapter.toJson(writer, response.socketUrl)
        writer.name("remember_me_token")
        nullableStringAdapter.toJson(writer, response.rememberToken)
        writer.name("showtimetable")
        booleanAdapter.toJson(writer, response.showTimetable)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, response.reason)
        writer.name("is_admin")
        nullableBooleanAdapter.toJson(writer, response.isAdmin)
        writer.name("individual_chat_active")
        nullableBooleanAdapter.toJson(writer, response.isIndividualChatActive)
        writer.name("group_chat_active")
        nullableBooleanAdapter.toJson(writer, response.isGroupChatActive)
        writer.name("individual_chat_active_for_user")
        nullableBooleanAdapter.toJson(writer, response.isIndividualChatActiveForUser)
        writer.name("group_chat_active_for_user")
        nullableBooleanAdapter.toJson(writer, response.isGroupChatActiveForUser)
        writer.name("chat_file_upload_is_active")
        nullableBooleanAdapter.toJson(writer, response.isChatFileUploadActive)
        writer.name("chat_voice_message_is_active")
        nullableBooleanAdapter.toJson(writer, response.isChatVoiceMessageActive)
        writer.name("in_app_translator_is_active")
        // This reads inAppTranslationIsActive but writes it under in_app_translator_is_active, the
        // same key fromJson maps to that constructor parameter.
        nullableBooleanAdapter.toJson(writer, response.inAppTranslationIsActive)
        writer.name("global_privacy_policy_url")
        nullableStringAdapter.toJson(writer, response.globalPrivacyPolicyUrl)
        writer.name("global_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, response.globalTermsAndConditionsUrl)
        writer.name("app_users_privacy_policy_url")
        nullableStringAdapter.toJson(writer, response.appUsersPrivacyPolicyUrl)
        writer.name("app_users_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, response.appUsersTermsAndConditionsUrl)
        writer.name("admin_users_privacy_policy_url")
        nullableStringAdapter.toJson(writer, response.adminUsersPrivacyPolicyUrl)
        writer.name("admin_users_terms_and_conditions_url")
        nullableStringAdapter.toJson(writer, response.adminUsersTermsAndConditionsUrl)
        writer.name("shownoticeboard")
        nullableBooleanAdapter.toJson(writer, response.showNoticeboard)
        writer.name("app_language")
        nullableStringAdapter.toJson(writer, response.appLanguage)
        writer.name("type")
        // type is non-null on LoginResponse, so the enum adapter always receives a value here.
        associationTypeAdapter.toJson(writer, response.type)
        writer.name("deletable")
        nullableBooleanAdapter.toJson(writer, response.deletable)
        writer.name("members_avatars_status")
        nullableStringAdapter.toJson(writer, response.membersAvatarsStatus)
        // Closes the object opened at the start. This must be the final call so that every name
        // written above has its value inside the object.
        writer.endObject()
    }
}
