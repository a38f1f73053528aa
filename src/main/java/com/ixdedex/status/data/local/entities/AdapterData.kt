/*
 * Contract for adapter list items: each item reports an enum type and a Long identifier, and
 * TypeProvider maps a position to a type.
 */
package com.ixdedex.status.data.local.entities

/**
 * 描述：Adapter适配器使用的Data
 */
interface AdapterData {
    /**
     * 适配器中的一条数据
     */
    interface Data<TYPE : Enum<TYPE>> {
        /**
         * 数据类型
         */
        val dataType: TYPE

        /**
         * 用于区分数据项的标识
         */
        val identifier: Long
        /**
         * Returns the item itself cast to T; the cast is unchecked, so a wrong T only fails where
         * the result is used.
         */
        fun <T> getData(): T {
            return this as T
        }
    }

    interface TypeProvider<TYPE : Enum<TYPE>> {
        /**
         * index must lie in 0 until dataTypes.size, or the array access throws.
         */
        fun getType(index: Int): TYPE = dataTypes[index]
        val dataTypes: Array<TYPE>
    }
}
