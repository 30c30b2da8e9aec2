/*
 * getProfile hands the suspending use-case fetch to runAsync, so non-suspending code can start it.
 */
package com.dalnolor.haby.words.android.presentation.main

suspend fun HomeFragmentViewModel.fetchProfileOnce() {
    getProfileUseCase.fetchProfile()
}

fun HomeFragmentViewModel.getProfile() = runAsync { fetchProfileOnce() }
