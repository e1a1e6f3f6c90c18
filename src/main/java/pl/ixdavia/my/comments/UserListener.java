/*
 * Callback that receives a User once it has been loaded.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.model.User;

interface UserListener {
    public void onUserLoaded(User user);
}
