// Stand-in for androidx.window's embedding backend and split info: the served library keeps them
// internal to its own module, where Kotlin code outside it can't reach them. A listener wrapper
// hands the split infos to its listener.
package androidx.window.embedding

class SplitInfo

class ExtensionEmbeddingBackend {
    class SplitListenerWrapper(@JvmField val listener: (List<SplitInfo>) -> Unit) {
        companion object {
            @JvmStatic
            fun a(wrapper: SplitListenerWrapper, infos: List<SplitInfo>) = wrapper.listener(infos)
        }
    }
}
