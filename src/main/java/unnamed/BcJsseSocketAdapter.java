/*
 * Adapts sockets from the Bouncy Castle JSSE provider for ALPN. It writes the requested
 * application protocols into the socket parameters and reads back the negotiated one. AVAILABLE
 * records once, at class load, whether the provider class can be found.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcJsseSocketAdapter implements SslSession {
    public static final BcAdapterFactory ADAPTER = new BcAdapterFactory();
    public static final boolean AVAILABLE;

    static {
        boolean available = false;
        try {
            // Passing false for initialize only checks that the class exists. A
            // ClassNotFoundException leaves AVAILABLE false.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, ItemTracker.class.getClassLoader());
            available = true;
        } catch (ClassNotFoundException unused) {
        }
        AVAILABLE = available;
    }

    @Override
    public final boolean isTargetSocket(SSLSocket socket) {
        return false;
    }

    @Override
    public final boolean isAvailable() {
        return AVAILABLE;
    }

    @Override
    public final void applyProtocols(SSLSocket socket, String host, List protocols, SocketConfig config) {
        // The parameters change only for sockets that isTargetSocket accepts; any other socket is
        // left untouched.
        if (isTargetSocket(socket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) socket;
            BCSSLParameters parameters = bcSocket.getParameters();
            // ensures the platform registry is initialised
            PlatformRegistry platform = PlatformRegistry.INSTANCE;
            parameters.setApplicationProtocols((String[]) ProtocolCodec.protocolsToStrings(protocols).toArray(new String[0]));
            // The edited parameters take effect only once they are set back on the socket.
            bcSocket.setParameters(parameters);
        }
    }

    @Override
    public final String selectedProtocol(SSLSocket socket) {
        // The cast is unconditional, so the socket must be a BCSSLSocket or a ClassCastException
        // is thrown.
        String applicationProtocol = ((BCSSLSocket) socket).getApplicationProtocol();
        // Both null and an empty string mean no protocol was negotiated, and both return null.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }
}
