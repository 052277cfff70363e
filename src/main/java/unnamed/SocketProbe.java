/*
 * Tests whether an SSLSocket is supported and opens an SslSession on it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketProbe {

    boolean supports(SSLSocket socket);

    SslSession openSession(SSLSocket socket) throws NoSuchMethodException;
}
