/*
 * A ThreadLocal whose type code, fixed at construction, decides what initialValue builds the first
 * time each thread reads it. Codes 0 to 5 and 7 create cipher instances through CryptoRegistry,
 * and 6 builds a FrameDispatcher on the calling thread's Looper. Code 8 creates a SecureRandom, 9
 * to 12 create graphics objects, and any other code yields a boxed 0L. Each thread gets its own
 * object from this factory.
 */
package com.zenritec.app.ui;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int type;

    public ThreadLocalFactory(int idx) {
        this.type = idx;
    }

    @Override
    public final Object initialValue() {
        switch (type) {
            case 0:
                // initialValue cannot throw checked exceptions, so a failed cipher lookup is
                // rethrown as IllegalStateException.
                try {
                    return (Cipher) CryptoRegistry.CIPHER.policy.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 1:
                try {
                    return (Cipher) CryptoRegistry.CIPHER.policy.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 2:
                try {
                    return (Cipher) CryptoRegistry.CIPHER.policy.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 3:
                try {
                    return (Cipher) CryptoRegistry.CIPHER.policy.getInstance("AES/ECB/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 4:
                try {
                    return (Cipher) CryptoRegistry.CIPHER.getInstance("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }

            case 5:

                try {
                    Cipher c = (Cipher) CryptoRegistry.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
                    // When GcmSivSupport rejects the cipher this returns null, and ThreadLocal
                    // keeps that null for the thread, so callers must handle a null value.
                    return GcmSivSupport.isSupported(c) ? c : null;
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 6:
                Object companion = FrameDispatcher.Companion;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // A thread without a Looper cannot build this value and gets an
                // IllegalStateException.
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler h = HandlerFactory.createAsync(looper);
                FrameDispatcher f = new FrameDispatcher(choreographer, h, null);
                return f.plus(f.frameClock);
            case 7:

                try {
                    // Unlike the other cipher cases, a lookup failure here yields null instead of
                    // an exception.
                    Cipher c = (Cipher) CryptoRegistry.CIPHER.getInstance("ChaCha20-Poly1305");
                    return CipherSupport.isSupported(c) ? c : null;
                } catch (GeneralSecurityException e) {
                    return null;
                }
            case 8:
                Provider p = null;
                // Checks the first three names in HashUtils.providerNames in order and stops at
                // the first installed provider.
                for (int i = 0; i < 3; i++) {
                    p = Security.getProvider(HashUtils.providerNames[i]);
                    if (p != null) {
                        break;
                    }
                }

                SecureRandom sr = null;

                if (p != null) {
                    try {
                        sr = SecureRandom.getInstance("SHA1PRNG", p);

                    } catch (GeneralSecurityException e) {
                    }
                }

                // If no named provider supplied SHA1PRNG, tries a Conscrypt provider obtained
                // reflectively; any reflective failure just leaves p null.
                if (sr == null) {
                    p = null;

                    try {

                        Class<?> conscrypt = Class.forName("org.conscrypt.Conscrypt");

                        Method method = conscrypt.getMethod("newProvider");

                        p = (Provider) method.invoke(null);
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException
                             | InvocationTargetException | IllegalAccessException e) {

                    }

                    if (p != null) {
                        try {
                            sr = SecureRandom.getInstance("SHA1PRNG", p);
                        } catch (GeneralSecurityException e) {

                        }
                    }
                }

                // Final fallback is the platform's default SecureRandom.
                if (sr == null) {
                    sr = new SecureRandom();
                }

                // Drawing one value forces the generator to seed itself now, on the creating
                // thread, rather than at a caller's first use.
                sr.nextLong();
                return sr;
            case 9:
                return new PathMeasure();
            case 10:
                return new Path();
            case 11:
                return new Path();
            case 12:
                return new float[4];
            // Any unknown type code yields a boxed Long zero.
            default:
                return 0L;
        }
    }
}
