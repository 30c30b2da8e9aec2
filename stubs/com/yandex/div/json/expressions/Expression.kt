// Stand-in for DivKit's expressions (DivKit is not served): a value that an expression resolver
// evaluates; no expression is ever evaluated here.
package com.yandex.div.json.expressions

class Expression<T>(val value: T) {
    /** Evaluates the expression with the resolver's variables. */
    fun a(resolver: ExpressionResolver): T = value
}

class ExpressionResolver
