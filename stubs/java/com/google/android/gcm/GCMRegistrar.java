/*
 * Stand-in for Google Cloud Messaging's registrar (an outside push service). register makes a
 * registration id on this device, hands it to the push service that the manifest declares through
 * its registration hook, and only then stores it, so that the service still sees the old id.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** The stored registration id, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        String regId = "reg-" + UUID.randomUUID();
        GCMBaseIntentService service = findService(context);
        if (service != null) {
            service.handleRegistration(context.getApplicationContext(), regId);
        }
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(PROPERTY_REG_ID, regId).commit();
    }

    private static GCMBaseIntentService findService(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) return null;
            for (ServiceInfo info : services) {
                Class<?> type = Class.forName(info.name);
                if (GCMBaseIntentService.class.isAssignableFrom(type)) {
                    return (GCMBaseIntentService) type.newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
