/*
 * Click listener that opens the contact picker through
 * SwachhtaChalangeActivity.launchContactPicker, passing only the activity; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.activity.SwachhtaChalangeActivity;

public class ContactPickerClickListener implements View.OnClickListener {

    private final SwachhtaChalangeActivity activity;

    public ContactPickerClickListener(SwachhtaChalangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SwachhtaChalangeActivity.launchContactPicker(activity);
    }
}
