package com.zenritec.app.ui

/** A class which can't be instantiated from outside of this class. */
class NonInstantiable private constructor()
