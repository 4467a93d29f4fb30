/*
 * Base fragment that leaves both layout hooks of SkeletonFragment empty, so subclasses override
 * only the ones they need.
 */
package mobi.ixtevan.beirutairport.base;

import android.os.Bundle;

import mobi.ixtevan.util.activity.impl.SkeletonFragment;

public abstract class BaseFragment extends SkeletonFragment {

	@Override
	public void preGUI(final Bundle bundle) {}

	@Override
	public void postGUI(final Bundle bundle) {}
}
