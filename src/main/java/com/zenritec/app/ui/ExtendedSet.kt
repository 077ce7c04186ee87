/*
 * Covariant read-only set that also carries the ExtendedCollection contract.
 */
package com.zenritec.app.ui

interface ExtendedSet<out E> : Set<E>, ExtendedCollection<E>
