/*
 * Passes the message and cause to Exception; the int code is accepted but not stored, so no caller
 * can read it back.
 */
package com.dordato.ss.exception;

/**
 * Checked exception thrown by the DAOs and the file helpers. The callers read only the message
 * and the cause; the code (always 0 so far) is accepted for the DAOs' calls.
 */
public class CustomException extends Exception {

	private static final long serialVersionUID = 1L;

	public CustomException(String p_message, int p_code, Throwable p_cause) {
		super(p_message, p_cause);
	}
}
