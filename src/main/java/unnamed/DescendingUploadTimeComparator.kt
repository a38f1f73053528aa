/*
 * Orders HotStatus items by uploadTimestamp from newest to oldest, because the arguments are
 * compared in swapped order.
 */
package unnamed

import com.ixdedex.status.data.remote.entities.HotStatus

/**
 * 依據上傳時間的先後關係由新到舊進行排序
 * */
class DescendingUploadTimeComparator : java.util.Comparator<HotStatus> {
    override fun compare(o1: HotStatus, o2: HotStatus): Int {
        // 大的在前
        return compareValues(o2.uploadTimestamp, o1.uploadTimestamp)
    }
}
