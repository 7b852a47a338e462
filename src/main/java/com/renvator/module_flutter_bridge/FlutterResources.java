package com.renvator.module_flutter_bridge;

/**
 * Resource ids used by the Flutter bridge module.
 */
public final class FlutterResources {

    /**
     * Fixed integer ids, not looked up at runtime. They must stay in step with the app's generated
     * resource ids.
     */
    public static final class ViewIds {
        public static int rootViewId = 2131362423;
        public static int flutterContainerId = 2131362989;
    }

    public static final class LayoutIds {
        public static int layoutId = 2131558475;
    }
}
