package mobi.ixtevan.http.impl;

import mobi.ixtevan.cache.Cacher;
import mobi.ixtevan.cache.Policy;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.InquiryHandler;
import mobi.ixtevan.util.logging.L;

import org.apache.http.NameValuePair;

/**
 * The superclass for all the requests get a text String response, like JSON, XML or HTML.
 * It supports cache control, but it is very tricky and open to misunderstandings.
 */
public class StringInquiry extends Inquiry {

	/**
	 * When true, the cache is read only after the network request has failed, never before it.
	 */
	private boolean onlyIfFailed;
	private InquiryCache caching;
	/**
	 * Reset to false before every network attempt and set true only when a cached string was
	 * parsed, so it describes the last run only.
	 */
	private boolean responseFromCache = false;

	/**
	 * This call is allways accurate right after the request was fulfilled,
	 * and get you the additional data that tells you if the current response was cached or not.
	 */
	public boolean isResponseFromCache(){
		return responseFromCache;
	}

	/**
	 * Reads the cache before going to the network; replaces any caching set up earlier on this
	 * request.
	 */
	public InquiryCache cache(){
		onlyIfFailed = false;
		caching = new InquiryCache(Policy.Factory.AlwaysUseCache());
		return caching;

	}
	/**
	 * Skips the cache read before the request and reads it only if the request fails; the response
	 * is still saved on success.
	 */
	public InquiryCache cacheOnlyIfFailed() {
		onlyIfFailed = true;
		caching = new InquiryCache(Policy.Factory.AlwaysUseCache());
		return caching;
	}

	/**
	 * The stored policy never accepts a cached entry, but a successful response is still saved,
	 * and byPassPolicyIfFailed can still read the cache after a failure.
	 */
	public InquiryCache dontCache(){
		caching = new InquiryCache(Policy.Factory.NeverUseCache());
		return caching;
	}

	@Override
	protected InquiryHandler doInBackground(NameValuePair... postData) {
		//try to resolve it from cache
		try{
			// Exceptions from the cache or the parser are swallowed, so a broken entry falls
			// through to the network.
			if (caching != null && ! onlyIfFailed) {
				//get from cache with current caching policy
				String cached = Cacher.get().get(L.formatRequest(getUrl(), getParameters()),caching.policy);
				if(cached != null){
					getResponseHandler().parse(cached);
					responseFromCache = true;
					return getResponseHandler();
				}
			}
		}catch (Exception e) {}

		// Cleared before the network call so a value left from an earlier run is not reported.
		responseFromCache = false;
		//try to resolve the request through the parent inquiry
		InquiryHandler returned = super.doInBackground(postData);

		//NOT FAILED :) and is not set to wait to be committed. so lets save the cache
		if (getException() == null && getResponse() != null && caching != null && ! caching.waitForCommit) {
			Cacher.get().set(L.formatRequest(getUrl(), getParameters()), (String) getResponse());
		}

		//FAILED :( lets try another escape
		if (getException() != null && caching != null && (onlyIfFailed || caching.byPassPolicyIfFailed)) {
			try{
				//get from cache with current caching policy
				Policy usePolicy = caching.byPassPolicyIfFailed ? Policy.Factory.AlwaysUseCache() : caching.policy;
				String cached = Cacher.get().get(L.formatRequest(getUrl(), getParameters()),usePolicy);
				if(cached != null){
					getResponseHandler().parse(cached);
					responseFromCache = true;
					returned = getResponseHandler();
				}
			}catch (Exception e){
			}

		}

		// On failure with no usable cache entry, this is the parent's handler, and getException()
		// stays set.
		return returned;
	}

	/**
	 * Only takes effect with butWaitMeToCommit; otherwise the response was already saved. Does
	 * nothing after a failure or a cache hit.
	 */
	public void commitToCache(){
		//NOT FAILED :) and the response was not from cache. lets save the cache
		if (getException() == null && getResponse() != null && caching != null && !isResponseFromCache()) {
			Cacher.get().set(L.formatRequest(getUrl(), getParameters()), (String) getResponse());
		}
	}

	/**
	 * A fluent builder that combines age and access conditions into one Policy. The calls apply
	 * left to right, so a.or(b).and(c) means (a or b) and c.
	 */
	public static final class InquiryCache {

		Policy policy;
		/**
		 * While true, a successful response is saved only by an explicit commitToCache call.
		 */
		boolean waitForCommit = false;
		boolean byPassPolicyIfFailed = false;

		InquiryCache( Policy policy){
			waitForCommit = false;
			this.policy = policy;
		}


		/**
		 * The only request that you may want to last longer
		 */
		public InquiryCache ifAgeLessThan(long milliseconds) {
			return andIfAgeLessThan(milliseconds);
		}

		public InquiryCache andIfAgeLessThan(long milliseconds) {
			policy = Policy.Factory.and(policy,Policy.Factory.UseCacheWhenAgeLessThan(milliseconds));
			return this;
		}
		public InquiryCache orIfAgeLessThan(long milliseconds) {
			policy = Policy.Factory.or(policy,Policy.Factory.UseCacheWhenAgeLessThan(milliseconds));
			return this;
		}

		/**
		 * Useful for those request that you want to avoiding them expiring!
		 */
		public InquiryCache ifAccessedIn(long milliseconds) {
			return andIfAccessedIn(milliseconds);
		}

		public InquiryCache andIfAccessedIn(long milliseconds){
			policy = Policy.Factory.and(policy,Policy.Factory.UseCacheWhenLastAccessNotOlderThan(milliseconds));
			return this;
		}
		public InquiryCache orIfAccessedIn(long milliseconds){
			policy = Policy.Factory.or(policy,Policy.Factory.UseCacheWhenLastAccessNotOlderThan(milliseconds));
			return this;
		}

		/**
		 * The waits after request is send to notify explicitly weather it should be cached or not, and then  requires you to call commitToCache
		 */
		public InquiryCache butWaitMeToCommit(){
			waitForCommit = true;
			return this;
		}

		/**
		 * Takes effect after a failed request even when onlyIfFailed is false, as with cache().
		 */
		public InquiryCache byPassPolicyIfFailed(boolean force) {
			byPassPolicyIfFailed = force;
			return this;
		}
	}
}
