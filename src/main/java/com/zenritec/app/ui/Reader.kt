/*
 * Declares a public interface, Reader, that has no members.
 */
package com.zenritec.app.ui

interface Reader
