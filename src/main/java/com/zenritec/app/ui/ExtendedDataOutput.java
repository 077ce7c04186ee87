/*
 * A DataOutput subtype that carries marker annotations and adds no methods.
 */
package com.zenritec.app.ui;

import java.io.DataOutput;

@PlatformSpecific
@NonPortable
@NonnullByDefault
public interface ExtendedDataOutput extends DataOutput {
}
