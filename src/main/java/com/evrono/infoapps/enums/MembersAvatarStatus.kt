/*
 * Pairs four avatar status options with the lowercase strings held in value.
 */
package com.evrono.infoapps.enums

enum class MembersAvatarStatus(val value: String) {
    ALL(value = "all"),
    APP_USERS(value = "app_users"),
    ADMINS(value = "admins"),
    DISABLED(value = "disabled")
}
