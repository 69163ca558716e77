/*
 * Three conversions share this class, chosen by kind. Kind 0 maps User models to UserDb rows and
 * back, kind 1 maps Attachment models to AttachmentResponse objects and back, and any other kind
 * converts LocalTime values to and from "HH:mm" text. toEntity and toModel switch on the same
 * kind, so an instance accepts only the types of the kind it was built with; any other type fails
 * at the cast.
 */
package db;

import app.data.db.UserDb;

import app.extensions.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.AvailabilitySettings;
import com.evrono.infoapps.models.User;
import com.evrono.infoapps.network.api.responses.AttachmentResponse;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import logging.Logger2;

public final class UserMapper extends BaseMapper {
    // 0 maps users, 1 maps attachment responses, any other value maps times as "HH:mm" text
    public final int kind;

    public UserMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object toEntity(Object obj) {
        switch (this.kind) {
        case 0: {
            User user = (User) obj;
            Intrinsics.checkNotNullParameter(user, "inObject");
            String id = user.getId();
            String name = user.getName();
            String avatar = user.getAvatar();
            Integer avatarColor = user.getAvatarColor();
            AvailabilitySettings availabilitySettings = user.getAvailabilitySettings();
            // Only a few fields are stored. A null AvailabilitySettings stores null for its flag,
            // and the availability dates are kept separately by UserAvailabilityMapper.
            return new UserDb(id, name, avatar, avatarColor, availabilitySettings != null ? availabilitySettings.isAvailableTimeActive() : null, user.isBackendUser(), user.isGroupActive(), user.isIndividualActive());
        }
        case 1: {
        Attachment attachment = (Attachment) obj;
        Intrinsics.checkNotNullParameter(attachment, "inObject");
        // The response has no id or local-storage flag; toModel derives the id from the url and
        // sets local storage to false.
        return new AttachmentResponse(attachment.getName(), attachment.getMimetype(), attachment.getSize(), attachment.getUrl(), attachment.getThumbnailUrl(), attachment.getDuration(), attachment.getProcessed());
        }
        default: {
        LocalTime localTime = (LocalTime) obj;
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(SERVER_TIME_PATTERN, Locale.ENGLISH)");
        String localTime2;
        // The text comes from the pattern. 9:05 gives "09:05", and 9:05:30 also gives "09:05".
        synchronized (ofPattern) {
            localTime2 = localTime != null ? ofPattern.format(localTime) : null;
        }
        return localTime2;
        }
        }
    }

    @Override
    public final Object toModel(Object obj) {
        switch (this.kind) {
        case 0: {
            UserDb userDb = (UserDb) obj;
            Intrinsics.checkNotNullParameter(userDb, "outObject");
            // Fields that the row does not keep come back as null or fixed defaults, so the
            // availability settings are lost until UserAvailabilityMapper restores them.
            return new User(userDb.userId, userDb.name, userDb.avatar, userDb.avatarColor, null, false, null, null, userDb.isBackendUser, userDb.isGroupActive, userDb.isIndividualActive, true, false, null);
        }
        case 1: {
            AttachmentResponse attachmentResponse = (AttachmentResponse) obj;
            Intrinsics.checkNotNullParameter(attachmentResponse, "outObject");
            Boolean processed = attachmentResponse.getProcessed();
            // The id is the url's String.hashCode widened to Long, so equal urls always give equal
            // ids and different urls can collide. The url is passed through Logger2.toLocalPath,
            // and a missing processed flag becomes false.
            return new Attachment(Long.valueOf(attachmentResponse.getUrl().hashCode()), Logger2.toLocalPath(attachmentResponse.getUrl()), attachmentResponse.getName(), attachmentResponse.getSize(), attachmentResponse.getThumbnailUrl(), attachmentResponse.getMimetype(), false, false, CommonExtensionsKt.unboxOrZero(attachmentResponse.getDuration()), processed != null ? processed.booleanValue() : false);
        }
        default: {
        String str = (String) obj;
        LocalTime localTime = (LocalTime) null;
        try {
            Locale locale = Locale.ENGLISH;
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("HH:mm", locale);
            Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(SERVER_TIME_PATTERN, Locale.ENGLISH)");
            synchronized (ofPattern) {
                DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern("HH:mm", locale);
                Intrinsics.checkNotNullExpressionValue(ofPattern2, "ofPattern(SERVER_TIME_PATTERN, Locale.ENGLISH)");
                // Parsing needs two-digit hours and minutes with nothing after them: "09:05" gives
                // 09:05, while "9:05" or "09:05:30" fails and yields null.
                localTime = LocalTime.parse(str, ofPattern2);
            }
            return localTime;
        } catch (Exception unused) {
        }
        // A null string makes parse throw, and the catch turns that into a null result as well.
        return localTime;
        }
        }
    }
}
