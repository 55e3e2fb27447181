package com.tencent.minigame.wrapper.extendcommon

import kotlin.Pair

/***
 * Mini Game Profile Model
 *
 * @param[appId] wechat open appid
 * @param[nickname] nickname
 * @param[headImgUrl] head image url
 * @param[categories] key and value pairs, describe categories
 */
data class MiniGameProfileModel(
    val appId: String,
    val nickname: String,
    val headImgUrl: String,
    val categories: List<Pair<String, String>>
)
