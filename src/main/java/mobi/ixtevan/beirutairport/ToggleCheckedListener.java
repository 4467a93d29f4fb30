/*
 * Reacts to the follow toggle: it marks the result as changed, then starts the background follow
 * task unless the change came from code that set ignoreNextChange.
 */
package mobi.ixtevan.beirutairport;

import android.widget.CompoundButton;

class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final FlightActivity activity;

	ToggleCheckedListener(final FlightActivity fa) {
		this.activity = fa;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Set even for skipped code changes, so any toggle counts as a changed result.
		activity.resultChanged = true;
		// a change made by the code itself is skipped once
		if (activity.ignoreNextChange) {

			activity.ignoreNextChange = false;

		} else {

			activity.runInBackground();

		}
	}
}
