/*
 * Keeps the user's session, feature flags and device settings in the private SharedPreferences
 * file "session", and reads each value from it on every access instead of caching it. Most values
 * have a getter or setter function plus a property, and a property's accessors carry @JvmName
 * where the plain JVM name would clash with such a function. saveLogin writes a login answer in
 * one batch, then the language and the JSON lists. clearSession drops the user's data but keeps a
 * fixed set of keys, while reset drops every key.
 */
package app.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.network.NetworkModule
import com.evrono.infoapps.enums.AssociationType
import com.evrono.infoapps.enums.EventsViewType
import com.evrono.infoapps.enums.MembersAvatarStatus
import com.evrono.infoapps.models.Associations
import com.evrono.infoapps.models.Login
import com.evrono.infoapps.models.MemberItem
import com.squareup.moshi.Types
import session.SessionHolder
import java.time.LocalDate
import java.util.Locale

/**
 * The user's session and settings, kept in one SharedPreferences file. Every datum has one key; the
 * keys are the ones the screens also read and write directly (e.g. "is_analytics_enabled",
 * "debug_id", "show_noticeboard"). Values marked hidden (tokens, the client password, the account)
 * are kept under their key like any other.
 */
class SessionStorage(context: Context) {
    val context: Context = context.applicationContext ?: context

    @JvmField
    val prefs: SharedPreferences = this.context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /** The same SharedPreferences, under the names other callers use. */
    @JvmField
    val preferences: SharedPreferences = prefs
    val sharedPrefs: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    /** Values are read from [prefs] on every access, so there is nothing to reload. */
    fun refresh() {}

    /** Whether the user asked not to be prompted to add a response when leaving a news item. */
    fun loadShowResponsePopup(): Boolean = flag("is_news_response_popup_shown")

    /**
     * A missing key and a stored null both read as the empty string, so callers cannot tell an
     * unset value from an empty one.
     */
    fun readValue(key: String, hidden: Boolean): String = prefs.getString(key, "") ?: ""

    fun readString(key: String, hidden: Boolean): String = readValue(key, hidden)

    /**
     * Null is written as the empty string. apply updates the in-memory values at once and writes
     * the file in the background.
     */
    fun putValue(key: String, value: String?, hidden: Boolean) = prefs.edit().putString(key, value ?: "").apply()

    /**
     * A missing key reads as false.
     */
    private fun flag(key: String) = prefs.getBoolean(key, false)
    /**
     * Null is stored as false.
     */
    private fun putFlag(key: String, value: Boolean?) = prefs.edit().putBoolean(key, value ?: false).apply()

    // ---- user and association ----

    fun getUserId(): String = readValue("user_id", false)
    fun setUserId(userId: String) = putValue("user_id", userId, false)
    /**
     * The accessors are renamed because their default JVM names, getUserId and setUserId, would
     * clash with the functions above.
     */
    var userId: String
        @JvmName("userIdValue") get() = getUserId()
        @JvmName("userIdValue") set(value) = setUserId(value)

    /** The id of the association the user is logged in to. */
    fun getAppId(): String = readValue("app_id", false)
    fun setAppId(appId: String) = putValue("app_id", appId, false)
    /**
     * Renamed for the same clash as userId, since the default names would equal getAppId and
     * setAppId.
     */
    var appId: String
        @JvmName("appIdValue") get() = getAppId()
        @JvmName("appIdValue") set(value) = setAppId(value)

    fun getAssociationId(): String = getAppId()

    fun setAppName(name: String) = putValue("app_name", name, false)

    val firstName: String get() = readValue("first_name", false)
    val lastName: String get() = readValue("last_name", false)

    fun isAdmin(): Boolean = flag("is_admin")
    /**
     * Renamed because the default getter name, isAdmin, equals the function above.
     */
    val isAdmin: Boolean @JvmName("isAdminValue") get() = isAdmin()

    /**
     * Matches the stored int against each constant's value. A missing key reads as 0, and when no
     * constant matches, KITA is returned.
     */
    fun getAssociationType(): AssociationType =
        AssociationType.values().firstOrNull { it.value == prefs.getInt("association_type", 0) } ?: AssociationType.KITA
    val associationType: AssociationType @JvmName("associationTypeValue") get() = getAssociationType()

    /**
     * Matches the stored text against each constant's value, and no match falls back to ALL.
     */
    fun getMembersAvatarsStatus(): MembersAvatarStatus =
        MembersAvatarStatus.values().firstOrNull { it.value == readValue("members_avatars_status", false) } ?: MembersAvatarStatus.ALL

    /**
     * Stored as a JSON array, and a missing key reads as an empty list.
     */
    var members: List<MemberItem>
        get() = readJson("members", MemberItem::class.java)
        set(value) = writeJson("members", MemberItem::class.java, value)

    fun setAssociations(associations: List<Associations>?) = writeJson("associations", Associations::class.java, associations)

    /**
     * These flags are written by saveLogin and read false before any login was saved.
     */
    val sickList: Boolean get() = flag("sicklist")
    val lunchInfo: Boolean get() = flag("lunch_info")
    fun isPickupInfoEnabled(): Boolean = flag("pickup_info")
    val isPickupInfoEnabled: Boolean @JvmName("isPickupInfoEnabledValue") get() = isPickupInfoEnabled()
    val isInAppTranslationActive: Boolean get() = flag("is_in_app_translation_active")
    val isDeletable: Boolean get() = flag("deletable")

    /** Stores what a login answer tells about the user, the association and its features. */
    fun saveLogin(auth: Login) {
        // All these values go into one editor and one apply. Nullable answer fields become empty
        // strings or false, so each of these keys is present after a login.
        prefs.edit()
            .putString("user_id", auth.id)
            .putString("app_id", auth.appId)
            .putString("app_name", auth.appName)
            .putString("image", auth.image)
            .putString("first_name", auth.fName)
            .putString("last_name", auth.lName)
            .putString("socket_url", auth.socketUrl ?: "")
            .putBoolean("agb_required", auth.agbRequired)
            .putBoolean("agb_accepted", auth.agbAccepted)
            .putBoolean("sicklist", auth.sickList)
            .putBoolean("pickup_info", auth.pickupInfo)
            .putBoolean("lunch_info", auth.lunchInfo)
            .putBoolean("show_hour_plan", auth.showWelviRa)
            .putBoolean("show_food_plan", auth.showLorvaTra)
            .putBoolean("show_members", auth.showMembers)
            .putBoolean("show_absent_comment", auth.showAbsentComment)
            .putBoolean("show_absent_reason", auth.showAbsentReason)
            .putBoolean("show_timetable", auth.showTimetable)
            .putBoolean("show_noticeboard", auth.showNoticeboard ?: false)
            .putBoolean("is_admin", auth.isAdmin ?: false)
            .putBoolean("is_individual_chat_active", auth.isIndividualChatActive ?: false)
            .putBoolean("is_group_chat_active", auth.isGroupChatActive ?: false)
            .putBoolean("is_individual_chat_active_for_user", auth.isIndividualChatActiveForUser ?: false)
            .putBoolean("is_group_chat_active_for_user", auth.isGroupChatActiveForUser ?: false)
            .putBoolean("is_chat_file_upload_active", auth.isChatFileUploadActive ?: false)
            .putBoolean("is_chat_voice_message_active", auth.isChatVoiceMessageActive ?: false)
            .putBoolean("is_in_app_translation_active", auth.inAppTranslationIsActive ?: false)
            .putBoolean("deletable", auth.deletable ?: false)
            .putInt("association_type", auth.type.value)
            .putString("members_avatars_status", auth.membersAvatarsStatus ?: "")
            .putString("globalPrivacyPolicyUrl", auth.globalPrivacyPolicyUrl ?: "")
            .putString("globalTermsAndConditions", auth.globalTermsAndConditionsUrl ?: "")
            .putString("appUsersPrivacyPolicyUrl", auth.appUsersPrivacyPolicyUrl ?: "")
            .putString("appUsersTermsAndConditionsUrl", auth.appUsersTermsAndConditionsUrl ?: "")
            .putString("adminPrivacyPolicyUrl", auth.adminUsersPrivacyPolicyUrl ?: "")
            .putString("adminTermsAndConditions", auth.adminUsersTermsAndConditionsUrl ?: "")
            .apply()
        // Only a non-empty language replaces the stored one, so null or empty keeps the previous
        // choice or the device default.
        auth.appLanguage?.takeIf { it.isNotEmpty() }?.let { appLanguage = it }
        // Members and associations are written even when the answer has none, so an earlier
        // association's lists are replaced by empty ones.
        writeJson("members", MemberItem::class.java, auth.members)
        setAssociations(auth.associations)
    }

    /** Stores the client tokens of clients/loginnewv2 (token1 is sent as Auth-Public, token2 hashed as Auth-Access). */
    fun saveTokens(token1: String, token2: String) =
        prefs.edit().putString("token1", token1).putString("token2", token2).apply()

    fun getRememberMeToken(): String = readValue("remember_me_token", true)
    fun setRememberMeToken(token: String) = putValue("remember_me_token", token, true)
    var rememberToken: String
        get() = getRememberMeToken()
        set(value) = setRememberMeToken(value)
    /**
     * token is the remember-me token, not token1 or token2 from saveTokens.
     */
    val token: String get() = getRememberMeToken()

    /** The account (e-mail) the user logged in with. */
    fun getKeychainAccount(): String = readValue("keychain.account", true)
    val keychainAccount: String @JvmName("keychainAccountValue") get() = getKeychainAccount()
    /**
     * keychainAccount and username both read the same account key.
     */
    val username: String get() = getKeychainAccount()

    /**
     * Stored as a set, so duplicate names collapse and their order is not kept. An empty list also
     * clears the stored account.
     */
    fun setStoredUsers(users: List<String>) {
        prefs.edit().putStringSet("stored_users", users.toSet()).apply()
        if (users.isEmpty()) putValue("keychain.account", "", true)
    }

    /**
     * Read once when the instance is built, and a null ANDROID_ID becomes the empty string. The
     * annotation silences lint's warning about reading hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    val deviceId: String = Settings.Secure.getString(this.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // ---- chat ----

    fun isAnyChatActive(): Boolean = flag("is_individual_chat_active") || flag("is_group_chat_active")
    /**
     * Only the association-level flags count here, unlike isChatEnabled, which also needs the
     * matching per-user flag.
     */
    val isAnyChatActive: Boolean @JvmName("isAnyChatActiveValue") get() = isAnyChatActive()

    /** Whether the messenger is open to this user (a kind of chat active for the association and for the user). */
    fun isChatEnabled(): Boolean =
        (flag("is_individual_chat_active") && flag("is_individual_chat_active_for_user")) ||
            (flag("is_group_chat_active") && flag("is_group_chat_active_for_user"))

    /**
     * Returns 1 when the messenger is open to the user, else 0. For example, group chat active for
     * the association and for the user gives 1 even with individual chat off.
     */
    fun getChatStatus(): Int = if (isChatEnabled()) 1 else 0

    fun isIndividualChatAvailable(): Boolean = flag("is_individual_chat_active_for_user")

    /**
     * The set functions write the association-level flags and take null as false. The put
     * functions below write the per-user flags.
     */
    fun setIsIndividualChatActive(active: Boolean?) = putFlag("is_individual_chat_active", active)
    fun setIsGroupChatActive(active: Boolean?) = putFlag("is_group_chat_active", active)
    fun setIsFileUploadActive(active: Boolean?) = putFlag("is_chat_file_upload_active", active)
    fun setIsVoiceMessageActive(active: Boolean?) = putFlag("is_chat_voice_message_active", active)
    fun putIsIndividualChatActive(active: Boolean) = putFlag("is_individual_chat_active_for_user", active)
    fun putIsGroupChatActive(active: Boolean) = putFlag("is_group_chat_active_for_user", active)

    // ---- settings ----

    fun getLanguage(): String = prefs.getString("app_language", null) ?: Locale.getDefault().language
    /**
     * Falls back to the device locale's language when none was saved, and the setter stores the
     * value as given.
     */
    var appLanguage: String
        get() = getLanguage()
        set(value) = prefs.edit().putString("app_language", value).apply()
    fun getSelectedLanguage(): String = getLanguage()
    /**
     * Unlike getLanguage, this returns null when no language was saved, so callers can tell a
     * chosen language from the device default.
     */
    fun loadSelectedLanguage(): String? = prefs.getString("app_language", null)

    /**
     * Falls back to the app language, and through it to the device language, when no translation
     * language was saved.
     */
    var translationLanguage: String
        get() = prefs.getString("translation_language", null) ?: getLanguage()
        set(value) = prefs.edit().putString("translation_language", value).apply()

    fun isAnalyticsEnabled(): Boolean = flag("is_analytics_enabled")
    var isAnalyticsEnabled: Boolean
        /**
         * Only the getter is renamed, because its default name would equal isAnalyticsEnabled()
         * above.
         */
        @JvmName("isAnalyticsEnabledValue") get() = isAnalyticsEnabled()
        set(value) = putFlag("is_analytics_enabled", value)
    val analyticsEnabled: Boolean get() = isAnalyticsEnabled()
    fun isReportingEnabled(): Boolean = isAnalyticsEnabled()

    var debugId: Int
        get() = prefs.getInt("debug_id", 0)
        set(value) = prefs.edit().putInt("debug_id", value).apply()

    /** The day debug mode was switched on, as epoch day (LocalDate.MIN switches it off). */
    fun setDebugStartDate(date: LocalDate) = prefs.edit().putLong("debug_start_date", date.toEpochDay()).apply()

    fun isFingerprintEnabled(): Boolean = flag("is_fingerprint_enabled")
    fun setFingerprintEnabled(enabled: Boolean) = putFlag("is_fingerprint_enabled", enabled)
    val isFingerprintLockEnabled: Boolean get() = isFingerprintEnabled()

    /** The password kept for the fingerprint lock. */
    var secretCode: String
        get() = readValue("secret_code", true)
        set(value) = putValue("secret_code", value, true)

    /**
     * True only when the stored text is exactly "true", so a missing key gives false.
     */
    fun isPasswordSaved(): Boolean = readValue("savePassword", false) == "true"
    fun isStayLoggedIn(): Boolean = isPasswordSaved()

    val theme: Int get() = prefs.getInt("theme", -1)

    /**
     * The stored int is used as an index into the constants. A missing key gives index 0, and an
     * index out of range, such as 5 with fewer constants, gives the first constant.
     */
    fun getEventsViewType(): EventsViewType =
        EventsViewType.values().getOrElse(prefs.getInt("events_view_type", 0)) { EventsViewType.values()[0] }

    /**
     * A missing key reads as an empty set. The set getStringSet returns should not be changed in
     * place, so assign a new set instead.
     */
    var defaultCalendars: Set<String>
        get() = prefs.getStringSet("default_calendars", emptySet()) ?: emptySet()
        set(value) = prefs.edit().putStringSet("default_calendars", value).apply()

    var isDefaultCalendarsShown: Boolean
        get() = flag("is_default_calendars_shown")
        set(value) = putFlag("is_default_calendars_shown", value)

    /** Forgets the logged-in user: everything but the device settings (language, theme, analytics). */
    fun clearSession() {
        // These keys survive a logout. Besides the device settings, the client password, both
        // client tokens, the account and the savePassword choice stay.
        val keep = setOf("app_language", "translation_language", "theme", "is_analytics_enabled",
            "is_analytics_popup_shown", "client_pass", "token1", "token2", "keychain.account", "savePassword")
        // One editor removes every key not in keep and applies once. prefs.all returns a copy, so
        // the removals do not change the map being filtered.
        prefs.edit().apply { prefs.all.keys.filter { it !in keep }.forEach { remove(it) } }.apply()
    }

    /** Forgets everything. */
    fun reset() = prefs.edit().clear().apply()

    /**
     * A missing key gives an empty list, as does JSON that parses to null.
     */
    private fun <T> readJson(key: String, type: Class<T>): List<T> {
        val json = prefs.getString(key, null) ?: return emptyList()
        return NetworkModule.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json).orEmpty()
    }

    /**
     * A null list is written as the JSON string "[]".
     */
    private fun <T> writeJson(key: String, type: Class<T>, list: List<T>?) {
        val json = NetworkModule.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list.orEmpty())
        prefs.edit().putString(key, json).apply()
    }

    /**
     * getInstance returns SessionHolder's shared instance rather than building a new one.
     */
    companion object {
        /** The shared instance held by SessionHolder. */
        @JvmStatic
        fun getInstance(context: Context): SessionStorage = SessionHolder.get(context)
    }
}
