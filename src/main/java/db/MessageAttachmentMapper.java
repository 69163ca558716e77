/*
 * One class serves two unrelated conversions, chosen by mode: message attachments (AttachmentDb
 * and Attachment) in mode 0, and available dates (AvailableDate and AvailableDateResponse) in mode
 * 1. The constructor picks the mode. The untyped messageId field holds a String in mode 0 and an
 * AvailableTimeConverter in mode 1, so each branch casts it. In mode 0 the caller must set
 * messageId before toEntity, because every row is stamped with whatever id the field holds at that
 * moment.
 */
package db;

import app.data.db.AttachmentDb;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import app.mapping.AvailableTimeConverter;

import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.models.AvailableDate;
import com.evrono.infoapps.network.api.responses.AvailableDateResponse;

public final class MessageAttachmentMapper extends BaseMapper {
    // 0 maps attachments of a message, 1 maps available dates
    public int mode = 0;

    /**
     * Leaves mode at its initial 0, so this instance converts attachments for the given message
     * id.
     */
    public MessageAttachmentMapper(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        this.messageId = messageId;
    }

    // Holds the message id in mode 0 and the time converter in mode 1
    public Object messageId;

    @Override
    public final Object toModel(Object obj) {
        switch (this.mode) {
            case 0: {
                AttachmentDb attachmentDb = (AttachmentDb) obj;
                Intrinsics.checkNotNullParameter(attachmentDb, "outObject");
                // The message id is not carried into the model, and the seventh argument is the
                // literal false.
                return new Attachment(attachmentDb.id, attachmentDb.url, attachmentDb.name, attachmentDb.size, attachmentDb.thumbnailUrl, attachmentDb.mimetype, false, attachmentDb.isLocalStorage, attachmentDb.duration, attachmentDb.processed);
            }
            default: {
                AvailableDate availableDate = (AvailableDate) obj;
                Intrinsics.checkNotNullParameter(availableDate, "outObject");
                // Times are converted by the converter held in messageId; the no-argument
                // constructor sets that converter together with mode 1.
                return new AvailableDateResponse(availableDate.getId(), availableDate.isActive(), ((AvailableTimeConverter) this.messageId).convertListOut(availableDate.getTimes()));
            }
        }
    }

    public MessageAttachmentMapper() {
        this.mode = 1;
        this.messageId = new AvailableTimeConverter();
    }

    @Override
    public final Object toEntity(Object obj) {
        switch (this.mode) {
            case 0: {
                Attachment attachment = (Attachment) obj;
                Intrinsics.checkNotNullParameter(attachment, "inObject");
                return new AttachmentDb(attachment.getId(), (String) this.messageId, attachment.getUrl(), attachment.getName(), attachment.getSize(), attachment.getThumbnailUrl(), attachment.getMimetype(), attachment.isLocalStorage(), attachment.getDuration(), attachment.getProcessed());
            }
            default: {
                AvailableDateResponse availableDateResponse = (AvailableDateResponse) obj;
                Intrinsics.checkNotNullParameter(availableDateResponse, "inObject");
                return new AvailableDate(availableDateResponse.getId(), availableDateResponse.isActive(), ((AvailableTimeConverter) this.messageId).convertListIn(availableDateResponse.getTimes()));
            }
        }
    }

    /**
     * The int argument is ignored. The instance starts with an empty message id, so toEntity
     * stamps an empty id until messageId is assigned, as MessageDetailsMapper does for each
     * message.
     */
    public MessageAttachmentMapper(int i) {
        this("");
        this.mode = 0;
    }
}
