/*
 * When run, calls setupTexts on the CommunityEditFragment held as owner.this$0; constructing the
 * task does nothing.
 */
package app.community.listeners;

import com.bratanor.citycon.community.fragment.CommunityEditFragment;

public final class SetupTextsTask implements Runnable {
    public final CommunityEditHost owner;

    public SetupTextsTask(CommunityEditHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommunityEditFragment._access$setupTexts(owner.this$0);
    }
}
