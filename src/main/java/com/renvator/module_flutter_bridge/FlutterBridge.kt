package com.renvator.module_flutter_bridge

import android.app.Activity

/** The bridge's face to the app: sets the channels up, holds the host activity, navigates and sends messages to the Flutter side. */
object FlutterBridge {
    /** Sets the channels up and sends the login data, once the engine is warm. */
    fun initialize() = FlutterChannelManager.initializeFlutter()

    /** Sends the signed-in user's login data again, as after a login. */
    fun syncUserState() = FlutterChannelManager.initializeFlutter()

    fun setActivity(activity: Activity?) = FlutterChannelManager.setCurrentActivity(activity)

    fun navigateTo(route: String, params: Map<String, Any>?, callback: (Boolean) -> Unit) =
        FlutterChannelManager.navigateToFlutter(route, params, callback)

    fun sendToFlutter(method: String, arguments: Any?) = FlutterChannelManager.invokeDataChannel(method, arguments)
}
