/*
 * Declares a generic marker interface that has no members.
 */
package com.zenritec.app.ui

interface ValueSlot<T>
