/*
 * Integer codes that callers pass along with error dialogs.
 */
package com.dordato.ss.exception;

public final class ExceptionConstants {
	public static final int SYSTEM_ERROR_CODE = 1;
	public static final int CUSTOM_ERROR_CODE = 2;

}
