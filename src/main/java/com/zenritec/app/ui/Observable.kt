/*
 * Adds no members; ties ValueHolder to a type bounded by AnimationVector.
 */
package com.zenritec.app.ui

interface Observable<V : AnimationVector> : ValueHolder<V>
