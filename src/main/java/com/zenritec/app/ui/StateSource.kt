/*
 * Declares an ActiveIndication subtype that adds no members of its own.
 */
package com.zenritec.app.ui

interface StateSource : ActiveIndication
