package app.chat.dao;

/**
 * Removes every attachment of one message. Its single parameter is messageId.
 */
public final class DeleteAttachmentsByMessageIdStatement extends m1.z {
    public DeleteAttachmentsByMessageIdStatement(m1.s_2 __db) {
        super(__db);
    }

    @Override
    public String c() {
        return "DELETE FROM attachment WHERE messageId = ?";
    }
}
