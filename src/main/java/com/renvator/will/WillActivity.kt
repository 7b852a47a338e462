/*
 * Hosts a Compose screen that passes the launching intent's data Uri to WillEntry inside AppTheme,
 * with edge-to-edge drawing and a transparent status bar. The activity registers itself with
 * EventBusHelper in onCreate and unregisters in onDestroy, so its subscription spans the
 * activity's lifetime.
 */
package com.renvator.will

import android.graphics.Color
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable

import events.EventBusHelper
import events.MessageEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.will.router.WillEntry

import ui.theme.AppTheme

class WillActivity : ComponentActivity() {

    @Composable
    private fun ActivityContent() {
        AppTheme {
            IntentDataContent()
        }
    }

    @Composable
    private fun IntentDataContent() {
        // intent.data is null when the activity is started without a Uri; the value is passed on
        // unchanged.
        WillEntry(intent.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonHandlerEvent(event: MessageEvent<*>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        setContent { ActivityContent() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
}
