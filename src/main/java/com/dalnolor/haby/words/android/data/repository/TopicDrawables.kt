/*
 * Resolves every topic background resource into a Drawable once, at construction, keeping day and
 * night sets in two lists whose order follows TopicsAdapter's id lists.
 */
package com.dalnolor.haby.words.android.data.repository

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalnolor.haby.words.android.presentation.topics.TopicsAdapter

class TopicDrawables(val context: Context) {
    var topicDrawables = ArrayList<Drawable>()
    var altTopicDrawables = ArrayList<Drawable>()
    init{
        TopicsAdapter.backgroundResIds.forEach { res->
            topicDrawables.add(ContextCompat.getDrawable(context,res)!!)
        }
        // Same order as backgroundResIdsNight.
        TopicsAdapter.backgroundResIdsNight.forEach { res->
            altTopicDrawables.add(ContextCompat.getDrawable(context,res)!!)
        }
    }
}
