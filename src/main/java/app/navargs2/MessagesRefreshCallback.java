/*
 * One object serves the messages screen as both its swipe-to-refresh listener and a Boolean
 * activity-result callback. A true result starts the first page of recent images. A refresh stops
 * the spinner and reloads the chat.
 */
package app.navargs2;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseViewModel;
import com.evrono.ka802800048782.databinding.FragmentMessagesBinding;

import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;

public final class MessagesRefreshCallback
        implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Boolean> {

    public final MessagesFragment fragment;

    public MessagesRefreshCallback(final MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean p0) {
        Boolean isGranted = (Boolean) p0;
        final MessagesFragment fragment = this.fragment;
        if (isGranted) {
            // Loading is shown before launch because LoadRecentImagesJob hides it when done.
            // getPickerRequestCode() is passed as the page size.
            final MessagesViewModel viewModel = (MessagesViewModel) fragment.getViewModel();
            viewModel.showLoading();
            BaseViewModel.launch(viewModel, new LoadRecentImagesJob(viewModel, fragment.getPickerRequestCode(), null));
        }
    }

    @Override
    public final void onRefresh() {
        final MessagesFragment fragment = this.fragment;
        final FragmentMessagesBinding binding = fragment.getBinding();
        final SwipeRefreshLayout swipeRefresh;
        if (binding != null) {
            swipeRefresh = binding.swipeContainer;
        } else {
            swipeRefresh = null;
        }
        // The binding is null once the view is gone, so the spinner step is skipped then, but
        // loadChat still runs.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        fragment.loadChat();
    }
}
