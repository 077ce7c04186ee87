/*
 * Declares no members; implementations only need to satisfy DescriptorDsl.Builder.
 */
package com.zenritec.app.ui

public interface OptionalScope : DescriptorDsl.Builder
