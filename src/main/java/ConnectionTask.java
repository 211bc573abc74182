/*
 * Opens a socket for one client session on a low-priority thread, hands its streams to a reader
 * thread and a forwarder thread, then sends a key-request message. If any setup step throws, it
 * waits half a second, then tears down only when SocketClient.running is still false and a peer
 * session exists.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class ConnectionTask implements Runnable {

    @Override
    public final void run() {
        // Cleared before setup so the check after the sleep can tell whether something set it
        // during the wait.
        SocketClient.running = false;

        new Thread(new Poller()).start();
        secondary.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        // Set before Connector.open, so it stays true even when opening fails.
        secondary.connected = true;
        try {
            secondary.socket = (SocketConnection) Connector.open(url);
            primary.setOutput(secondary, ((OutputConnection) (secondary.socket))
                    .openDataOutputStream());
            secondary.input = ((InputConnection) (secondary.socket))
                    .openDataInputStream();
            new Thread(primary.makeReader(secondary)).start();
            secondary.writeThread = new Thread(new Forwarder(secondary));
            secondary.writeThread.start();
            secondary.lastTime = System.currentTimeMillis();
            Message keyRequest = new Message((byte) -27);
            primary.sendMessage(secondary, keyRequest);
            // Reached only after primary.sendMessage returns without throwing; any exception leaves
            // connecting set.
            secondary.connecting = false;
            return;
        } catch (Exception exception) {
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException interruptedexception) {
        }
        // Teardown runs only if nothing set SocketClient.running during the wait and a peer exists to
        // reset.
        if (!SocketClient.running && SocketClient.getSession(secondary) != null) {
            ConnectingScreen.close();
            secondary.reset();
            Session peer = SocketClient.getSession(secondary);
            peer.onConnectFailed();
        }
    }

    /**
     * primary performs output setup, reader creation and sending; secondary receives the socket,
     * streams and threads.
     */
    ConnectionTask(SocketClient session, SocketClient session1, String s) {
        primary = session;
        secondary = session1;
        url = s;
    }

    private final String url;
    private SocketClient secondary;
    private final SocketClient primary;
}
