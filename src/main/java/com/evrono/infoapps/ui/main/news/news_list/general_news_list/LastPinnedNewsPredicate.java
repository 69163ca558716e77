/*
 * A one-argument function with a shared single instance that answers, for a NewsItem, the value of
 * its isLastPinnedNewsType.
 */
package com.evrono.infoapps.ui.main.news.news_list.general_news_list;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.NewsItem;

public final class LastPinnedNewsPredicate extends Lambda implements Function1 {

    public static final LastPinnedNewsPredicate INSTANCE = new LastPinnedNewsPredicate();

    public LastPinnedNewsPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails this check, and an argument that is not a NewsItem fails the cast.
        Intrinsics.checkNotNullParameter((NewsItem) obj, "it");
        return ((NewsItem) obj).isLastPinnedNewsType();
    }
}
