/*
 * A one-argument function with a shared single instance that maps a MemberItem to its full name.
 */
package com.evrono.infoapps.ui.views;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evrono.infoapps.models.MemberItem;

public final class MemberNameExtractor extends Lambda implements Function1 {

    public static final MemberNameExtractor INSTANCE = new MemberNameExtractor();

    public MemberNameExtractor() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // A null argument fails this check, and an argument that is not a MemberItem fails the
        // cast.
        Intrinsics.checkNotNullParameter((MemberItem) obj, "it");
        return ((MemberItem) obj).getFullName();
    }
}
