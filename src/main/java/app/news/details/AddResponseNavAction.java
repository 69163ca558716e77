/*
 * Click handler that performs the same navigation as the no-argument add-response callback, but
 * takes the clicked View. It finds the fragment's NavController and navigates to startAddResponse,
 * passing the add-response title resource as the label argument.
 */
package app.news.details;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddResponseNavAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final NewsDetailsFragment fragment;

    public AddResponseNavAction(NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        // The view is not used beyond this null check.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        NavController navController = FragmentKt.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("label", R.string.news_add_response_title);
        navController.navigate(R.id.startAddResponse, bundle, null);
        return Unit.INSTANCE;
    }
}
