package events

import com.renvator.module_common.data.response.UserSchoolParams

/** A school entered or changed on the add-school screen, for the child profile that opened it (sticky). */
class SchoolEditEvent(val schoolParams: UserSchoolParams?, val relationId: String?, val schoolEditId: String?)
