/*
 * Value object for a category, event and label triple; equality and hashing cover all three
 * fields, and null counts as a value of its own.
 */
package mobi.ixtevan.analytics;

public class TrackingEvent {

	@Override
	public int hashCode() {
		final int prime = 31;
		// Each field is folded in as 31·result plus its hash, with null as 0; with all three
		// fields null this gives 31, then 961, then 29791.
		int result = 1;
		result = prime * result + ((category == null) ? 0 : category.hashCode());
		result = prime * result + ((event == null) ? 0 : event.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a TrackingEvent.
		if (getClass() != obj.getClass())
			return false;
		TrackingEvent other = (TrackingEvent) obj;
		if (category == null) {
			if (other.category != null)
				return false;
		} else if (!category.equals(other.category))
			return false;
		if (event == null) {
			if (other.event != null)
				return false;
		} else if (!event.equals(other.event))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		return true;
	}

	public String category;
	public String event;
	public String label;

}
