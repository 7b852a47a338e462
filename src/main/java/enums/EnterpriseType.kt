package enums

/** The kind of an enterprise account, as enterpriseType holds it. */
enum class EnterpriseType(val value: Int) {
    SCHOOL(1),
    STUDY_ABROAD_AGENCIES(2)
}
