/*
 * Declares a class with only a private constructor and no members.
 */
package com.zenritec.app.ui

class DefaultsConstructorStub private constructor() {
}
