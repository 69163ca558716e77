package com.evrono.infoapps.ui.views;

import ag.l_2;

import app.database.n_2;

import com.evrono.infoapps.models.MemberItem;

/**
 * Shared stateless mapping from a MemberItem to its full name; reuse INSTANCE.
 */
public final class MemberNameExtractor extends n_2 implements l_2 {

    public static final MemberNameExtractor INSTANCE = new MemberNameExtractor();

    public MemberNameExtractor() {
        super(1);
    }

    @Override // ag.l_2
    public final Object invoke(Object obj) {
        bg.l_2.f((MemberItem) obj, "it");
        return ((MemberItem) obj).getFullName();
    }
}
