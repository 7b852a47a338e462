/*
 * Opens one editing or preview page for a single introduction item, chosen by the type key of the
 * GrossPageItemModels passed in the intent. start puts the item under "grossPageTypeKey", and
 * initData reads it back and keeps both the item and its type. createFragment maps that type to a
 * fragment, which is placed in the education_philosophy_kh container. Several type keys share one
 * fragment class, and an unknown or missing type leaves the container empty.
 */
package com.renvator.module_user.ui.enterprise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talvirel.module_user.databinding.ActivityEnterpriseDuctionCenterBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_user.ui.enterprise.introduction.CustomEnterpriseInfoFragment
import com.renvator.module_user.ui.enterprise.introduction.EducationalPhilosophyFragment
import com.renvator.module_user.ui.enterprise.introduction.EstablishmentTimeFragment
import com.renvator.module_user.ui.enterprise.introduction.NatureEducationFragment
import com.renvator.module_user.ui.enterprise.introduction.RegionFragment
import com.renvator.module_user.ui.enterprise.introduction.StudyStateFragment
import com.renvator.module_user.ui.enterprise.introduction.TeachingStaffFragment
import app.model.EditType
import res.R

class EnterpriseIntroductionCenterActivity : BaseActivity<BaseViewModel, ActivityEnterpriseDuctionCenterBinding>() {

    var pageItem: GrossPageItemModels? = null
    var pageType: String? = null

    @SuppressLint("CommitTransaction")
    override fun initData(savedInstanceState: Bundle?) {
        // A null intent or a missing extra leaves pageItem and pageType null, which createFragment
        // turns into no fragment.
        pageItem = intent?.getParcelableExtra("grossPageTypeKey")
        pageType = pageItem?.type
        // On recreation the fragment manager restores the fragment it already holds, so building a
        // new one here would add a second copy.
        val fragment = if (savedInstanceState == null) createFragment() else null
        if (fragment != null) {
            // commitAllowingStateLoss lets the replace go through even when the activity state has
            // already been saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.education_philosophy_kh, fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun createFragment(): Fragment? = when (pageType) {
            EditType.editSchoolType.key -> {
                NatureEducationFragment.newInstance(pageItem)
            }
            // These three type keys get the same fragment class and differ only in the pageItem
            // handed to it.
            EditType.editEducationPeriod.key, EditType.editCurriculumSystem.key,
            EditType.editServiceRange.key -> {
                StudyStateFragment.newInstance(pageItem)
            }
            EditType.editTeacherAndStudentRatio.key -> {
                TeachingStaffFragment.newInstance(pageItem)
            }
            EditType.editFoundingDate.key -> {
                EstablishmentTimeFragment.newInstance(pageItem)
            }
            EditType.editArea.key -> {
                RegionFragment.newInstance(pageItem)
            }
            // These four type keys share EducationalPhilosophyFragment, and each passes its own
            // pageItem.
            EditType.editEducationalPhilosophy.key, EditType.editTeamSize.key,
            EditType.editServedCount.key, EditType.editServiceAdvantage.key -> {
                EducationalPhilosophyFragment.newInstance(pageItem)
            }
            EditType.editCustom.key -> {
                CustomEnterpriseInfoFragment.newInstance(pageItem)
            }
            // Preview is the only branch that does not receive pageItem; it gets a true flag
            // instead.
            EditType.previewInfo.key -> {
                PreviewEnterpriseInformationFragment.newInstance(true)
            }
            else -> null
        }

    companion object Launcher {
        /**
         * The extra key must match the one read in initData, and the item travels as a Parcelable
         * extra.
         */
        fun start(context: Context, grossPageItemModels: GrossPageItemModels) {
            Intent(context, EnterpriseIntroductionCenterActivity::class.java).apply {
                putExtra("grossPageTypeKey", grossPageItemModels)
                context.startActivity(this)
            }
        }
    }
}
