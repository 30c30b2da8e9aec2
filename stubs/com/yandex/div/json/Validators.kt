// Stand-in for DivKit's JSON validators (DivKit is not served): a list validator and a value
// validator, which the first commit's div2 validators implement.
package com.yandex.div.json

interface i_2<T> {
    fun a(list: List<T>): Boolean
}

interface r_2<T> {
    fun e(value: T): Boolean
}

/** The environment a div is parsed in. */
interface j_2 {
    fun a()
}

/** A logger of parsing errors. */
interface l_2 {
    fun a(e: Exception?)

    fun b(e: Exception?)
}
