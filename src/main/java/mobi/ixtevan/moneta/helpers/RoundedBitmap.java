/*
 * Draws a bitmap clipped to a rounded rectangle inset by a margin, with a darkening oval vignette
 * laid over it while USE_VIGNETTE is on. The constructor or setImageBitmap builds a clamped bitmap
 * shader into the paint. onBoundsChange then computes the inset rectangle and swaps the paint's
 * shader for one that combines the bitmap and the gradient. draw only fills that rectangle with
 * the paint, and the intrinsic size is the bitmap's pixel size.
 */
package mobi.ixtevan.moneta.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmap extends Drawable 
{
  private final static boolean USE_VIGNETTE = true;
    
  private int height = 0;
  private int width = 0;
  
  private float mCornerRadius;
  private BitmapShader mBitmapShader;
  private Paint mPaint;
  private int mMargin;

  private RectF mRect = new RectF();

  public RoundedBitmap(Bitmap bitmap, float cornerRadius, int margin) 
  {
    mCornerRadius = cornerRadius;

    mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setShader(mBitmapShader);

    mMargin = margin;
    
    this.height = bitmap.getHeight();
    this.width = bitmap.getWidth();
  }

  @Override
  public int getIntrinsicWidth() 
  {
      return width;
  }
  
  @Override
  public int getIntrinsicHeight() 
  {
      return height;
  }

  public void setImageBitmap(Bitmap bitmap, float cornerRadius, int margin) 
  {
	    mCornerRadius = cornerRadius;

	    mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

	    mPaint = new Paint();
	    mPaint.setAntiAlias(true);
	    mPaint.setShader(mBitmapShader);

	    mMargin = margin;
	    
	    this.height = bitmap.getHeight();
	    this.width = bitmap.getWidth();
	    invalidateSelf();
  }

  
  @Override
  protected void onBoundsChange(Rect bounds) 
  {
    super.onBoundsChange(bounds);
    // The rectangle is in drawable-local coordinates and the shader is not scaled, so the first
    // mMargin rows and columns of the bitmap lie outside it.
    mRect.set(mMargin, mMargin, bounds.width() - mMargin, bounds.height() - mMargin);

    if(USE_VIGNETTE)
    {
    	  float r = mRect.centerX();
    
	      int[] colors = new int[3];
	      colors[0] = 0;
	      colors[1] = 0;
	      colors[2] = 0x7F000000;
	    
	      float[] stops = new float[3];
	      stops[0] = 0.0f;
	      stops[1] = 0.7f;
	      stops[2] = 1.0f;
	    
	      // The centre sits at centerY / 0.7 because the 0.7 vertical scale below maps it back to
	      // centerY and turns the circle into an oval. Example: with 200x100 bounds and margin 0,
	      // the centre is (100, 71.4) and the radius 130, so the oval has radii 130 by 91, stays
	      // clear to 70% of that and reaches the edge colour at its rim.
	      RadialGradient vignette =
	        new RadialGradient(mRect.centerX(), mRect.centerY() * 1.0f / 0.7f, r * 1.3f, colors, stops, Shader.TileMode.CLAMP);
	
	      Matrix oval = new Matrix();
	      oval.setScale(1.0f, 0.7f);
	    
	      vignette.setLocalMatrix(oval);
	    
	      // SRC_OVER paints the vignette, the second shader, over the bitmap, the first.
	      mPaint.setShader(new ComposeShader(mBitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
    }
  }

  @Override
  public void draw(Canvas canvas) 
  {
    canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
  }

  @Override
  public int getOpacity() 
  {
    // Rounded corners and the margin leave transparent pixels.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) 
  {
    mPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) 
  {
    mPaint.setColorFilter(cf);
  }
}
