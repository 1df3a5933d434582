/*
 * Starts the splash screen class supplied by the communicator when a dynamic link resolves, then
 * finishes the handler activity.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.bratanor.hyperinutils.activity.DynamicLinkHandler;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;

public class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final DynamicLinkHandler handler;
    public final CommunicatorInterface communicator;

    public DynamicLinkSuccessListener(DynamicLinkHandler handler, CommunicatorInterface communicator) {
        this.handler = handler;
        this.communicator = communicator;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        // A null result, meaning no pending link, does nothing and leaves the handler open.
        if (pendingDynamicLinkData != null) {
            // The link's "url" parameter is opened in the splash screen, with its query parameters passed as extras
            Uri link = pendingDynamicLinkData.getLink();
            String urlParam = link == null ? null : link.getQueryParameter("url");
            // Without a url parameter, url stays null: the splash screen still starts, with no
            // data and no extras.
            Uri url = urlParam == null ? null : Uri.parse(urlParam);
            Intent intent = new Intent(handler.getApplicationContext(), communicator.getSplashViewClass());
            intent.setData(url);
            // Each query parameter name maps to its first value; for example a url parameter
            // decoding to a page with ?id=7&tab=b adds extras id=7 and tab=b.
            if (url != null) for (String name : url.getQueryParameterNames()) intent.putExtra(name, url.getQueryParameter(name));
            handler.startActivity(intent);
            handler.finish();
        }
    }
}
