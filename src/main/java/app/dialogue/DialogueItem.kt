/*
 * Pairs a dialogue schema with a flag marking its pop-in as played.
 */
package app.dialogue

import com.dalnolor.haby.words.android.data.networking.model.DialogueItemSchema

data class DialogueItem(val dialogueItemSchema: DialogueItemSchema, var isAnimationEnd: Boolean = false)
