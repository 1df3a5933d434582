/*
 * Runs when a language-driven recreate finishes. It takes the entry under "progress_aware" from
 * the map it receives and ends its progress, then closes all drawers of the entry under
 * "drawer_layout". Both entries must be present with those types, or the cast or call fails.
 */
package app.deeplink.actions;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.interfaces.ProgressAware;

import java.util.Map;

public class LanguageRecreateListener implements BratanorLanguageHelper.RecreateListener {

    public LanguageRecreateListener(Closure<Map<String, Object>> languageChangeCallback) {
    }

    @Override // com.bratanor.hyperinutils.helpers.BratanorLanguageHelper.RecreateListener
    public void onRecreateFinished(Map<String, Object> map) {
        ((ProgressAware) map.get("progress_aware")).progressEnded();
        ((DrawerLayout) map.get("drawer_layout")).closeDrawers();
    }
}
