package com.evrono.analytics.sdk;

public final class R {
    private R() {}

    public static final class layout {
        public static final int star_rating_layout = 0x7f0d0112;
        private layout() {}
    }

    public static final class Ids {
        public static final int ratingBar = 0x7f0a0360;
        private Ids() {}
    }
}
