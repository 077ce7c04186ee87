/*
 * Empty abstract base implementing PlayerHost.Listener without adding any members.
 */
package com.zenritec.app.ui;

public abstract class ExtractorHolder implements PlayerHost.Listener {
}
