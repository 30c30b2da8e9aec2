/*
 * Hand-built singly linked set: add removes any equal value and then pushes the item at the head,
 * so each value appears once and the newest comes first.
 */
package com.cleversolutions.basement

class NodeSet<T> {

    var head: Node<T>? = null

    class Node<T>(val value: T, var next: Node<T>?)

    fun add(item: T) {
        remove(item) // Dedupe
        head = Node(item, head)
    }

    fun remove(item: T) {
        var node = head
        var prev: Node<T>? = null
        while (node != null) {
            // Matching uses equals, only the first match is unlinked, and a missing item is a
            // no-op.
            if (node.value == item) {
                if (prev == null)
                    head = node.next
                else
                    prev.next = node.next
                return
            }
            prev = node
            node = node.next
        }
    }

}
