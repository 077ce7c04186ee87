/*
 * Final DownloadEvent implementation with no members of its own.
 */
package com.zenritec.app.ui;

public final class PlaceholderImpl implements DownloadEvent {}
