/*
 * Carries one editable item as a Parcelable, with option lists and many optional text fields; the
 * prompt text is looked up from the type string rather than stored.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.model.EditType

@Parcelize
@Keep
data class GrossPageItemModels(
    var options: List<String>? = null,//选项
    var selectedOptions: List<String>? = null, //选中的选项
    var navTitle: String? = null,
    var keyTitle: String? = null,
    var displayInUserCenterStyle: String? = null,
    var type: String? = null,
    var keyPath: String = "",
    var keyPteacherStudentRatioath: String? = null,
    var teacherStudentRatio: String? = null,
    var foreignTeacherCount: String? = null,
    var displayTimeStyle: String? = null,
    var foundingDate: String? = null,
    var educationPhilosophy: String? = null,
    var placeholder: String? = null,
    var customValue: String? = null,
    var navPromptText: String? = null,//导航提示文字
) : Parcelable {

    val navPromptTextObj: String?
        get() {
            // Recomputed on each read as the prompt of the first EditType entry whose type equals
            // this type, or null when none matches; it ignores navPromptText, and, being outside
            // the constructor, is not parcelized.
            return EditType.entries.find { it.type == type }?.promptText
        }

}
