package com.dalnolor.haby.words.android.presentation.custom

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Property delegate that clears the owning EventViewModel's event whenever a new value is set.
class NotifyingDelegate<T>(var initialValue: T) :
    ReadWriteProperty<EventViewModel, T> {
    /**
     * Returns the last value set, or the constructor value before any set.
     */
    override fun getValue(thisRef: EventViewModel, property: KProperty<*>): T {
        return initialValue
    }

    /**
     * Every set, even of an equal value, stores first and then posts null to the owner's event.
     */
    override fun setValue(thisRef: EventViewModel, property: KProperty<*>, value: T) {
        initialValue = value
        thisRef.notifyChanged()
    }
}
