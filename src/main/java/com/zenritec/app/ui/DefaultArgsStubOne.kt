/*
 * Empty marker class with no members, state or behaviour.
 */
package com.zenritec.app.ui

class DefaultArgsStubOne
