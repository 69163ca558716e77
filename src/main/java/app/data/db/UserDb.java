/*
 * Holds one user row as an immutable value with data-class style equality, hashing and text
 * output. userId is the only required field: name, avatar, avatarColor and isQuietTimeActive may
 * be null, and the three primitive flags always hold a value. equals, hashCode and toString visit
 * the fields in the same order. MessageWithUser and UserWithAvailableTime rely on these methods
 * when comparing their nested users.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import strings.ArgsStringBuilder;

public final class UserDb {
    public final String userId;
    public final String name;
    public final String avatar;
    public final Integer avatarColor;
    /**
     * This field is nullable, so an unknown quiet-time state stays distinct from false in equals
     * and hashCode.
     */
    public final Boolean isQuietTimeActive;
    public final boolean isBackendUser;
    public final boolean isGroupActive;
    public final boolean isIndividualActive;

    public UserDb(String userId, String name, String avatar, Integer avatarColor, Boolean isQuietTimeActive, boolean isBackendUser, boolean isGroupActive, boolean isIndividualActive) {
        // This null check is what lets hashCode call userId.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.avatarColor = avatarColor;
        this.isQuietTimeActive = isQuietTimeActive;
        this.isBackendUser = isBackendUser;
        this.isGroupActive = isGroupActive;
        this.isIndividualActive = isIndividualActive;
    }

    /**
     * Returns false at the first differing field, in declaration order. Nullable fields that are
     * both null count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserDb)) {
            return false;
        }
        UserDb userDb = (UserDb) other;
        if (!Intrinsics.areEqual(this.userId, userDb.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, userDb.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, userDb.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarColor, userDb.avatarColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isQuietTimeActive, userDb.isQuietTimeActive)) {
            return false;
        }
        if (this.isBackendUser != userDb.isBackendUser) {
            return false;
        }
        if (this.isGroupActive != userDb.isGroupActive) {
            return false;
        }
        return this.isIndividualActive == userDb.isIndividualActive;
    }

    /**
     * Computes a base-31 polynomial over the eight fields in the order equals uses, with null as
     * 0, true as 1 and false as 0, wrapping on int overflow. For example, a user with only userId
     * set and all flags false hashes to userId.hashCode() * 31^7. Fields used here must also be
     * compared in equals, or equal users could hash differently.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.userId.hashCode() * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.avatar;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.avatarColor;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Boolean bool = this.isQuietTimeActive;
        int hashCode5 = (hashCode4 + (bool != null ? bool.hashCode() : 0)) * 31;
        // The flag contributes 1 when true and 0 when false.
        int isBackendUserInt = this.isBackendUser ? 1 : 0;
        int hashCode6 = isBackendUserInt;
        if (hashCode6 != 0) {
            hashCode6 = 1;
        }
        int i = (hashCode5 + hashCode6) * 31;
        int isGroupActiveInt = this.isGroupActive ? 1 : 0;
        int hashCode7 = isGroupActiveInt;
        if (hashCode7 != 0) {
            hashCode7 = 1;
        }
        int i2 = (i + hashCode7) * 31;
        int isIndividualActiveInt = this.isIndividualActive ? 1 : 0;
        return i2 + (isIndividualActiveInt == 0 ? isIndividualActiveInt : 1);
    }

    @Override
    public final String toString() {
        // Appends every field except the last as name=value pairs. It then hands
        // isIndividualActive and the closing parenthesis to ArgsStringBuilder.finish, which builds
        // the final string.
        return ArgsStringBuilder.finish(new StringBuilder("UserDb(userId=").append(this.userId).append(", name=").append(this.name).append(", avatar=")
                .append(this.avatar).append(", avatarColor=").append(this.avatarColor).append(", isQuietTimeActive=").append(this.isQuietTimeActive)
                .append(", isBackendUser=").append(this.isBackendUser).append(", isGroupActive=").append(this.isGroupActive)
                .append(", isIndividualActive="), this.isIndividualActive, ")");
    }
}
