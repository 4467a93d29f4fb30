/*
 * Decides, from an entry's Meta and the current time, whether a cached copy may be read, whether
 * its metadata should be updated and whether it should be deleted. Factory offers fixed policies,
 * age limits measured from creation or from last access, and and/or combinators. Result.Builder
 * packs the three answers into a Result.
 */
package mobi.ixtevan.cache;

public interface Policy
{

	/**
	 * currentTime and the Meta times must share a unit and a clock, because the policies subtract
	 * them directly and compare the difference with a threshold.
	 */
	Result read(Meta meta, long currentTime);

	public final class Factory
	{

		public static Policy NeverUseCache()
		{
			return new Policy()
			{
				@Override
				public Result read(Meta meta, long currentTime)
				{
					return new Result.Builder().setUseCache(false).setUpdateCache(false).setDeleteCache(false).build();
				}
			};
		}

		public static Policy AlwaysUseCache()
		{
			return new Policy()
			{
				@Override
				public Result read(Meta meta, long currentTime)
				{
					return new Result.Builder().setUseCache(true).setUpdateCache(false).setDeleteCache(false).build();
				}
			};
		}

		public static Policy UseCacheWhenAgeLessThan(final long milis)
		{
			return new Policy()
			{
				@Override
				public Result read(Meta meta, long currentTime)
				{
					// At exactly the threshold age neither flag is set, because use needs age <
					// milis and delete needs age > milis. With milis 1000, created at 500 and now
					// 1500, the age is 1000, so the entry is neither used nor deleted.
					return new Result.Builder().setUseCache(currentTime - meta.getDateCreated() < milis)
							.setUpdateCache(false).setDeleteCache(currentTime - meta.getDateCreated() > milis).build();
				}
			};
		}

		public static Policy UseCacheWhenLastAccessNotOlderThan(final long milis)
		{
			return new Policy()
			{
				@Override
				public Result read(Meta meta, long currentTime)
				{
					// Here update follows use, so an entry still within the window is also marked
					// for a metadata update.
					return new Result.Builder().setUseCache(currentTime - meta.getLastAccess() < milis)
							.setUpdateCache(currentTime - meta.getLastAccess() < milis)
							.setDeleteCache(currentTime - meta.getLastAccess() > milis).build();
				}
			};
		}

		public static Policy and(final Policy p1, final Policy p2)
		{
			return new Policy()
			{

				@Override
				public Result read(final Meta meta, final long currentTime)
				{
					// The combined Result is computed lazily. Each accessor calls read on both
					// policies again, and && skips p2 whenever p1 already answers false.
					return new Result()
					{
						@Override
						public boolean shouldUpdate()
						{
							return p1.read(meta, currentTime).shouldUpdate()
									&& p2.read(meta, currentTime).shouldUpdate();
						}

						@Override
						public boolean shouldDelete()
						{
							return p1.read(meta, currentTime).shouldDelete()
									&& p2.read(meta, currentTime).shouldDelete();
						}

						@Override
						public boolean canRead()
						{
							return p1.read(meta, currentTime).canRead() && p2.read(meta, currentTime).canRead();
						}
					};
				}
			};
		}

		public static Policy or(final Policy p1, final Policy p2)
		{
			return new Policy()
			{

				@Override
				public Result read(final Meta meta, final long currentTime)
				{
					// As with and, each accessor calls read again, and || skips p2 whenever p1
					// already answers true.
					return new Result()
					{
						@Override
						public boolean shouldUpdate()
						{
							return p1.read(meta, currentTime).shouldUpdate()
									|| p2.read(meta, currentTime).shouldUpdate();
						}

						@Override
						public boolean shouldDelete()
						{
							return p1.read(meta, currentTime).shouldDelete()
									|| p2.read(meta, currentTime).shouldDelete();
						}

						@Override
						public boolean canRead()
						{
							return p1.read(meta, currentTime).canRead() || p2.read(meta, currentTime).canRead();
						}
					};
				}
			};
		}

	}

	interface Result
	{
		public boolean shouldUpdate();

		public boolean shouldDelete();

		/**
		 * canRead returns the value set through setUseCache.
		 */
		public boolean canRead();

		public class Builder
		{
			boolean shouldUseCache   = false;
			/**
			 * Update defaults to true, so a Result built without setUpdateCache asks for an
			 * update. Every factory policy sets this flag explicitly.
			 */
			boolean shouldUpdateMeta = true;
			boolean shouldDeleteCache = false;

			public Builder setUseCache(boolean useCache)
			{
				this.shouldUseCache = useCache;
				return this;
			}

			public Builder setDeleteCache(boolean deleteCache)
			{
				this.shouldDeleteCache = deleteCache;
				return this;
			}
			
			public Builder setUpdateCache(boolean updateMeta)
			{
				this.shouldUpdateMeta = updateMeta;
				return this;
			}

			
			public Result build()
			{
				return new Result()
				{
					@Override
					public boolean shouldUpdate()
					{
						return shouldUpdateMeta;
					}

					@Override
					public boolean shouldDelete()
					{
						return shouldDeleteCache;
					}

					@Override
					public boolean canRead()
					{
						return shouldUseCache;
					}
				};
			}
		}
	}

}
