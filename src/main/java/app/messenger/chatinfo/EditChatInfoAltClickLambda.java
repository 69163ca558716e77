/*
 * Click handler that checks the clicked view is non-null, asks the edit-chat fragment to open its
 * photo picker and returns Unit, as a one-argument Kotlin function must.
 */
package app.messenger.chatinfo;

import android.view.View;

import com.evrono.infoapps.ui.main.messenger.edit_chat_info.EditChatInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditChatInfoAltClickLambda extends Lambda implements Function1 {
    public final EditChatInfoFragment fragment;

    public EditChatInfoAltClickLambda(EditChatInfoFragment fragment) {
        // The arity of 1 passed to Lambda matches the single View argument of invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        fragment.openPhotoPicker();
        return Unit.INSTANCE;
    }
}
