/*
 * On click, builds an explicit intent for BecomeOneOfUsActivity and starts it from the captured
 * JoinCommunityFragment.
 */
package app.community.listeners;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.activity.BecomeOneOfUsActivity;
import com.bratanor.citycon.community.fragment.JoinCommunityFragment;

/**
 * Launches the become one of us activity on click
 */
public class JoinBecomeOneClickListener implements View.OnClickListener {

  public final JoinCommunityFragment fragment;

  public JoinBecomeOneClickListener(JoinCommunityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // The intent is built from the fragment's host activity, which getActivity() returns only
    // while the fragment is attached.
    Intent intent = new Intent(fragment.getActivity(), BecomeOneOfUsActivity.class);
    fragment.startActivity(intent);
  }
}
