/*
 * Policy that decides whether it applies to an SSLSocket and builds an adapter for that socket.
 */
package com.teltarix.icontacts;

import javax.net.ssl.SSLSocket;

public interface TlsSocketPolicy {
    boolean isApplicable(SSLSocket socket);
    TlsSocketAdapter createAdapter(SSLSocket socket);
}
