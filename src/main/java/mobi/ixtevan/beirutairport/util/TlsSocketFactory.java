/*
 * Socket factory for the Apache HTTP client that opens TLS sockets from one lazily built
 * SSLContext. That context uses CertChainTrustManager over the platform's default trust store.
 * Both plain connections and sockets layered over an existing connection have the server name
 * checked with the browser-compatible hostname verifier before they are returned.
 */
package mobi.ixtevan.beirutairport.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {

	private static SSLContext createSslContext() throws IOException {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null,
					new TrustManager[] { new CertChainTrustManager(null) },
					null);
			return sslContext;
		} catch (Exception e) {
			// Any setup failure becomes an IOException carrying only the message, which fits the
			// throws clauses of the socket methods.
			throw new IOException(e.getMessage());
		}
	}

	private SSLContext sslContext = null;

	private SSLContext getSslContext() throws IOException {
		// Built on first use and then reused for every socket from this instance.
		if (this.sslContext == null)
			this.sslContext = createSslContext();

		return this.sslContext;
	}

	public Socket connectSocket(Socket socket, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);
		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A passed-in socket is cast to SSLSocket, so it must have come from this factory's
		// createSocket.
		SSLSocket sslSocket = (SSLSocket)((socket != null) ? socket : createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// A negative port with a local address set becomes 0, which lets the system pick a
			// free port.
			if (localPort < 0) localPort = 0;
			sslSocket.bind(new InetSocketAddress(localAddress, localPort));
		}

		// The connection timeout from the client parameters limits the connect; the read timeout
		// is applied afterwards.
		sslSocket.connect(remoteAddress, connTimeout);
		sslSocket.setSoTimeout(soTimeout);
		// Throws if the server certificate's names do not match host, so a mismatched socket is
		// not returned.
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);

		return sslSocket;
	}

	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	public boolean isSecure(Socket socket) throws IllegalArgumentException {
		// Every socket from this factory is TLS, so the argument is not inspected.
		return true;
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Wraps an already-connected socket; autoClose decides whether closing the TLS socket also
		// closes the underlying one.
		SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket,
				host, port, autoClose);
		SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public boolean equals(Object obj) {
		// All instances compare equal and share the class hash code, so any two instances are
		// interchangeable in equality checks and as keys.
		return (obj != null) && obj.getClass().equals(TlsSocketFactory.class);
	}

	@Override
	public int hashCode() {
		return (TlsSocketFactory.class.hashCode());
	}

}
