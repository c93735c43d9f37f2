package com.velrelia.webgame;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int webview = 0x7f060175;
    }

    public static final class layout {
        private layout() {}

        public static final int main_webview = 0x7f070054;
    }
}
