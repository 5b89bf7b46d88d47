/*
 * Single-method callback; id is the value given to WSCaller's constructor, passed back unchanged.
 */
package com.dordato.ss.http;

import com.dordato.ss.exception.CustomException;

/**
 * Receives the result of a WSCaller call, on the caller's worker thread: the server's answer and a
 * null exception on success, or a null answer and the CustomException on failure.
 */
public interface Requester {
	void onResponse(String response, int id, CustomException exception);
}
