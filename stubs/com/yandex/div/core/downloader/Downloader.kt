// Stand-in for DivKit's patch downloader parts (DivKit is not served): a provider builds a
// downloader, which downloads nothing.
package com.yandex.div.core.downloader

class a_2

interface b_2 {
    fun a(): a_2
}
