package kotlin.jvm.internal

/**
 * Wraps a Java class; `equals` and `hashCode` delegate to it.
 */
class ClassReference(override val jClass: Class<*>) : ClassBasedDeclarationContainer {
    /**
     * Equality and hash depend only on the wrapped class, so two references to one class are
     * interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && this.jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
