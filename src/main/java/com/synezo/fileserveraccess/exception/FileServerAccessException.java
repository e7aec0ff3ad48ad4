/*
 * Checked exception for a failed file server operation, carrying a message and, optionally, the
 * cause.
 */
package com.synezo.fileserveraccess.exception;

/**
 * A file server operation that failed.
 */
public class FileServerAccessException extends Exception {

    private static final long serialVersionUID = -4413702218066962871L;

    public FileServerAccessException(String message) {
        super(message);
    }

    public FileServerAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
