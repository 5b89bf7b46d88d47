/*
 * Gives MobileNumberActivity the behaviour of CancelClickListener unchanged; it adds no code of
 * its own.
 */
package unnamed;

import com.dordato.ss.activity.MobileNumberActivity;

public class MobileNumberSecondaryClickListener extends CancelClickListener {

    public MobileNumberSecondaryClickListener(MobileNumberActivity activity) {
        super(activity);
    }
}
