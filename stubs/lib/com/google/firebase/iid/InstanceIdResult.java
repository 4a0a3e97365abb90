/* Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), whose served AAR needs a FirebaseApp that
   the app cannot make here (see FirebaseInstanceId). */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
