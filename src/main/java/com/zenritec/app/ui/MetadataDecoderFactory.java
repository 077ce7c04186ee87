/*
 * Singleton that implements many callback and mapping interfaces, mostly as identity functions or
 * no-ops. It also carries a few real pieces of behaviour: choosing a metadata decoder by MIME
 * type, recording a start time once, building SHA-256 hashers and making straight-line paths.
 * createDecoder and isMetadataMime accept the same five MIME types, so a format that passes
 * isMetadataMime can be given a decoder.
 */
package com.zenritec.app.ui;

import android.graphics.Path;
import android.os.SystemClock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MetadataDecoderFactory implements FontResolveHook, StartTimeRecorder, IntMapping, SessionCallback, IndexTranslator, MatcherSource, HasherFactory, IdleCallback, LoadEventInfo, ConfigMarker2, ValueAdapter {

    public static MetadataDecoderFactory INSTANCE = new MetadataDecoderFactory();

    /**
     * Returns a new Path holding one segment from (x, y) to (x2, y2).
     */
    public static Path createLinePath(final float x, final float y, final float x2, final float y2) {
        final Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        return path;
    }

    @Override
    public void onStart() {
    }

    @Override
    public int mapStyle(final int n) {
        return n;
    }

    @Override
    public FontSource interceptFontSource(final FontSource source) {
        return source;
    }

    @Override
    public FontWeight interceptFontWeight(final FontWeight fontWeight) {
        return fontWeight;
    }

    @Override
    public void recordStartTime() {
        // initLock is held for the whole call, so only one thread at a time can reach the read.
        // The startRecorded check under stateLock makes every call after the first return without
        // reading the time again. The value is read outside stateLock and stored under it together
        // with the flag.
        synchronized (LifecycleUtils.initLock) {
            final Object stateLock;
            synchronized (stateLock = LifecycleUtils.stateLock) {
                if (LifecycleUtils.startRecorded) {
                    return;
                }
            }
            final long startTime = LifecycleUtils.readStartTime();
            synchronized (stateLock) {
                SystemClock.elapsedRealtime();
                LifecycleUtils.startTime = startTime;
                LifecycleUtils.startRecorded = true;
            }
            return;
        }
    }

    @Override
    public ValueMatcher matcherFor(final int n) {
        return NeverMatcher.INSTANCE;
    }

    @Override
    public int mapSynthesis(final int n) {
        return n;
    }

    @Override
    public void onStop() {
    }

    /**
     * Maps each of the five supported metadata MIME types to its decoder. AIT and emsg share
     * TypedMetadataDecoder and differ only in the constructor argument, 0 or 1. A null or unlisted
     * type falls through to IllegalArgumentException.
     */
    public SerializerLookup createDecoder(final Indexed indexed) {
        final String n = indexed.mimeType;
        if (n != null) {
            switch (n) {
                case "application/vnd.dvb.ait": {
                    return new TypedMetadataDecoder(0);
                }
                case "application/x-icy": {
                    return new IcyStreamDecoder();
                }
                case "application/id3": {
                    return new Id3TagDecoder(null);
                }
                case "application/x-emsg": {
                    return new TypedMetadataDecoder(1);
                }
                case "application/x-scte35": {
                    return new Scte35Decoder();
                }
            }
        }
        throw new IllegalArgumentException(CommonUtils.concatTwo("Attempted to create decoder for unsupported MIME type: ", n));
    }

    /**
     * Indices start at one for display, so n = 0 gives "parameter #1".
     */
    public String parameterName(final Method method, final int n) {
        return "parameter #" + (n + 1);
    }

    @Override
    public int translateIndex(final int n) {
        return n;
    }

    @Override
    public Object createHasher() {
        try {
            return new MessageDigestHasher(MessageDigest.getInstance("SHA-256"));
        } catch (final NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public int adaptValue(final int n) {
        return n;
    }

    public Object invokeStub(final Method method, final Class clazz, final Object o, final Object[] array) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        throw new AssertionError();
    }

    public boolean shouldSkip(final Method method) {
        return false;
    }

    /**
     * Matches exactly the types createDecoder handles. A null MIME type gives false.
     */
    public boolean isMetadataMime(final Indexed indexed) {
        final String n = indexed.mimeType;
        return "application/id3".equals(n) || "application/x-emsg".equals(n) || "application/x-scte35".equals(n) || "application/x-icy".equals(n) || "application/vnd.dvb.ait".equals(n);
    }
}
