/*
 * Marker interface for an iterator over values of any type that adds no members.
 */
package com.zenritec.app.ui

interface ObjectIterator : Iterator<Any> {
}
