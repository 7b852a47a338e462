/*
 * Each case wraps exactly one model, so a renderer can map a list of sections to UI with a when
 * that has no else branch. Adding a case then makes every such when fail to compile until it
 * handles that case.
 */
package schoolwiki

import app.school.model.SchoolAcademicModel
import app.school.model.SchoolAccountModel
import app.school.model.SchoolAdmissionModel
import app.school.model.SchoolCampusModel
import app.school.model.SchoolHeaderModel
import app.school.model.SchoolIntroModel
import app.school.model.SchoolOverviewModel
import com.talvirel.module_core.post.data.response.CorePostItemResponse

/**
 * One block of the school detail page, in the order SchoolDetailVM.buildSections gives them.
 */
sealed interface SchoolSection {
    data class Header(val header: SchoolHeaderModel) : SchoolSection
    data class Overview(val overview: SchoolOverviewModel) : SchoolSection
    data class Intro(val intro: SchoolIntroModel) : SchoolSection
    data class Academic(val academic: SchoolAcademicModel) : SchoolSection
    data class Admission(val admission: SchoolAdmissionModel) : SchoolSection
    data class Campus(val campus: SchoolCampusModel) : SchoolSection
    data class Account(val account: SchoolAccountModel) : SchoolSection
    /**
     * The only case that holds a list, of post items, and nothing here keeps that list from being
     * empty.
     */
    data class Recommend(val items: List<CorePostItemResponse>) : SchoolSection
}
