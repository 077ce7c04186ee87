/*
 * Declares data operations that subclasses implement and gives every instance a Boolean state
 * created as false.
 */
package com.zenritec.app.ui

abstract class DataSource2 {
    abstract fun load(): Any?
    abstract fun fetch(): Any?
    abstract fun save(value: Any?)
    abstract fun attach(state: ListState)
    abstract fun release()
    val flagState = StateFactory.createState(false)
}
