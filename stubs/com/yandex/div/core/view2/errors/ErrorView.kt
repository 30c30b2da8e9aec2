// Stand-in for DivKit's error view (DivKit is not served): it holds an error model whose state
// a click replaces.
package com.yandex.div.core.view2.errors

class ErrorView(val errorModel: ErrorModel = ErrorModel())

class ErrorModel(var state: ErrorViewState = ErrorViewState()) {
    fun updateState(newState: ErrorViewState) {
        state = newState
    }
}

data class ErrorViewState(val showDetails: Boolean = false)
