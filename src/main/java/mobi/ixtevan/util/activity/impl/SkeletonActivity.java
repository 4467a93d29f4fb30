/*
 * Fixes activity creation into a template: NormalActivity's setup runs first, then preGUI, the
 * layout (skipped for id 0), GUI and postGUI, and finally the load timing is sent.
 */
package mobi.ixtevan.util.activity.impl;

import android.os.Bundle;

public abstract class SkeletonActivity extends NormalActivity implements SkeletonActivityBase {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preGUI(savedInstanceState);
		int contentView = getContentView(savedInstanceState);
		if (contentView != 0) {
			setContentView(contentView);
		}
		GUI(savedInstanceState);
		postGUI(savedInstanceState);

		getFooApplication().getAnalytics().sendTiming("UI", screenName, "Load");
	}

}
