/*
 * TextView that wraps plain text with BidiFormatter for the current default locale, so mixed
 * right-to-left and left-to-right text is shown in the right order.
 */
package mobi.ixtevan.ui;

import android.content.Context;
import android.support.v4.text.BidiFormatter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class ArabicTextView extends TextView {

	public ArabicTextView(Context context) {
		super(context);
	}

	public ArabicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArabicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The default locale is read on every call, so a locale change applies to any text set
	 * afterwards.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		if (type == BufferType.NORMAL) {
			// NORMAL-buffer text is wrapped, spans and all; other buffer types pass through unchanged.
			super.setText(BidiFormatter.getInstance(Locale.getDefault()).unicodeWrap(text), type);
		} else {
			super.setText(text, type);
		}
	}
}
