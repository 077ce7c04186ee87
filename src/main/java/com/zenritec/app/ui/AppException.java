/*
 * Unchecked exception that carries only a message string, handed to RuntimeException.
 */
package com.zenritec.app.ui;

public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
