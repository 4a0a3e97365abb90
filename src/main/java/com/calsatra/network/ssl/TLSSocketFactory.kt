/*
 * Every socket-creating call goes to a default TLS context's factory and then through enableTLS.
 * As a result, each SSL socket this factory returns has exactly TLS 1.1 and 1.2 enabled, while the
 * cipher suites are the delegate's, unchanged.
 */
package com.calsatra.network.ssl

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * SSL socket factory that turns on TLS 1.1 and 1.2 on every socket it creates. Android 4.4 and
 * below support both but leave them off by default.
 */
class TLSSocketFactory : SSLSocketFactory() {

    /**
     * init(null, null, null) uses the platform's default key managers, trust managers and random
     * source, so certificate checks stay the system's own.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTLS(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTLS(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTLS(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTLS(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTLS(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTLS(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Setting the list replaces the whole enabled set, so older protocols are switched off
            // as well; a socket that is not an SSLSocket comes back untouched.
            socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        }
        return socket
    }
}
