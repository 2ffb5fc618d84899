package me.xdj.view;

public final class R {

    public static final class attr {
        public static final int msv_contentView = 0x7f010200;
        public static final int msv_emptyView = 0x7f0101fd;
        public static final int msv_failView = 0x7f0101ff;
        public static final int msv_loadingView = 0x7f0101fe;
        public static final int msv_viewState = 0x7f010201;
    }

    public static final class id {
        public static final int content = 0x7f0f008a;
        public static final int empty = 0x7f0f008b;
        public static final int fail = 0x7f0f008c;
        public static final int loading = 0x7f0f008d;
    }

    public static final class string {
        public static final int app_name = 0x7f080044;
    }

    public static final class styleable {
        public static final int[] msv_SimpleMultiStateView = {
                0x7f0101fd, 0x7f0101fe, 0x7f0101ff, 0x7f010200,
                0x7f010201
        };
        public static final int msv_SimpleMultiStateView_msv_contentView = 3;
        public static final int msv_SimpleMultiStateView_msv_emptyView = 0;
        public static final int msv_SimpleMultiStateView_msv_failView = 2;
        public static final int msv_SimpleMultiStateView_msv_loadingView = 1;
        public static final int msv_SimpleMultiStateView_msv_viewState = 4;
    }
}
