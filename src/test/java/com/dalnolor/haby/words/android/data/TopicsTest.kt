package com.dalnolor.haby.words.android.data

import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.data.networking.model.currentLesson
import com.dalnolor.haby.words.android.data.networking.model.currentLevelId
import com.dalnolor.haby.words.android.data.networking.model.getNextLesson
import com.dalnolor.haby.words.android.data.networking.model.isTheLastLessonOfTheLevel
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TopicsTest {

    private fun topic(id: Int, type: String, updatedAt: Int?, vararg states: String): TopicSchema {
        val lessons = states.mapIndexed { i, state -> """{"lessonId":${id * 10 + i},"title":"L$i","state":"$state"}""" }
        val json = """{"id":$id,"title":"T$id","type":"$type","updatedAt":$updatedAt,"isPurchased":false,"keyfacts":[],
            "levels":[{"lessons":[${lessons.take(2).joinToString(",")}]},{"lessons":[${lessons.drop(2).joinToString(",")}]}]}"""
        return Gson().fromJson(json, TopicSchema::class.java)
    }

    @Test
    fun currentLessonIsTheFirstOpenedThenPurchasableThenCompleted() {
        val opened = topic(1, "recent", 5, "completed", "locked", "ableToPurchase", "opened")
        assertEquals(13, opened.currentLesson?.lessonId)
        assertEquals(2, opened.currentLevelId)
        val purchasable = topic(2, "recent", 5, "completed", "ableToPurchase", "locked")
        assertEquals(21, purchasable.currentLesson?.lessonId)
        val done = topic(3, "completed", 5, "completed", "completed")
        assertEquals(30, done.currentLesson?.lessonId)
        assertNull(topic(4, "other", 5, "locked").currentLesson)
    }

    @Test
    fun nextLessonCrossesLevelsAndTheLastOfALevelIsKnown() {
        val t = topic(1, "recent", 5, "completed", "opened", "locked")
        assertEquals(12, t.getNextLesson(t.currentLesson)?.lessonId)
        assertTrue(t.isTheLastLessonOfTheLevel(11))
        assertFalse(t.isTheLastLessonOfTheLevel(10))
    }

    @Test
    fun repositoryGroupsTopicsByTypeNewestFirst() {
        val repository = TopicsRuntimeRepository()
        listOf(topic(1, "recent", 10, "opened"), topic(2, "recent", null, "opened"), topic(3, "recent", 30, "opened"),
            topic(4, "completed", 1, "completed")).forEach { repository.topicsById[it.id] = it }
        assertEquals(listOf(3, 1, 2), repository.getRecentTopics().map { it.id })
        assertEquals(listOf(4), repository.getCompletedTopics().map { it.id })
    }
}
