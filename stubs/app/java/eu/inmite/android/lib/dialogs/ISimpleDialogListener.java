/*
 * Stand-in for the styled-dialogs library's listener (no registry serves that library): compiled
 * into the app, declaring only the callbacks the app's dialogs implement.
 */
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onPositiveButtonClicked(String tag);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);

    void onCancelled(int requestCode);
}
