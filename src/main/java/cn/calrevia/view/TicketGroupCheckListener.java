/*
 * Saves the checked button of the ticket-cancel radio group to the user store under "groupID". The
 * value is the string "1" to "7" for buttons 1 to 7.
 */
package cn.calrevia.view;

import android.widget.RadioGroup;

import cn.talrolor.state.AppState;
import cn.dralevik.R;

class TicketGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the ticketcancelgroup id is handled; any other group falls through the switch and
        // nothing is saved.
        switch (radioGroup.getId()) {
            case R.id.ticketcancelgroup:
                // Each check stands alone, and only one can match the single checked id. An id
                // outside the seven buttons saves nothing, such as -1 when the selection is
                // cleared.
                if (checkedId == R.id.ticketradiobutton1) {
                    AppState.userStore.save("groupID", "1");
                }
                if (checkedId == R.id.ticketradiobutton2) {
                    AppState.userStore.save("groupID", "2");
                }
                if (checkedId == R.id.ticketradiobutton3) {
                    AppState.userStore.save("groupID", "3");
                }
                if (checkedId == R.id.ticketradiobutton4) {
                    AppState.userStore.save("groupID", "4");
                }
                if (checkedId == R.id.ticketradiobutton5) {
                    AppState.userStore.save("groupID", "5");
                }
                if (checkedId == R.id.ticketradiobutton6) {
                    AppState.userStore.save("groupID", "6");
                }
                if (checkedId == R.id.ticketradiobutton7) {
                    AppState.userStore.save("groupID", "7");
                }
                break;
        }
    }
}
