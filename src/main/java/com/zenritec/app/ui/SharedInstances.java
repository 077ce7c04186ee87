/*
 * Holds one MetadataDecoderFactory, created when the class loads and shared through a static
 * field.
 */
package com.zenritec.app.ui;

public final class SharedInstances {
   public static final MetadataDecoderFactory defaultInstance = new MetadataDecoderFactory();
}
