package com.ixdedex.status.data.remote.entities

import com.ixdedex.status.data.remote.entities.enums.LanguageType

/**
 * 语言设置实体类
 */
data class LanguageBean(
    val type: LanguageType = LanguageType.ENGLISH, // 当前条目的语言类型
    val isSelected: Boolean = false // 是否已选中
)
