// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (Performance isn't served by the
// registry): passes calls straight through to OkHttp, without measuring them.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
