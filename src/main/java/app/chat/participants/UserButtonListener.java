/*
 * Callback that delivers a button click along with the User row it belongs to.
 */
package app.chat.participants;

import android.widget.Button;

import com.evrono.infoapps.models.User;

public interface UserButtonListener {

    void onUserButtonClick(User user, Button button);
}
