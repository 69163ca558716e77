package app.chat.dao;

/**
 * Clears the whole attachment table. It takes no parameters.
 */
public final class DeleteAllAttachmentsStatement extends m1.z {
    public DeleteAllAttachmentsStatement(m1.s_2 __db) {
        super(__db);
    }

    @Override
    public String c() {
        return "DELETE FROM attachment";
    }
}
