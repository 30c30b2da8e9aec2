package com.dalnolor.haby.words.android.presentation.custom
