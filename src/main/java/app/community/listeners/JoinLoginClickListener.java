/*
 * On click, builds an explicit intent for CityconLoginView and starts it from the captured
 * JoinCommunityFragment, using the fragment's host activity as the context.
 */
package app.community.listeners;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.fragment.JoinCommunityFragment;
import com.bratanor.login.activity.CityconLoginView;

public class JoinLoginClickListener implements View.OnClickListener {
  public final JoinCommunityFragment fragment;

  public JoinLoginClickListener(JoinCommunityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.getActivity(), CityconLoginView.class);
    fragment.startActivity(intent);
  }
}
