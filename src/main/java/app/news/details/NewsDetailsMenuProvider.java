/*
 * Menu provider for the news details screen whose one handled item copies the current article to
 * the clipboard. onCreateMenu inflates the news details menu. onMenuItemSelected ignores every
 * item except action_copy, builds plain text from the view model's news details and copies it
 * through the fragment's scroll view. The close and prepare callbacks do nothing.
 */
package app.news.details;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.core.widget.NestedScrollView;

import app.util.DateFormatter;
import app.extensions.CommonExtensionsKt;
import logging.Logger2;
import com.evrono.ka802800048782.databinding.FragmentNewsDetailsBinding;
import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.ui.main.news.news_details.NewsDetailsFragment;
import com.evrono.ka802800048782.R;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class NewsDetailsMenuProvider implements MenuProvider {
    public final NewsDetailsFragment fragment;

    public NewsDetailsMenuProvider(NewsDetailsFragment newsDetailsFragment) {
        this.fragment = newsDetailsFragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_news_details, menu);
    }

    @Override
    public void onMenuClosed(Menu menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Context deadlineContext;
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning false leaves items other than copy to other handlers.
        if (menuItem.getItemId() != R.id.action_copy) {
            return false;
        }
        NewsDetailsFragment newsDetailsFragment = this.fragment;
        NewsDetails details = newsDetailsFragment.getViewModel().newsDetails.getValue();
        // With no details loaded, the copy item is still reported as handled, but nothing is
        // copied.
        if (details == null) {
            return true;
        }
        String str = null;
        // Formatted content is passed through Logger2.fromHtml; unformatted content is appended as
        // it is.
        CharSequence content = CommonExtensionsKt.isTrue(details.isFormatted()) ? Logger2.fromHtml(details.getContent()) : details.getContent();
        StringBuilder sb = new StringBuilder(details.getTitle());
        sb.append("\n\n");
        Context context = newsDetailsFragment.getContext();
        // When getContext returns null, append receives a null String and writes the text null in
        // place of the date.
        sb.append(context != null ? DateFormatter.formatNewsDate(context, details.newsDate()) : null);
        sb.append("\n\n");
        sb.append(content);
        sb.append("\n\n");
        // The deadline line is added only when the news has a deadline. Its date argument stays
        // null when there is no deadline date or no context.
        if (details.getDeadline()) {
            Object[] objArr = new Object[1];
            LocalDateTime deadLineDate = details.deadLineDate();
            if (!(deadLineDate == null || (deadlineContext = newsDetailsFragment.getContext()) == null)) {
                str = DateFormatter.formatDateTime(deadlineContext, deadLineDate);
            }
            objArr[0] = str;
            sb.append(newsDetailsFragment.getString(R.string.news_deadline, objArr));
            sb.append("\n\n");
        }
        // The copied text is the title, date, content and optional deadline, each followed by a
        // blank line.
        String copyText = sb.toString();
        Intrinsics.checkNotNullExpressionValue(copyText, "newsDetailCopyTxt.toString()");
        FragmentNewsDetailsBinding newsBinding = (FragmentNewsDetailsBinding) newsDetailsFragment.getBinding();
        // Copying needs the binding's scroll view. Without a binding or scroll view nothing is
        // copied, but the item still counts as handled.
        if (newsBinding != null) {
            NestedScrollView nestedScrollView = newsBinding.scrollView;
            if (nestedScrollView != null) {
                String copyLabel = newsDetailsFragment.getString(R.string.news_copy_text);
                Intrinsics.checkNotNullExpressionValue(copyLabel, "getString(R.string.news_copy_text)");
                CommonExtensionsKt.copyToClipboard(nestedScrollView, copyText, copyLabel, true);
            }
        }
        return true;
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }
}
