/*
 * A List of String that declares no additional methods.
 */
package com.zenritec.app.ui;

import java.util.List;

public interface StringList extends List<String> {
}
