package com.dalnolor.haby.words.android.presentation.mechanics

import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

// A mechanic's view model as the games host drives it: it is handed each question to show.
interface GameActionListener {
    fun onOptionSelected(question: GamesViewModel.QuestionEntity)
}
