/*
 * Declares a memberless class whose private constructor blocks all outside instantiation.
 */
package com.zenritec.app.ui

public class ConstructionGuard private constructor()
