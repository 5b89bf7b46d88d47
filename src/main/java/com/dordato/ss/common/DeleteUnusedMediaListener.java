/*
 * Callback with one method that receives a result string when the deletion ends.
 */
package com.dordato.ss.common;

/**
 * Told when the photo files that no Upload row names have been deleted.
 */
public interface DeleteUnusedMediaListener {

    void onDeletionCompleted(String result);
}
