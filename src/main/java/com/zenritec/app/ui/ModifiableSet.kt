/*
 * A Set that is also a ModifiableCollection and adds no members.
 */
package com.zenritec.app.ui

interface ModifiableSet<E> : Set<E>, ModifiableCollection<E>
