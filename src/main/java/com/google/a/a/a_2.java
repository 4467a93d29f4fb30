/*
 * Abstract mediation adapter that serves banner, interstitial and native requests through one
 * object. Each request method reads the unit id from the "pubid" server parameter. It wraps the
 * caller's listener in d, e or f so that events carry this adapter as their source. It then loads
 * with a request built by the four-argument a helper, whose extras come from the subclass's
 * abstract a(Bundle, Bundle). The banner view, interstitial and native loader stay in fields a, b
 * and c until a() drops them.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.a.s;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.h_2;
import com.google.android.gms.cipher.mh;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

@mh
public abstract class a_2 implements com.google.android.gms.ads.e.c, com.google.android.gms.ads.e.e,
        com.google.android.gms.ads.e.g {

    private com.google.android.gms.ads.b_2 c;


    protected h_2 a;
    protected com.google.android.gms.ads.i b;


    /**
     * Subclass hook; its Bundle is attached to every request as extras keyed by the class
     * com.google.a.a.a.a_2, which is a different class from this one.
     */
    protected abstract Bundle a(Bundle customEventExtra, Bundle serverParameters);


    c_2 a (Context context , String adUnitId) {
        return new c_2(context , adUnitId);
    }


    /**
     * Copies targeting only when it is set: a null birthday, keyword set or location, gender 0,
     * f() false or e() of -1 each leave the builder untouched.
     */
    d_2 a(Context context, com.google.android.gms.ads.e.a_2 mediationAdRequest, Bundle customEventExtra, Bundle serverParameters){
        f_2 builder = new f_2();
        Date birthday = mediationAdRequest.a();

        //set birthday
        if(birthday != null){
            builder.a(birthday);
        }

        //set gender
        int gender = mediationAdRequest.b();
        if(gender != 0){
            builder.a(gender);
        }

        //set keywords
        Set keywords = mediationAdRequest.c();
        if(keywords != null){
            Iterator iterator = keywords.iterator();
            while(iterator.hasNext()){
                // Each keyword is cast to String, so any other element type throws
                // ClassCastException.
                builder.a((String)iterator.next());
            }
        }

        //set location
        Location location = mediationAdRequest.d();
        if(location != null){
            builder.a(location);
        }

        //set test devices (if enabled)
        if(mediationAdRequest.f()){
            builder.b(s.a().a(context));
        }

        //set child directed enabled (if specified)
        if(mediationAdRequest.e() != -1){
            // Only 1 maps to true; for example, e() of 0 sets false, while -1 never reaches this
            // line.
            int childDirectedTreatment = mediationAdRequest.e();
            builder.a(childDirectedTreatment == 1);
        }

        //add extras
        builder.a(com.google.a.a.a.a_2.class, a(customEventExtra, serverParameters));


        return builder.a();
    }

    public String a(Bundle serverParameters) {
        // Bundle.getString returns null when the key is missing, and that null then becomes the
        // unit id. The native path reads the same key directly.
        return serverParameters.getString("pubid");
    }

    @Override
    public void a(){
        // Each field is checked before use, so calling a() twice, or before any request, does
        // nothing further; only the view gets its own a() call before being dropped.
        if(this.a != null){
            this.a.a();
            this.a = null;
        }

        if(this.b != null){
            this.b = null;
        }
        if(c != null){
            c = null;
        }
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.d bannerListener, Bundle serverParameters, g_2 adSize, com.google.android.gms.ads.e.a_2 mediationAdRequest, Bundle customEventExtra){
        this.a = new h_2(context);
        this.a.setAdSize(new g_2(adSize.b(), adSize.a()));
        this.a.setAdUnitId(a(serverParameters));
        this.a.setAdListener(new d(this, bannerListener));
        // Loading comes last, after the size, unit id and listener are set on the view.
        this.a.a(a(context, mediationAdRequest, customEventExtra, serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.f interstitialListener, Bundle serverParameters, com.google.android.gms.ads.e.a_2 mediationAdRequest, Bundle customEventExtra){
        this.b = new com.google.android.gms.ads.i(context);
        this.b.a(a(serverParameters));
        this.b.a(new e(this, interstitialListener));
        this.b.a(a(context, mediationAdRequest, customEventExtra, serverParameters));
    }

    @Override
    public void a(Context context, com.google.android.gms.ads.e.h nativeListener, Bundle serverParameters, com.google.android.gms.ads.e.l nativeMediationAdRequest, Bundle customEventExtras){
        f adListener = new f(this, nativeListener);
        // f serves as the general listener and, below, as the handler for each native type the
        // request enables; c is stored before loading so that a() can drop it.
        c_2  adLoaderBuilder = this.a(context, serverParameters.getString("pubid")).a((com.google.android.gms.ads.a_2) adListener);

        com.google.android.gms.ads.b.c options = nativeMediationAdRequest.g();
        if(options != null){
            adLoaderBuilder.a(options);
        }

        if(nativeMediationAdRequest.h()){
            adLoaderBuilder.a((com.google.android.gms.ads.b.h)adListener);
        }

        if(nativeMediationAdRequest.i()){
            adLoaderBuilder.a((com.google.android.gms.ads.b.j)adListener);
        }

        this.c = adLoaderBuilder.a();
        this.c.a(a(context, nativeMediationAdRequest, customEventExtras, serverParameters));
    }

    @Override
    public void b(){
        if(this.a != null){
            this.a.b();
        }
    }

    @Override
    public void c(){
        if(this.a != null){
            this.a.c();
        }
    }

    @Override
    public View d(){
        // Null before a banner request or after a().
        return this.a;
    }

    @Override
    public void e(){
        // Expects an interstitial request to have run first; otherwise b is null and this throws
        // NullPointerException.
        this.b.a();
    }




}
