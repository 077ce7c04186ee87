/*
 * Abstract subclass of ExtractorCore that adds no members of its own.
 */
package com.zenritec.app.ui;

public abstract class ExtractorBase extends ExtractorCore {
}
