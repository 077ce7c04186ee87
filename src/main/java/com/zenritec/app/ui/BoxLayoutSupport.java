/*
 * Abstract BoxLayout subclass that declares no members of its own.
 */
package com.zenritec.app.ui;

public abstract class BoxLayoutSupport extends BoxLayout {

}
