package app.community.init;

import androidx.lifecycle.Observer;

import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.user.model.User;

/**
 * Keeps the proxy's community user equal to the repository's latest user.
 */
public final class CommunityInitTask implements Runnable {
    public final CommunityProxy proxy;

    public CommunityInitTask(CommunityProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        // Keeps the proxy's user in sync with the repository, without a lifecycle owner
        proxy.userRepository.getUser().observeForever(new Observer() {
            @Override
            public void onChanged(Object user) {
                proxy.communityUser = (User) user;
            }
        });
    }
}
