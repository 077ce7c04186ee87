package com.zenritec.app.ui;

/**
 * Holds one mutable static VectorImage for the whole process, starting as null.
 */
public abstract class VoiceSearchIconCache {

   public static VectorImage current;
}
