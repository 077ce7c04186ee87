/*
 * Empty abstract base class with no members, fields or behaviour.
 */
package com.zenritec.app.ui;

public abstract class BaseCodecHolder {}
