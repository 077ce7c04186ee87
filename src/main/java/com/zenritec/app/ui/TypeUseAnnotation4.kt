/*
 * Annotates type uses; source retention keeps it out of compiled classes.
 */
package com.zenritec.app.ui

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseAnnotation4
