/*
 * Supplies SSL sockets made by the platform's default SSLSocketFactory and applies settings from a
 * shared ConnectionSettings to each one before returning it. Every createSocket overload passes
 * its arguments unchanged to the delegate and then calls trackSocket. trackSocket sets the receive
 * buffer size when the configured value is positive and adds the socket to the settings'
 * openSockets collection. Cipher-suite queries go straight to the delegate.
 */
package com.teltarix.icontacts;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSslSocketFactory extends SSLSocketFactory {
    /**
     * Fetched once per instance when the field is initialized.
     */
    public final SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
    public final ConnectionSettings settings;

    public TrackingSslSocketFactory(ConnectionSettings connectionSettings) {
        this.settings = connectionSettings;
    }

    public final void trackSocket(Socket socket) throws SocketException {
        ConnectionSettings connectionSettings = this.settings;
        int i = connectionSettings.receiveBufferSize;
        // A zero or negative value leaves the socket's default buffer size in place.
        if (i > 0) {
            // A SocketException thrown here leaves createSocket before the socket is added to
            // openSockets.
            socket.setReceiveBufferSize(i);
        }
        // The collection belongs to ConnectionSettings, so every factory built on the same
        // settings adds to it. The socket is added even when no buffer size was set.
        connectionSettings.openSockets.add(socket);
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(host, port, localAddress, localPort);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        Socket createSocket = this.delegate.createSocket(address, port);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This overload layers SSL over an existing socket; the new socket returned by the
        // delegate is the one tracked, not the argument.
        Socket createSocket = this.delegate.createSocket(socket, host, port, autoClose);
        trackSocket(createSocket);
        return createSocket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}
