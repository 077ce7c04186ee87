/*
 * Stand-in for the app's native library libapp.so (System.loadLibrary("app")), used by
 * com.zenritec.app.utils.Utils and com.zenritec.app.security.SecurityNative.
 * It is no copy of the real library: each base URL and key comes from a setting of the run, a Java system
 * property or else an environment variable (names below), pointed at the server stand-in on this machine.
 * The signature check always refuses.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Reads System.getProperty(prop), else getenv(env), else fallback. */
static jstring setting(JNIEnv *env, const char *prop, const char *var, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, prop));
    if (value != NULL) return value;
    const char *e = getenv(var);
    if (e != NULL) return (*env)->NewStringUTF(env, e);
    return fallback == NULL ? NULL : (*env)->NewStringUTF(env, fallback);
}

#define BASE "http://localhost:8765/"
#define GETTER(name, prop, var, fallback) \
    JNIEXPORT jstring JNICALL Java_com_zenritec_app_utils_Utils_##name(JNIEnv *env, jobject self) { \
        return setting(env, prop, var, fallback); }

GETTER(nativeGetAPIBase, "app.api.base", "APP_API_BASE", BASE)
/* Used by ChannelCipher as its AES key (32 bytes). */
GETTER(nativeGetChannelBase, "app.channel.base", "APP_CHANNEL_BASE", "local-channel-secret-key-32bytes")
GETTER(nativeGetMovieApiBase, "app.movie.base", "APP_MOVIE_BASE", BASE)
GETTER(nativeGetMoviePlayApiBase, "app.movie.play.base", "APP_MOVIE_PLAY_BASE", BASE)
GETTER(nativeGetResponseKey, "app.response.key", "APP_RESPONSE_KEY", "local-response-key")
GETTER(nativeGetSecretKeyDefault, "app.secret.key", "APP_SECRET_KEY", "local-secret-key")
GETTER(nativeGetSecretKeyAlt, "app.secret.key.alt", "APP_SECRET_KEY_ALT", "local-secret-key-alt")

/* Bit mask of threats found: whatever the run sets (none by default). */
JNIEXPORT jint JNICALL Java_com_zenritec_app_security_SecurityNative_nativeThreatScan(JNIEnv *env, jobject self) {
    jstring mask = setting(env, "app.threat.mask", "APP_THREAT_MASK", "0");
    const char *text = (*env)->GetStringUTFChars(env, mask, NULL);
    jint value = (jint) strtol(text, NULL, 0);
    (*env)->ReleaseStringUTFChars(env, mask, text);
    return value;
}

/* The signature check of the stand-in always refuses. */
JNIEXPORT jint JNICALL Java_com_zenritec_app_security_SecurityNative_nativeVerifyCert(JNIEnv *env, jobject self, jstring cert) {
    return 0;
}

/* The channel key of the run, the same whatever the certificate (NULL when none is set). */
JNIEXPORT jstring JNICALL Java_com_zenritec_app_security_SecurityNative_nativeDeriveChannelKey(JNIEnv *env, jobject self, jstring cert) {
    return setting(env, "app.channel.key", "APP_CHANNEL_KEY", NULL);
}
