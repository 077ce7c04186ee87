package com.zenritec.app.ui

/**
 * Private constructor and no members, so outside code cannot create instances.
 */
class EmptyHolder private constructor()
