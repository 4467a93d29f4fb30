/*
 * These hooks run in the order preGUI, getContentView, GUI, postGUI; a layout id of 0 means no
 * layout.
 */
package mobi.ixtevan.util.activity.impl;

import android.os.Bundle;

public interface SkeletonActivityBase {

	void preGUI(Bundle savedInstanceState);

	int getContentView(Bundle savedInstanceState);

	void GUI(Bundle savedInstanceState);

	void postGUI(Bundle savedInstanceState);

}
