/*
 * Builds a TLS socket factory, together with the X509TrustManager it uses, for OkHttp.
 * createSslConfig gets trust managers from optional certificate streams and key managers from an
 * optional BKS keystore, then starts a TLS SSLContext with a single trust manager. With no
 * certificates it uses the platform's default trust manager. With certificates,
 * CombinedTrustManager checks the server against the system store first and against the given
 * certificates after that. The two helpers log their failures and return null, which makes
 * createSslConfig fall back to system trust or to presenting no client certificate.
 */
package com.app.shenqianapp.http.net;

import com.app.shenqianapp.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Description:TLS
 */
public class SslUtils {

	/**
	 * Returns the first X509TrustManager in array order, or null if there is none.
	 */
	private static X509TrustManager getX509TrustManager(TrustManager[] trustManagers) {
		for (TrustManager trustManager : trustManagers) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		return null;
	}

	/**
	 * @param cers
	 *            Host receive certificate input stream of trust,if null,the
	 *            system's trusted certificates are used
	 * @param bks
	 *            password for a certificate specified receive BKS certificate
	 *            input stream, if it's null and the password, client don't
	 *            provide the verification
	 * @param password
	 *            receive BKS certificate password for a particular
	 */
	public static SslConfig createSslConfig(InputStream cers[], InputStream bks, String password) {
		SslConfig sslParams = new SslConfig();
		try {
			// This is null when cers is null or empty, or when reading any certificate fails.
			TrustManager[] trustManagers = createTrustManagers(cers);
			// A null result means the handshake presents no client certificate.
			KeyManager[] keyManagers = createKeyManagers(bks, password);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			X509TrustManager trustManager;
			if (trustManagers != null) {
				// Wrapping the custom managers means that server chains the system store accepts
				// still pass.
				trustManager = new CombinedTrustManager(getX509TrustManager(trustManagers));
			} else {
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				trustManager = getX509TrustManager(trustManagerFactory.getTrustManagers());
			}
			// A null SecureRandom makes the context use its default source.
			sslContext.init(keyManagers, new TrustManager[] { trustManager }, null);
			sslParams.socketFactory = sslContext.getSocketFactory();
			sslParams.trustManager = trustManager;
			return sslParams;
		} catch (NoSuchAlgorithmException e) {
			// These checked exceptions are rethrown as AssertionError, an unchecked Error, so the
			// method declares none. Certificate and IO errors are handled inside the helpers.
			throw new AssertionError(e);
		} catch (KeyManagementException e) {
			throw new AssertionError(e);
		} catch (KeyStoreException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Accepts every host name
	 */
	private class TrustAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}

	/**
	 * Checks the server against the system's trusted certificates first, then against the given ones
	 */
	private static class CombinedTrustManager implements X509TrustManager {
		private X509TrustManager systemTrustManager;
		private X509TrustManager customTrustManager;

		public CombinedTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			// A factory started with a null KeyStore yields the platform's default certificate
			// authorities.
			systemTrustManager = getX509TrustManager(trustManagerFactory.getTrustManagers());
			this.customTrustManager = customTrustManager;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			try {
				systemTrustManager.checkServerTrusted(chain, authType);
			} catch (CertificateException e) {
				// Reached only when the system check fails. The custom manager's exception then
				// propagates, and the handshake fails.
				customTrustManager.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	/**
	 * Builds trust managers from certificate input streams
	 */
	private static TrustManager[] createTrustManagers(InputStream certificates[]) {
		// A null result tells createSslConfig to use system trust alone.
		if (certificates == null || certificates.length <= 0) {
			return null;
		}
		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null) creates an empty keystore that is ready to take entries.
			keyStore.load(null);
			int index = 0;
			for (InputStream certificate : certificates) {
				// Aliases follow the stream's position, so three streams get the aliases "0", "1"
				// and "2".
				String certificateAlias = Integer.toString(index++);
				keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
				// Each stream is closed after it is parsed; errors from closing are ignored.
				try {
					if (certificate != null)
						certificate.close();
				} catch (IOException e) {
				}
			}
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			return trustManagerFactory.getTrustManagers();
		} catch (NoSuchAlgorithmException e) {
			LogUtil.logStackTrace(e);
		} catch (CertificateException e) {
			LogUtil.logStackTrace(e);
		} catch (KeyStoreException e) {
			LogUtil.logStackTrace(e);
		}catch (Exception e){
			LogUtil.logStackTrace(e);
		}
		// One failing certificate throws away the whole set, so the caller falls back to
		// system-only trust.
		return null;
	}

	/**
	 * Bidirectional authentication way to join the server
	 */
	private static KeyManager[] createKeyManagers(InputStream bks, String password) {

		// Both the stream and the password are needed; if either is null, no client key is
		// presented.
		if (bks == null || password == null) {
			return null;
		}
		try {
			KeyStore clientKeyStore = KeyStore.getInstance("BKS");
			// The same password opens both the keystore and the private key inside it.
			clientKeyStore.load(bks, password.toCharArray());
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(clientKeyStore, password.toCharArray());
			return keyManagerFactory.getKeyManagers();
		} catch (KeyStoreException e) {
			LogUtil.logStackTrace(e);
		} catch (NoSuchAlgorithmException e) {
			LogUtil.logStackTrace(e);
		} catch (UnrecoverableKeyException e) {
			LogUtil.logStackTrace(e);
		} catch (CertificateException e) {
			LogUtil.logStackTrace(e);
		} catch (IOException e) {
			LogUtil.logStackTrace(e);
		} catch (Exception e){
			LogUtil.logStackTrace(e);
		}
		return null;
	}

	/**
	 * Holds the factory and trust manager together, the pair that
	 * OkHttpClient.Builder.sslSocketFactory takes in ApiClient.
	 */
	public static class SslConfig{
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}
}
