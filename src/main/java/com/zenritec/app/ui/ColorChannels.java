/*
 * Holds mutable red, green and blue integer channels as an Updatable.
 */
package com.zenritec.app.ui;

public final class ColorChannels implements Updatable {
    public int red;
    public int green;
    public int blue;

}
