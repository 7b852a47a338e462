package com.renvator.module_mesg.ui.group

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the member picker: the caller's GroupMemberSelectParams come as the screen's argument, and
 * the fragment hands the picked members back under "extra_selected_members".
 */
class GroupMemberSelectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, GroupMemberSelectFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
