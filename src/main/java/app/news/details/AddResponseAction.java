/*
 * Callback with no arguments that opens the add-response screen from the news details fragment. It
 * finds the fragment's NavController and navigates to the startAddResponse action. The bundle's
 * label is the add-response title resource.
 */
package app.news.details;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddResponseAction extends Lambda<Unit> implements Function0<Unit> {
    public final NewsDetailsFragment fragment;

    public AddResponseAction(NewsDetailsFragment newsDetailsFragment) {
        super(0);
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final Unit invoke() {
        NavController navController = FragmentKt.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("label", R.string.news_add_response_title);
        // The null third argument means no navigation options are applied.
        navController.navigate(R.id.startAddResponse, bundle, null);
        return Unit.INSTANCE;
    }
}
