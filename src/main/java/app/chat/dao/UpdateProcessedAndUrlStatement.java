package app.chat.dao;

/**
 * Parameter order is processed, url, messageId. UpdateProcessedAndUrlCallable binds in exactly
 * this order.
 */
public final class UpdateProcessedAndUrlStatement extends m1.z {
    public UpdateProcessedAndUrlStatement(m1.s_2 __db) {
        super(__db);
    }

    @Override
    public String c() {
        return "UPDATE attachment SET processed = ?, url = ? WHERE messageId = ?";
    }
}
