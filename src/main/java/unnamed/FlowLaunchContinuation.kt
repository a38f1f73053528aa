package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * 在协程中收集给定的流（仅供内部使用）。
 */
internal suspend fun Flow<*>.collectInLaunch() = collect()
