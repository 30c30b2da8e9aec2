/*
 * Gson maps this remote configuration JSON onto ten sections, each an OnBoardingConfigItemEntity.
 * The JSON keys in the b_2 annotations must match the payload, not the Kotlin property names.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has the same item type, so adding a section only needs one more annotated
 * property.
 */
data class RemoteConfigEntity(
    @b_2("my_topics")
    val myTopics: OnBoardingConfigItemEntity,
    @b_2("profile")
    val profile: OnBoardingConfigItemEntity,
    @b_2("key_facts")
    val keyFacts: OnBoardingConfigItemEntity,
    @b_2("report")
    val report: OnBoardingConfigItemEntity,
    @b_2("practice_session")
    val practiceSession: OnBoardingConfigItemEntity,
    @b_2("word_search")
    val wordSearch: OnBoardingConfigItemEntity,
    @b_2("topics_special")
    val topicsSpecial: OnBoardingConfigItemEntity,
    @b_2("topics_recent")
    val topicsRecent: OnBoardingConfigItemEntity,
    @b_2("topics_completed")
    val topicsCompleted: OnBoardingConfigItemEntity,
    @b_2("topics_random")
    val topicsRandom: OnBoardingConfigItemEntity
)
