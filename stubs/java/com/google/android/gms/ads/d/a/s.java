// Stand-in for the ads SDK: device helper. a(Context) gives this device's test-device id, the
// upper-case MD5 hex of the Android ID (or of the package name when there is none).
package com.google.android.gms.ads.d.a;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class s {
    private static final s INSTANCE = new s();

    private s() {
    }

    public static s a() {
        return INSTANCE;
    }

    public String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = context.getPackageName();
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
