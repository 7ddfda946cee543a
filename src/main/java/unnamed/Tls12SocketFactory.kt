/*
 * Wraps another SSLSocketFactory so that every socket it creates passes through enableTls12 before
 * being returned. Each createSocket overload delegates with the same arguments, and the
 * cipher-suite queries are forwarded unchanged. A socket that is not an SSLSocket, or that lacks
 * TLSv1.2 support, is returned exactly as the delegate made it.
 */
package unnamed

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Класс для включения TLSv1.2 на сокетах, создаваемых внутренней фабрикой
 */
class Tls12SocketFactory(private val internalSSLSocketFactory: SSLSocketFactory): SSLSocketFactory() {

    companion object {
        /**
         * Включает TLSv1.2 в текущем соединении, если сокет его поддерживает
         */
        private fun enableTls12(socket: Socket): Socket {
            if (socket is SSLSocket && supportsTls12(socket)) {
                // This replaces the whole enabled list, so any other protocol the delegate had
                // enabled, such as TLSv1.1, is turned off for this socket.
                socket.enabledProtocols = arrayOf("TLSv1.2")
            }
            return socket
        }

        private fun supportsTls12(sslSocket: SSLSocket): Boolean {
            // Checks the supported protocols rather than the enabled ones, so a delegate that
            // supports TLSv1.2 without enabling it still gets it switched on.
            return sslSocket.supportedProtocols.any { protocol -> "TLSv1.2" == protocol }
        }
    }

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // returned socket also closes s.
        return enableTls12(internalSSLSocketFactory.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls12(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        // Reports the delegate's suites unchanged, because enableTls12 alters only the protocols
        // and leaves the cipher suites as they are.
        return internalSSLSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return internalSSLSocketFactory.supportedCipherSuites
    }
}
