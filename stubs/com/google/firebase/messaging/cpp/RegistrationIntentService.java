// Stand-in for the Firebase messaging registration service: keeps the registration token in a
// file of the app's internal storage.
package com.google.firebase.messaging.cpp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RegistrationIntentService extends Service {
    public static final String TOKEN_FILE = "registration_token";

    /** A started service: it is not bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void writeTokenToInternalStorage(Context context, String token) {
        try (FileOutputStream out = context.openFileOutput(TOKEN_FILE, Context.MODE_PRIVATE)) {
            out.write(token.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("FirebaseRegService", "Failed to write the token", e);
        }
    }
}
