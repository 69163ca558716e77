/*
 * Immutable record of one message attachment: its id, owning message, URL, name, size, thumbnail,
 * MIME type, local-storage flag, duration and processed flag. Equality, hashing and the text form
 * all walk the ten fields in one fixed order. Two instances are therefore equal only when every
 * field matches, and equal instances always hash alike.
 */
package app.data.db;

import kotlin.jvm.internal.Intrinsics;

import util.HashMixer;

public final class AttachmentDb {
    /**
     * Nullable; a null id equals only another null id and adds 0 to the hash.
     */
    public final Long id;
    public final boolean isLocalStorage;
    public final String messageId;
    public final String mimetype;
    public final boolean processed;
    public final int size;
    public final String thumbnailUrl;
    public final String url;
    public final int duration;
    public final String name;

    /**
     * Only url and name are checked for null, failing at construction; every other reference
     * argument may be null.
     */
    public AttachmentDb(Long id, String messageId, String url, String name, int size, String thumbnailUrl, String mimetype, boolean isLocalStorage, int duration, boolean processed) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.messageId = messageId;
        this.url = url;
        this.name = name;
        this.size = size;
        this.thumbnailUrl = thumbnailUrl;
        this.mimetype = mimetype;
        this.isLocalStorage = isLocalStorage;
        this.duration = duration;
        this.processed = processed;
    }

    /**
     * Folds the fields in the same order that equals compares them. Each step multiplies the
     * running value by 31 and adds the next field's hash, with null references as 0 and booleans
     * as 1 or 0.
     */
    public final int hashCode() {
        Long id = this.id;
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        String messageId = this.messageId;
        int hashCode2 = (hashCode + (messageId == null ? 0 : messageId.hashCode())) * 31;
        // url and name go through HashMixer.combine, passing the running value and multiplier 31,
        // instead of the inline fold.
        int combine = HashMixer.combine(this.url, hashCode2, 31);
        int size = this.size;
        // size is added to the value returned for name before the next multiply by 31.
        int combine2 = HashMixer.combine(this.name, combine, 31) + size;
        int withSize = combine2 * 31;
        int mimetypeHash = 0;
        String thumbnailUrl = this.thumbnailUrl;
        int hashCode3 = (withSize + (thumbnailUrl == null ? 0 : thumbnailUrl.hashCode())) * 31;
        String mimetype = this.mimetype;
        if (mimetype != null) {
            mimetypeHash = mimetype.hashCode();
        }
        int withMimetype = (hashCode3 + mimetypeHash) * 31;
        int localStorageHash = this.isLocalStorage ? 1 : 0;
        // Example of the tail: with the running value W, isLocalStorage true and duration 5, this
        // gives ((W + 1) * 31 + 5) * 31, and processed then adds 1 or 0.
        int withDuration = (this.duration + ((withMimetype + localStorageHash) * 31)) * 31;
        int processedHash = this.processed ? 1 : 0;
        return withDuration + processedHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AttachmentDb(id=");
        sb.append(this.id);
        sb.append(", messageId=");
        sb.append(this.messageId);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", mimetype=");
        sb.append(this.mimetype);
        sb.append(", isLocalStorage=");
        sb.append(this.isLocalStorage);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", processed=");
        sb.append(this.processed);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttachmentDb)) {
            return false;
        }
        AttachmentDb await = (AttachmentDb)other;
        return Intrinsics.areEqual(this.id, await.id)
                && Intrinsics.areEqual(this.messageId, await.messageId)
                && Intrinsics.areEqual(this.url, await.url)
                && Intrinsics.areEqual(this.name, await.name)
                && this.size == await.size
                && Intrinsics.areEqual(this.thumbnailUrl, await.thumbnailUrl)
                && Intrinsics.areEqual(this.mimetype, await.mimetype)
                && this.isLocalStorage == await.isLocalStorage
                && this.duration == await.duration
                && this.processed == await.processed;
    }
}
