/*
 * Declares an empty generic marker interface parameterized by T.
 */
package com.zenritec.app.ui

interface TypedMarker<T>
