/*
 * Hosts the auth message screen: it inflates its layout with edge-to-edge drawing and puts one
 * AuthMessageFragment into the fragment container.
 */
package com.renvator.module_mesg.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.resources2.ResourceIds.LayoutIds
import app.resources2.ResourceIds.ViewIds

class AuthMessageActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthMessageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(LayoutIds.activity_auth_message)

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation, which keeps copies from stacking.
        if (savedInstanceState == null) {
            val fragment = AuthMessageFragment()
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fragment_container, fragment)
                .commit()
        }
    }
}
