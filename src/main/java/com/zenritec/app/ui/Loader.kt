/*
 * Contract for a suspending load, keyed by a LoadKey, that is also an ActiveIndication.
 */
package com.zenritec.app.ui

interface Loader : ActiveIndication {
    suspend fun load(builder: PlayerFragment, key: LoadKey): Any?
}
