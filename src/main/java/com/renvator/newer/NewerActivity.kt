package com.renvator.newer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

/**
 * Activity hosting the newer guide Compose content.
 */
class NewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Enable edge-to-edge for full-screen experience
        enableEdgeToEdge()
        
        // The content is the shared banner lambda, which renders EntryV3Screen inside AppTheme.
        setContent(content = com.renvator.newer.ComposableSingletons.bannerLambda)
    }
}
