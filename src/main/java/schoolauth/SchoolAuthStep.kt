package schoolauth

/** The school verification steps the server reports, each with the screen (by class name) that fills it in. */
enum class SchoolAuthStep(val step: String, private val screen: String) {
    REAL_NAME("0", "EducationRealNameAuthenticationActivity"),
    EXPERIENCE("1", "EducationExperienceAuthActivity"),
    MATERIALS("2", "EducationMaterialsAuthActivity");

    fun activityClass(): Class<*> = Class.forName("com.renvator.module_user.ui.user.modify.education_auth.$screen")

    companion object {
        fun resolve(step: String?): SchoolAuthStep? = entries.firstOrNull { it.step == step }
    }
}
