/*
 * Hosts NewFollowsFragment in a plain activity, which is opened through the companion's launch
 * helper.
 */
package com.renvator.module_mesg.ui.follows

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources2.ResourceIds

class NewFollowsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.LayoutIds.activity_new_follows)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = NewFollowsFragment()
            supportFragmentManager.beginTransaction()
                .add(ResourceIds.ViewIds.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, NewFollowsActivity::class.java))
        }
    }
}
