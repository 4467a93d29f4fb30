package mobi.ixtevan.ui;

import android.view.View;
import android.view.ViewGroup;

public class ImageCache$utils {
		
		/**
		 * Walks the view tree recursively. It clears the bitmap only on an ImageViewLoading whose
		 * url is null, as left by stopLoading.
		 */
		public static int unbind(View view) {
			int count = 0;
			if (view instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) view;
				for (int i = 0; i < g.getChildCount(); i++)
					count += unbind(g.getChildAt(i));
			} else if (view instanceof ImageViewLoading) {
				ImageViewLoading imgLoading = (ImageViewLoading) view;
				if(imgLoading.getUrl()==null)
					imgLoading.setImageBitmap(null);
			}
			return count;
		}

	}
