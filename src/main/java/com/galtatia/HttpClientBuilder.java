/*
 * Collects timeouts, ports, a cookie store and an optional BKS key store through chained setters
 * that each return the builder, and build() assembles them into an Apache DefaultHttpClient.
 * build() registers the http and https schemes on the shared schemeRegistry using the configured
 * ports, so port setters and pinCertificates must be called before it to take effect. The
 * thread-safe connection manager and the client share the same httpParams, so timeouts set earlier
 * apply to both.
 */
package com.galtatia;

import android.content.res.Resources;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.client.CookieStore;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientBuilder {

    static final String TLS = "TLS";
    static final String HTTPS_SCHEME = "https";
    static final String HTTP_SCHEME = "http";
    static final String BOUNCY_CASTLE = "BKS";
    static final int HTTP_PORT = 80;
    static final int HTTPS_PORT = 443;
    protected boolean ignoreHttpsCertificates = false;
    protected KeyStore keyStore = null;
    protected HttpParams httpParams = new BasicHttpParams();
    protected SchemeRegistry schemeRegistry = new SchemeRegistry();
    protected int httpPort = HTTP_PORT;
    protected int httpsPort = HTTPS_PORT;
    protected CookieStore cookieStore = new BasicCookieStore();

    public HttpClientBuilder setConnectionTimeout(int timeout) {
        HttpConnectionParams.setConnectionTimeout(this.httpParams, timeout);
        return this;
    }

    public HttpClientBuilder setSocketTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(this.httpParams, timeout);
        return this;
    }

    public HttpClientBuilder setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    /**
     * Loads a BKS key store from the stream using the given password and clears the ignore flag,
     * so build() will use this key store for https.
     */
    public HttpClientBuilder pinCertificates(InputStream certificateFile, char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        this.ignoreHttpsCertificates = false;
        this.keyStore = KeyStore.getInstance("BKS");
        this.keyStore.load(certificateFile, password);
        return this;
    }

    /**
     * Opens the raw resource as a stream and hands it to the stream overload.
     */
    public HttpClientBuilder pinCertificates(Resources resources, int rawResourceId, char[] password) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        this.pinCertificates(resources.openRawResource(rawResourceId), password);
        return this;
    }

    /**
     * Sets the flag that makes build() skip the pinned key store and register the default SSL
     * socket factory for https.
     */
    public HttpClientBuilder ignoreCertificates() {
        this.ignoreHttpsCertificates = true;
        return this;
    }

    /**
     * build() registers its own "http" and "https" schemes afterwards, and those replace any
     * scheme registered here under the same name.
     */
    public HttpClientBuilder registerScheme(String scheme, SocketFactory socketFactory, int port) {
        this.schemeRegistry.register(new Scheme(scheme, socketFactory, port));
        return this;
    }

    public HttpClientBuilder setHttpPort(int port) {
        this.httpPort = port;
        return this;
    }

    public HttpClientBuilder setHttpsPort(int port) {
        this.httpsPort = port;
        return this;
    }

    public DefaultHttpClient build() {
        this.schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), this.httpPort));
        // The pinned key store is used only when the ignore flag is false and pinCertificates has
        // loaded a store.
        if (!this.ignoreHttpsCertificates && this.keyStore != null) {
            try {
                this.schemeRegistry.register(new Scheme("https", new SSLSocketFactory(this.keyStore), this.httpsPort));
            } catch (UnrecoverableKeyException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            this.schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), this.httpsPort));
        }

        ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(this.httpParams, this.schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(clientConnectionManager, this.httpParams);

        // Passing null to setCookieStore skips this step, so the client keeps its own default
        // store.
        if (this.cookieStore != null) {
            httpClient.setCookieStore(this.cookieStore);
        }

        return httpClient;
    }
}
