/*
 * Supplies the TLS socket factory and hostname verifier for the client built by ProgressManager.
 * getSocketFactory sets up a fresh SSLContext with the default trust managers and a new
 * SecureRandom on each call, and wraps any exception in a RuntimeException. The verifier is the
 * platform default from HttpsURLConnection.
 */
package com.ralvotro.browsepictures

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

object SslProvider {

    fun getSocketFactory(): SSLSocketFactory {
        try {
            val trustManagers = createTrustManagers()

            val sc = SSLContext.getInstance("SSL")
            sc.init(null, trustManagers, SecureRandom())
            return sc.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

    // The platform's default trust managers, which validate certificate chains
    private fun createTrustManagers(): Array<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory fall back to the platform's default trust store.
        factory.init(null as KeyStore?)
        return factory.trustManagers
    }

    val hostnameVerifier: HostnameVerifier
        get() = HttpsURLConnection.getDefaultHostnameVerifier()
}
