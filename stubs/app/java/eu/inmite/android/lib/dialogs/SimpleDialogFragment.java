/*
 * Stand-in for the styled-dialogs library's SimpleDialogFragment (no registry serves that library):
 * compiled into the app, with only the members the app calls. A support DialogFragment showing the
 * title, the message and the two buttons, and reporting the button or the cancel to the listener
 * with the request code.
 */
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Held in plain fields rather than in fragment arguments as the library does, so a fragment
     * recreated by the system comes back with them unset.
     */
    private ISimpleDialogListener listener;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private int requestCode;

    public static SimpleDialogBuilder createBuilder(ISimpleDialogListener listener, Context context, FragmentManager fragmentManager,
            int requestCode) {
        // The context is ignored and the listener is passed in, whereas the library looks the
        // listener up on the target fragment or the activity.
        return new SimpleDialogBuilder(listener, fragmentManager, requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, this)
                .setNegativeButton(negativeButtonText, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onPositiveButtonClicked(requestCode);
        } else {
            listener.onNegativeButtonClicked(requestCode);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancelled(requestCode);
    }

    public static class SimpleDialogBuilder {

        private final FragmentManager fragmentManager;
        private final SimpleDialogFragment fragment = new SimpleDialogFragment();
        private String tag;

        SimpleDialogBuilder(ISimpleDialogListener listener, FragmentManager fragmentManager, int requestCode) {
            this.fragmentManager = fragmentManager;
            fragment.listener = listener;
            fragment.requestCode = requestCode;
        }

        public SimpleDialogBuilder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            fragment.message = message;
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            fragment.positiveButtonText = text;
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            fragment.negativeButtonText = text;
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            fragment.requestCode = requestCode;
            return this;
        }

        public SimpleDialogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            fragment.show(fragmentManager, tag);
        }
    }
}
