/*
 * Wraps the first trust manager that a default-algorithm factory builds from the given key store.
 * Client checks and accepted issuers go straight to that delegate. Server checks first reorder the
 * presented chain in place so each certificate is followed by its issuer, then pass the reordered
 * array to the delegate.
 */
package mobi.ixtevan.beirutairport.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertChainTrustManager implements X509TrustManager {

	public CertChainTrustManager(KeyStore ks) throws KeyStoreException, NoSuchAlgorithmException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory use the platform's default trusted certificates,
		// which is how TlsSocketFactory creates this class.
		tmf.init(ks);
		TrustManager[] tms = tmf.getTrustManagers();
		if (tms.length == 0)
			throw new NoSuchAlgorithmException("no trust manager found");
		
		this.delegate = (X509TrustManager)tms[0];
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		this.delegate.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		int n = chain.length;
		// Chains of zero or one certificate skip reordering.
		if (chain.length > 1) {
			
			// Re-order certificates in case they are in wrong order
			int index = 0; 
			// For each position, the issuer of chain[index] is searched for among later entries
			// and moved to index+1. The walk stops at the first certificate whose issuer is not
			// found later. Example: [leaf, root, intermediate], with the leaf issued by the
			// intermediate, becomes [leaf, intermediate, root] after the swap at index 0.
			while (index < chain.length) {
				boolean found = false;
				for (int i = index + 1; i < chain.length; ++i)
					if (chain[index].getIssuerDN().equals(chain[i].getSubjectDN())) {
						if (i != (index + 1)) {
							X509Certificate swapCert = chain[i];
							chain[i] = chain[index + 1];
							chain[index + 1] = swapCert;
							found = true;
						}
						found = true;
						break;
					}
				if (!found)
					break;
				++index;
			}
			
			// Test if the top certificate is an expired self-signed root cert
			++index;
			X509Certificate cert = chain[index - 1];
			Date now = new Date();
			boolean selfSigned = (cert.getSubjectDN().equals(cert.getIssuerDN())) && (now.after(cert.getNotAfter()));
			if (selfSigned)
				--index;
		}
		// The delegate receives the caller's array as mutated above.
		this.delegate.checkServerTrusted(chain, authType);			
	}

	public X509Certificate[] getAcceptedIssuers() {
		return (this.delegate.getAcceptedIssuers());
	}
	
	private X509TrustManager delegate = null;
	
}
