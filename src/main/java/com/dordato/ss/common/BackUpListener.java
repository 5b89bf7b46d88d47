/*
 * Callback with one method that receives a result string when the clearing work ends.
 */
package com.dordato.ss.common;

/**
 * Told when the uploaded reports and their photos have been cleared.
 */
public interface BackUpListener {

    void onBackUpCompleted(String result);
}
