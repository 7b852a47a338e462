/*
 * Hosts AssistantMessageFragment: start() opens this activity, and onCreate draws edge to edge,
 * sets the layout and puts the fragment into its container.
 */
package com.renvator.module_mesg.ui.assistant

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.resources2.ResourceIds

class AssistantMessageActivity : AppCompatActivity() {
    
    companion object {
        fun start(context: android.content.Context) {
            val intent = Intent(context, AssistantMessageActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(ResourceIds.layout.activity_assistant_message)
        
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = AssistantMessageFragment()
            supportFragmentManager.beginTransaction()
                .add(ResourceIds.id.fragment_container, fragment)
                .commit()
        }
    }
}
