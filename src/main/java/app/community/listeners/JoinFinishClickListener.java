package app.community.listeners;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.fragment.JoinCommunityFragment;

/**
 * Finishes the join screen, opening the main screen first when it was entered from the splash
 */
public class JoinFinishClickListener implements View.OnClickListener {

  public final JoinCommunityFragment fragment;

  public JoinFinishClickListener(JoinCommunityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Entry from "Splash" has no main screen beneath, so it is started before this one finishes.
    if (fragment.entryPoint != null && fragment.entryPoint.equals("Splash")) {
      Intent intent = new Intent(fragment.getActivity(), fragment.appConfig.getMainClass());
      fragment.startActivity(intent);
    }
    fragment.getActivity().finish();
  }
}
