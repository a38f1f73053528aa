/*
 * Wraps a whole list of items as a single adapter item of a given type, so one row can hold a
 * nested list.
 */
package com.ixdedex.status.data.local.entities

/**
 * 描述：AdapterDataListWrapper 是一个数据封装类，用于将一个 List<AdapterData.Data<TYPE>> 列表封装为一个适配器数据类型
 */
data class AdapterDataListWrapper<TYPE : Enum<TYPE>>(
    private val type: TYPE,
    private var list: List<AdapterData.Data<TYPE>> = emptyList()
) : AdapterData.Data<TYPE> {

    /**
     * 获得此时：List<AdapterData.Data<TYPE>>
     */
    override fun <T> getData(): T {
        // Hands back the wrapped list, not the wrapper, as T.
        return list as T
    }

    /**
     * The type also drives identifier, which is the enum's hashCode, so two wrappers of the same
     * type share an identifier whatever their lists hold.
     */
    override val dataType: TYPE
        get() = type

    /**
     * identifier instead of getIdentifier
     */
    override val identifier: Long
        get() = dataType.hashCode().toLong()
}
