/*
 * Stand-in for an outside widget that no registry serves: a TextView that shrinks its text size
 * until the text fits its width, down to a minimum size.
 */
package shush.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ResizableTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8f;
    private float maxTextSize;

    public ResizableTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public ResizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) return;
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (size > MIN_TEXT_SIZE && getPaint().measureText(getText().toString()) > available) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
