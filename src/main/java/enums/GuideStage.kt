package enums

/** The study stages that the guide and the profile offer (the server's SCHOOL_STAGE_V2 codes). */
enum class GuideStage(val code: Int, val label: String) {
    KINDERGARTEN(1, "幼儿园"),
    PRIMARY(2, "小学"),
    JUNIOR(3, "初中"),
    SENIOR(4, "高中"),
    UNDERGRADUATE(5, "本科")
}
