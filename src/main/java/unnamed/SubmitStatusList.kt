/*
 * Rebuilds the status list after a 500 ms debounce; currentKeyword is the shared token that lets
 * only the newest call in that window go on. SHORTS and HOT lists get TikTok and Imgur pages
 * interleaved in a remote-config order. Non-premium users then get ad placeholders, some lists get
 * a banner row, and WhatsApp lists can get a TikTok story row. allStatuses keeps the plain list,
 * while statusListLiveData receives the decorated one.
 */
package unnamed

import com.google.gson.Gson
import com.ixdedex.status.data.remote.entities.BannerInfo
import com.ixdedex.status.data.remote.entities.StatusInfo
import com.ixdedex.status.data.remote.entities.enums.StatusListType
import com.ixdedex.status.data.remote.entities.enums.StatusSourceType
import kotlinx.coroutines.delay

/*
*
* 请求 status 列表
* @param refresh 是否通知刷新事件
*
* */
suspend fun StatusListViewModel.submitStatusList(refresh: Boolean) {
    //刷新当前关键词
    val keyword = newId()
    currentKeyword = keyword
    //屏蔽特别短时间的请求
    delay(500)
    //如果当前的关键词不等于刚刷新的关键词，则不做任何请求处理
    if (currentKeyword != keyword) return

    val statusList = ArrayList<StatusInfo>()
    statusList.addAll(statuses)

    if (listType === StatusListType.SHORTS || listType === StatusListType.HOT) {
        val statusAppendList = ArrayList<StatusInfo>()
        var hotAppend = false
        var hotDownloadAppend = false

        var index = 0
        // Each pass appends the pages at one index in strategy order, so sources interleave. For
        // example, strategy [tik_tok, imgur, hot] with three TikTok and two Imgur pages gives
        // tik0, imgur0, hot, tik1, imgur1, tik2, and the loop stops at index 3.
        while (index < imgurStatusLists.size || index < tikTokStatusLists.size || !hotAppend || !hotDownloadAppend) {
            // The order is parsed again on every pass, and a parse failure or null leaves it
            // empty, so nothing is appended. Unknown names are ignored, and a repeated tik_tok or
            // imgur entry appends that page twice.
            val strategyTypeList = arrayListOf<String>()
            try {
                val gson = Gson()
                strategyTypeList.addAll(
                    gson.fromJson(
                        RemoteConfig.instance().getString("shorts_status_order_strategy"),
                        Array<String>::class.java
                    ) ?: arrayOf()
                )
            } catch (_: Exception) {
            }
            //策略中没有 hot、hot_download 时不再等待它们被添加
            if ("hot" !in strategyTypeList) hotAppend = true
            if ("hot_download" !in strategyTypeList) hotDownloadAppend = true

            for (s in strategyTypeList) {
                when (s) {
                    "tik_tok" -> {
                        //防止数组越界，起到安全保护
                        if (index < tikTokStatusLists.size) {
                            statusAppendList.addAll(tikTokStatusLists[index])
                        }
                    }

                    "imgur" -> {
                        //防止数组越界，起到安全保护
                        if (index < imgurStatusLists.size) {
                            statusAppendList.addAll(imgurStatusLists[index])
                        }
                    }

                    "hot" -> {
                        //hot 只需要添加一次就可以了
                        if (!hotAppend) {
                            statusAppendList.addAll(hotViewStatuses)
                            hotAppend = true
                        }
                    }

                    "hot_download" -> {
                        //hot_download 只需要添加一次就可以了
                        if (!hotDownloadAppend) {
                            statusAppendList.addAll(hotDownloadStatuses)
                            hotDownloadAppend = true
                        }
                    }

                    else -> {}
                }
            }
            index++
        }

        statusList.addAll(statusAppendList)
    }

    // allStatuses holds base and appended statuses without ad, banner or story rows, and it is
    // copied into _statusList when published.
    allStatuses.clear()
    allStatuses.addAll(statusList)
    //普通用户会有广告
    val adStatusList = if (!inAppBillingManager.isPremium) {
        //原生广告间隔
        val statusDivider = adRepository.getAdConfig("status_list_native")
            ?.showCondition?.getInterval()
            ?: 3
        //原生广告出现的个数
        val adShowCount = adRepository.getAdConfig("status_list_native")
            ?.getShowCount() ?: 1
        // After every statusDivider statuses, adShowCount placeholders are added, and zero for
        // either disables ads. With the defaults 3 and 1, five statuses give s1 s2 s3 AD s4 s5 and
        // leave currentFrequency at 2. The tail check then adds an AD because 2 + 1 >= 3, whereas
        // four statuses leave it at 1 and add none.
        val adStatusList = arrayListOf<StatusInfo>()
        //当前频率计数
        var currentFrequency = 0
        //当前原生广告间隔累计计数
        statusList.forEach { s ->
            adStatusList.add(s)
            currentFrequency++

            if (statusDivider != 0 && adShowCount != 0 && currentFrequency >= statusDivider) {
                // 添加配置数量的广告占位项
                repeat(adShowCount) {
                    adStatusList.add(
                        StatusInfo(
                            isAdItem = true
                        )
                    )
                }
                // 重置计数器
                currentFrequency = 0
            }
        }
        if (statusDivider != 0 && adShowCount != 0) {
            // 只有在启用广告功能时，才处理最后一项
            if (currentFrequency + 1 >= statusDivider) {
                // 添加配置数量的广告占位项
                repeat(adShowCount) {
                    adStatusList.add(
                        StatusInfo(
                            isAdItem = true
                        )
                    )
                }
            }
        }
        adStatusList
    } else {
        statusList
    }

    val status = ArrayList<StatusInfo>()
    status.addAll(adStatusList)
    val bannerList = arrayListOf<BannerInfo>()
    try {
        val gson = Gson()
        bannerList.addAll(
            gson.fromJson(
                RemoteConfig.instance().getString("banner_info_list"),
                Array<BannerInfo>::class.java
            ) ?: arrayOf()
        )
    } catch (_: Exception) {
    }
    // The banner row goes to index 0 only when the remote list parsed to at least one entry and
    // the config flag is on.
    if (bannerList.isNotEmpty() && RemoteConfig.instance()
            .getBoolean("is_banner_shown_in_status_list")
    ) {
        status.add(
            0,
            StatusInfo(
                sourceType = StatusSourceType.BANNER,
                bannerInfos = bannerList
            )
        )
    }

    // The story row is inserted at index 0 after any banner, so it sits above it, and the setting
    // counts as enabled when never stored.
    val listData = if (listType === StatusListType.WHATSAPP) {
        //WhatsApp 类型拥有 tik tok 状态
        val waList = ArrayList<StatusInfo>()
        waList.addAll(status)
        //有 tik tok story 且设置中开启时才在状态列表展示
        if (tikTokStories.isNotEmpty() &&
            PreferenceStore.getSharedPreferences("pref_settings")
                .getBoolean("key_tik_tok_story_enable", true)
        ) {
            waList.add(
                0,
                StatusInfo(
                    name = newId(),
                    sourceType = StatusSourceType.TIK_TOK_STORY_LIST
                )
            )
        }
        waList
    } else {
        status
    }
    //设置列表
    launchUi { statusListLiveData.value = listData; _statusList.value = ArrayList(allStatuses) }
    // The list update, the refresh event and the refresh-status reset follow in that order, 100 ms
    // apart.
    delay(100)
    //通知刷新事件
    launchUi {
        if (refresh) refreshEventsLiveData.value =
            Unit
    }
    delay(100)
    //重置刷新状态
    setRefreshStatus(false)
}
