/*
 * Click listener on a chosen contact's view. It saves that view in the activity, then asks with
 * request code 3 whether to remove it, so the handler knows which contact is meant.
 */
package unnamed;

import android.view.View;

import com.dordato.ss.R;
import com.dordato.ss.activity.SwachhtaChalangeActivity;

public class ContactItemClickListener implements View.OnClickListener {

    private final SwachhtaChalangeActivity activity;

    public ContactItemClickListener(SwachhtaChalangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SwachhtaChalangeActivity.setSelectedView(activity, view);
        activity.showConfirmationDialog(3, activity.getString(R.string.challenge_remove_contact));
    }
}
