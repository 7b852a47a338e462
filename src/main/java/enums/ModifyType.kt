package enums

/** What a user-centre edit changes; its name is the edit body's modifyType. */
enum class ModifyType {
    MODIFY_USER_USERNAME, MODIFY_USER_DESCRIPTION, MODIFY_USER_SEX, MODIFY_USER_BIRTHDAY, MODIFY_USER_AREA,
    MODIFY_USER_FEATURE, MODIFY_USER_SCHOOL, MODIFY_READ_STAGE, MODIFY_BACKGROUND_IMAGE, OPERATE_USER_RELATION,
    OPERATE_ENTERPRISE;

    val value: String get() = name
    val code: String get() = name
    val type: String get() = name
}
