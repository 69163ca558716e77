/*
 * Click handler with the same behaviour: it rejects a null view, opens the edit-chat fragment's
 * photo picker and returns Unit.
 */
package app.messenger.chatinfo;

import android.view.View;

import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditChatInfoClickLambda extends Lambda implements Function1 {
    public final EditChatInfoFragment fragment;

    public EditChatInfoClickLambda(EditChatInfoFragment fragment) {
        // Arity 1 matches Function1 and the one View argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        fragment.openPhotoPicker();
        return Unit.INSTANCE;
    }
}
