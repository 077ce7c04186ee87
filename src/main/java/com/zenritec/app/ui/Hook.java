/*
 * Package-private interface that declares no methods, so implementing it adds no obligations.
 */
package com.zenritec.app.ui;

interface Hook {
}
