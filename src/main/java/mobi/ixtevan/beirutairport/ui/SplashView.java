/*
 * Inflates the splash layout into this RelativeLayout and attaches a rotation animation to its
 * logo image. Every constructor routes through init, and in the layout editor only the inflation
 * runs.
 */
package mobi.ixtevan.beirutairport.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mobi.ixtevan.beirutairport.R;

public class SplashView extends RelativeLayout {

    ImageView logoImage;
    Animation rotation;
    
    public SplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public SplashView(Context context) {
        super(context);
        init();
    }

    private void findViews(){
        logoImage = (ImageView)findViewById(R.id.img_logoCircle);
        rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
    }
    
    private void inflateLayout() {
        try{
            LayoutInflater.from(getContext()).inflate(R.layout.splash, this, true);
        }catch(Exception ex){
            ex.printStackTrace();
        }   
    }
    
    private void prepareLayout(){
        
    }
    
    /**
     * findViews looks up the inflated logo, so inflation must come first. Edit mode skips the
     * lookup and animation, so design previews only show the layout.
     */
    private void init() {
        inflateLayout();
        if (!this.isInEditMode()) {
            findViews();
            startAnimation();
            prepareLayout();
        }
    }
    
    private void startAnimation()
    {
        // Uses setAnimation, so playback follows the loaded animation's own start time instead of
        // being started explicitly here.
        logoImage.setAnimation(rotation);
    }    
}
