/*
 * SSL socket factory that passes every call to HttpClient's default SSLSocketFactory, except that
 * before layering SSL over an existing socket it writes the requested host name into that socket's
 * remote InetAddress. Plain socket creation, connecting and the secure check go through unchanged.
 */
package jp.quatenex.common.android.notice.util;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

public class HostNameSocketFactory implements LayeredSocketFactory {

    protected final SSLSocketFactory delegate;

    public HostNameSocketFactory() {
        super();
        delegate = SSLSocketFactory.getSocketFactory();
    }

    // Writes the requested host into the socket's InetAddress via reflection; failures are ignored.
    @SuppressWarnings("deprecation")
    protected void overrideHostName(Socket socket, String host) {
        try {
            // Needs InetAddress to have a private field named hostName; if the lookup or the write
            // fails, the socket is left as it was.
            final Field field = InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            // The address written to is the connected peer of the socket about to be wrapped.
            final InetAddress addr = socket.getInetAddress();
            field.set(addr, host);
        } catch (final Exception e) {
            // ignored
        }
    }

    @Override
    public Socket connectSocket(final Socket sock, final String host, final int port,
            final InetAddress localAddress, final int localPort, final HttpParams params)
                    throws IOException {
        return delegate.connectSocket(sock, host, port, localAddress, localPort, params);
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(final Socket sock, final String host, final int port,
            final boolean autoClose) throws IOException {
        // Runs before delegation so the host name is already in the address when the delegate
        // builds the layered socket.
        overrideHostName(sock, host);
        return delegate.createSocket(sock, host, port, autoClose);
    }

    @Override
    public boolean isSecure(final Socket sock) {
        return delegate.isSecure(sock);
    }
}
