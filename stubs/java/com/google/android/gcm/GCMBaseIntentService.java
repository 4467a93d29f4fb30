/*
 * Stand-in for Google Cloud Messaging's intent service (an outside push service). The host
 * delivers a message as an intent with the RECEIVE action; GCMRegistrar hands a new registration
 * over through handleRegistration.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService() {
        super("GCMIntentService");
    }

    /** A message arrived. */
    protected abstract void a(Context context, Intent intent);

    /** The device was registered with the given id. */
    protected abstract void c(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);

    void handleRegistration(Context context, String registrationId) {
        if (getBaseContext() == null) {
            attachBaseContext(context);
        }
        c(context, registrationId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            a(getApplicationContext(), intent);
        }
    }
}
