/*
 * Final SheetSource implementation that declares no members of its own.
 */
package com.zenritec.app.ui;

public final class NoOpSource implements SheetSource {
}
