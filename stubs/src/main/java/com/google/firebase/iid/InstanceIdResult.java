// Stand-in for Firebase Instance ID's InstanceIdResult (a cloud service): a plain stand-in that
// lets the code run; what FirebaseInstanceId.getInstanceId() yields.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
