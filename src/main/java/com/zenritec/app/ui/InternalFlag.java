/*
 * A package-private interface that declares no members.
 */
package com.zenritec.app.ui;

interface InternalFlag {
}
