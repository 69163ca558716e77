/*
 * Click handler on the response confirmation screen that navigates from the fragment's nav
 * controller along the start-add-response action, passing the add-response title string resource
 * as the label.
 */
package app.news.response;

import android.view.View;

import com.evrono.infoapps.ui.main.news.response_confirmation.ResponseConfirmationFragment;
import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

public final class AddResponseClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ResponseConfirmationFragment fragment;

    public AddResponseClickListener(ResponseConfirmationFragment responseConfirmationFragment) {
        // Arity 1, matching the single View argument of invoke.
        super(1);
        this.fragment = responseConfirmationFragment;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // findNavController throws if the fragment is not inside a navigation host.
        NavHostFragment.findNavController(this.fragment).navigate(new StartAddResponseFragmentArgs(R.string.news_add_response_title));
        return Unit.INSTANCE;
    }
}
