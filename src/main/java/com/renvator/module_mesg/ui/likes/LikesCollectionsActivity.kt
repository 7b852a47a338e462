/*
 * Hosts LikesCollectionsFragment in fragment_container; the companion's start launches the
 * activity from any Context.
 */
package com.renvator.module_mesg.ui.likes

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import resources.R

class LikesCollectionsActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LikesCollectionsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_likes_collections)

        // Adds the fragment only on first creation, because after recreation the FragmentManager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = LikesCollectionsFragment()
            // commitAllowingStateLoss does not throw if the activity's state was already saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
