/*
 * Shows a Flutter screen on a cached engine and tells a shared bridge which route to open.
 * onCreate reads the route name and parameters from the launching intent, registers the activity
 * with the bridge and asks it to navigate, then logs the result. onDestroy clears that
 * registration, and back presses go to the channel manager.
 */
package com.renvator.module_flutter_bridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Deprecated;
import kotlin.Unit;

public final class FlutterHomeActivity extends FlutterActivity {

    @NotNull
    public final String logTag = "FlutterHomeActivity";

    @Nullable
    public String routeName;

    @Nullable
    public HashMap<String, Object> routeParams;

    @Override
    @NotNull
    public String getCachedEngineId() {
        // Returning an id makes FlutterActivity attach to the engine stored under it in the engine
        // cache instead of creating its own.
        return FlutterEngineManager.INSTANCE.engineId();
    }

    @Deprecated(message = "Deprecated in Java")
    @Override
    public void onBackPressed() {
        Log.d(logTag, "📱 Back pressed in Flutter activity");
        // super is not called, so the default back handling does not finish the activity here.
        FlutterChannelManager.INSTANCE.handlePopToNative(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.routeName = getIntent().getStringExtra("route_name");
        Serializable serializableParams = getIntent().getSerializableExtra("route_params");
        // Any other Serializable, or no extra at all, leaves routeParams null; the cast does not
        // check that the keys are Strings.
        this.routeParams = (serializableParams instanceof HashMap<?, ?>)
                ? (HashMap<String, Object>) serializableParams
                : null;

        Log.d(logTag, "✅ FlutterHomeActivity created, route: " + routeName + ", params: " + routeParams);

        FlutterBridge bridge = FlutterBridge.INSTANCE;
        bridge.initialize();
        bridge.setActivity(this);

        // Without a route_name extra, the bridge is asked for the "home" route.
        String targetRoute = (routeName != null) ? routeName : "home";
        bridge.navigateTo(targetRoute, routeParams, success -> logNavigationResult(this, targetRoute, success));
    }

    public static final Unit logNavigationResult(FlutterHomeActivity activity, String targetRoute, boolean success) {
        if (success) {
            Log.d(activity.logTag, "✅ Successfully navigated to Flutter route: " + targetRoute);
        } else {
            Log.w(activity.logTag, "\u26a0\ufe0f Failed to navigate to Flutter route: " + targetRoute);
        }
        // Returns Unit so it can serve as the body of the callback lambda passed to navigateTo.
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "\ud83d\uddd1\ufe0f FlutterHomeActivity destroyed");
        // Drops the bridge's reference to this activity before the superclass tears down.
        FlutterBridge.INSTANCE.setActivity(null);
        super.onDestroy();
    }
}
