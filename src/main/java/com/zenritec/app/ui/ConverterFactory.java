/*
 * Abstract factory returning a Converter for a type and its annotations.
 */
package com.zenritec.app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract Converter converterFor(Type type, Annotation[] annotationArr);
}
