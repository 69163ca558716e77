/*
 * Copies progress values from a list of incoming options onto the matching options of the news
 * details held by the fragment's view model, then redraws the fragment from those details. For
 * each incoming option it reads the current details and scans their options for the first one with
 * an equal id, then sets that option's progress in place. Once the loop is done, the fragment is
 * rebound through the companion's bindDetails whenever details are present.
 */
package com.evrono.infoapps.ui.main.news.news_details;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.models.NewsResponseOption;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NewsOptionsProgressUpdater extends Lambda<Unit> implements Function1<List<NewsResponseOption>, Unit> {
    public final NewsDetailsFragment fragment;

    @Override
    public final Unit invoke(List<NewsResponseOption> options) {
        Intrinsics.checkNotNullParameter(options, "options");
        for (NewsResponseOption responseOption : options) {
            // The details are read again on each pass; while they or their options are null,
            // incoming options are skipped without error.
            NewsDetails newsDetails = this.fragment.getViewModel().newsDetails.getValue();
            if (newsDetails != null) {
                Iterable options2 = newsDetails.getOptions();
                if (options2 != null) {
                    Iterator it = options2.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            // areEqual compares ids with null-safe equality; only the first match
                            // is updated, for example incoming {id 5, progress 40} against options
                            // with ids 3, 5 and 5 sets 40 on the first id-5 option only.
                            if (Intrinsics.areEqual(((NewsResponseOption) next).getId(), responseOption.getId())) {
                                NewsResponseOption it2 = (NewsResponseOption) next;
                                if (it2 != null) {
                                    it2.setProgress(responseOption.getProgress());
                                    break;
                                } else {
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        // Rebinding runs even for an empty incoming list, as long as details exist.
        NewsDetails newsDetails2 = this.fragment.getViewModel().newsDetails.getValue();
        if (newsDetails2 != null) {
            NewsDetailsFragment.Companion.bindDetails(this.fragment, newsDetails2);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public NewsOptionsProgressUpdater(NewsDetailsFragment newsDetailsFragment) {
        super(1);
        this.fragment = newsDetailsFragment;
    }
}
