package com.evrono.infoapps.ui.main.news.news_list.general_news_list;

import ag.l_2;

import app.database.n_2;

import com.evrono.infoapps.models.NewsItem;

/**
 * Shared stateless predicate that yields the item's isLastPinnedNewsType flag; reuse INSTANCE
 * instead of allocating.
 */
public final class LastPinnedNewsPredicate extends n_2 implements l_2 {

    public static final LastPinnedNewsPredicate INSTANCE = new LastPinnedNewsPredicate();

    public LastPinnedNewsPredicate() {
        super(1);
    }

    @Override // ag.l_2
    public final Object invoke(Object obj) {
        bg.l_2.f((NewsItem) obj, "it");
        return ((NewsItem) obj).isLastPinnedNewsType();
    }
}
