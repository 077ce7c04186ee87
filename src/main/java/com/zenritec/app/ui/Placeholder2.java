/*
 * Empty final class with no fields, methods or behavior.
 */
package com.zenritec.app.ui;

public final class Placeholder2 {
}
