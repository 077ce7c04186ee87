package com.zenritec.app.plugins;

import dalvik.system.BaseDexClassLoader;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric stand-in for the platform's dex loading: on this JVM a plugin file is a jar of JVM classes,
 * so the classes that the parent loader doesn't have are defined from the files of the loader's dex path.
 * Registered for every run in robolectric.properties.
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {
    @RealObject private BaseDexClassLoader real;
    private URLClassLoader jvm;

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return jvm().loadClass(name);
    }

    @Implementation
    protected URL findResource(String name) {
        return jvm().findResource(name);
    }

    @Implementation
    protected java.util.Enumeration<URL> findResources(String name) throws java.io.IOException {
        return jvm().findResources(name);
    }

    private Object pathList() {
        try {
            Field field = BaseDexClassLoader.class.getDeclaredField("pathList");
            field.setAccessible(true);
            return field.get(real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized URLClassLoader jvm() {
        if (jvm == null) {
            List<URL> urls = new ArrayList<>();
            // The path list names its files as: zip file "<path>" (or dex file / directory).
            Matcher m = Pattern.compile("(?:zip file|dex file|directory) \"([^\"]+)\"").matcher(String.valueOf(pathList()));
            try {
                while (m.find()) urls.add(new File(m.group(1)).toURI().toURL());
            } catch (java.net.MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            jvm = new URLClassLoader(urls.toArray(new URL[0]), real.getParent());
        }
        return jvm;
    }
}
