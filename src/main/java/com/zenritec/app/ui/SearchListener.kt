package com.zenritec.app.ui

/**
 * Declares no members of its own and only extends Density.
 */
interface SearchListener : Density {

}
