@file:JvmName("LessonSchemaKt")

package com.dalnolor.haby.words.android.data.networking.model

// Collects the icon URLs of the key facts and of the dialogue items.
fun LessonSchema.getImagesUrls(): List<String> {
    val result = mutableListOf<String>()
    // Key facts with a null icon are skipped.
    keyfacts.forEach { fact ->
        fact.icon?.let({ url ->
            result.add(url)
        })
    }
    // Dialogue icons are added without a null check.
    dialogueObject?.dialogue?.forEach { dialogue ->
        result.add(dialogue.icon)
    }

    // Key-fact icons come first, then dialogue icons, and duplicates are kept.
    return result
}
