/*
 * Holds process-wide guide state: a config that mirrors the current identity and user name, plus a
 * stage list built lazily from GuideStage. Callers get the shared instance from
 * getOrCreateInstance, set identity or user name, and read config afterwards.
 */
package app.guide2

import enums.GuideStage
import com.renvator.module_common.data.response.GuideConfigEntity
import com.renvator.module_common.data.response.GuideIdentityEntity
import com.renvator.module_common.data.response.GuideStageStudyEntity

/**
 * 指导管理器
 */
class GuideManager {
    /** 引导配置 */
    val config = GuideConfigEntity()
    /** 身份 */
    private var identity: GuideIdentityEntity? = null
    /** 学习阶段 */
    private val stageStudies = arrayListOf<GuideStageStudyEntity>()

    /**
     * 获取所有学习阶段
     */
    fun getStages(): List<GuideStageStudyEntity> {
        // Filled only on the first call while empty; later calls return the same list instance.
        if (stageStudies.isEmpty()) {
            GuideStage.entries.forEach {
                stageStudies.add(GuideStageStudyEntity(it.code, it.label))
            }
        }
        return stageStudies
    }

    // 数字转中文
    fun getChineseNumeral(number: Int): String {
        val chineseNumerals = arrayOf("大", "二", "三", "四", "五", "六", "七", "八", "九", "十")
        // Input outside 0..9, such as 12 or -1, falls back to the entry at index 9.
        return if (number in 0..9) {
            chineseNumerals[number]
        } else {
            chineseNumerals[9]
        }
    }

    /**
     * 更新身份
     */
    fun setIdentity(identity: GuideIdentityEntity? = null) {
        this.identity = identity
        config.guideIdentityEntity = identity
    }

    fun updateUserName(userName: String) {
        config.userName = userName
    }

    companion object {
        @Volatile
        var instance: GuideManager? = null

        //不存则创建
        fun getOrCreateInstance(): GuideManager {
            val value = instance
            // The volatile field is read once without locking; the second null check inside
            // synchronized stops two racing threads from each creating an instance.
            if (value == null) {
                synchronized(GuideManager::class.java) {
                    if (instance == null) {
                        instance = GuideManager()
                    }
                }
            }
            return instance!!
        }
    }
}
