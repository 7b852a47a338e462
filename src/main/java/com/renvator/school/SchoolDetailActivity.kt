package com.renvator.school

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 学校百科详情页。extras：schoolId（Long）、schoolName，即 SchoolDetailVM 的 SavedStateHandle 键。
 */
@AndroidEntryPoint
class SchoolDetailActivity : Hilt_SchoolDetailActivity() {

    companion object {
        fun open(context: Context, schoolWikiId: Long, name: String?) {
            val intent = Intent(context, SchoolDetailActivity::class.java)
                .putExtra("schoolId", schoolWikiId)
                .putExtra("schoolName", name)
            context.startActivity(intent)
        }
    }
}
