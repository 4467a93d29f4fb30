/*
 * Describes a cache entry by its size, creation time and last access time. Builder copies the
 * three values from an existing Meta, lets any of them be replaced through chained setters, and
 * build returns a Meta that reads them.
 */
package mobi.ixtevan.cache;

public interface Meta
{
	public long getSize();

	public long getLastAccess();

	public long getDateCreated();

	public class Builder
	{
		long dateCreated;
		long size;
		long lastAccess;

		public Builder(Meta meta)
		{
			this.dateCreated = meta.getDateCreated();
			this.size = meta.getSize();
			this.lastAccess = meta.getLastAccess();
		}

		public Builder setDateCreated(long date)
		{
			this.dateCreated = date;
			return this;
		}

		public Builder setSize(long size)
		{
			this.size = size;
			return this;
		}

		public Builder setLastAccess(long lastAccessed)
		{
			this.lastAccess = lastAccessed;
			return this;
		}

		public Meta build()
		{
			// The returned Meta reads the builder's fields each time it is asked, so setters
			// called after build still change its values.
			return new Meta()
			{

				@Override
				public long getSize()
				{
					return size;
				}

				@Override
				public long getLastAccess()
				{
					return lastAccess;
				}

				@Override
				public long getDateCreated()
				{
					return dateCreated;
				}
			};
		}
	}
}
