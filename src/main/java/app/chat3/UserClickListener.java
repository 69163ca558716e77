/*
 * Callback that receives the User whose row was clicked.
 */
package app.chat3;

import com.evrono.infoapps.models.User;

public interface UserClickListener {

    void onUserClick(User user);
}
