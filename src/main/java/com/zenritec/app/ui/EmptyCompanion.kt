/*
 * Class with only a private constructor, so it cannot be created from outside.
 */
package com.zenritec.app.ui

class EmptyCompanion private constructor()
