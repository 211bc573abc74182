/*
 * Reads length-prefixed packets from a client's input stream in a loop, passes every byte through
 * SocketClient.decode once the connection is flagged encrypted, and hands each packet to the
 * connection's session. Headers, bodies and the key-exchange packet all pass through the same
 * loop, which shares the connection's flags, key and traffic counters with SocketClient. If
 * reading fails while the connection is still marked connected, the session hears whether the
 * connection was lost or never came up, and the client is reset.
 */
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps no state besides the connection it serves; every flag and counter it reads or changes
 * lives on that SocketClient.
 */
final class PacketReader
        implements Runnable {
    private SocketClient connection;

    PacketReader(SocketClient owner) {
        this.connection = owner;
    }

    /**
     * Loops while connection.connected is true; an exception escaping frame reading ends the loop
     * silently and falls through to the disconnect handling below.
     */
    public final void run() {
        try {
            while (connection
                    .connected) {
                byte readByte = connection.input.readByte();
                // Once encryption is on, the id, the length bytes and the body are all decoded in
                // the order they are read.
                if (connection.encrypted) {
                    readByte = SocketClient.decode(connection,
                            readByte);
                }
                int length;
                // -32 is followed by the real id and a four-byte length
                if (readByte == -32) {
                    readByte = connection.input.readByte();
                    if (connection.encrypted) {
                        readByte = SocketClient.decode(connection,
                                readByte);
                    }
                    // The four length bytes are decoded one at a time, masked to unsigned and
                    // assembled big-endian, matching readInt in the plain case.
                    if (connection.encrypted)
                        length = (SocketClient.decode(connection,
                                connection.input.readByte())
                                & 0xff) << 24
                                | (SocketClient.decode(connection,
                                connection.input.readByte())
                                & 0xff) << 16
                                | (SocketClient.decode(connection,
                                connection.input.readByte())
                                & 0xff) << 8
                                | SocketClient.decode(connection,
                                connection.input.readByte())
                                & 0xff;
                    else
                        length = connection.input.readInt();
                } else if (connection.encrypted) {
                    byte hi = connection.input.readByte();
                    byte lo = connection.input.readByte();
                    // Example: decoded bytes 0x01 and 0x2C give 0x012C, a length of 300.
                    length = (SocketClient.decode(connection,
                            hi) & 0xff) << 8
                            | SocketClient.decode(connection,
                            lo) & 0xff;
                } else
                    length = connection.input.readUnsignedShort();
                // Only the four-byte length can come out negative.
                if (length < 0)
                    throw new IOException("Invalid packet length: " + length);
                // the buffer grows with the data that actually arrives
                byte[] bs = new byte[Math.min(length, 4096)];
                int count = 0;
                int offset = 0;
                // The buffer starts at no more than 4096 bytes and doubles when full, capped at
                // length; for example, a length of 10000 grows 4096, 8192, 10000. A read returning
                // -1 ends the loop.
                while (count != -1 && offset < length) {
                    if (offset == bs.length)
                        bs = Arrays.copyOf(bs,
                                (int) Math.min((long) bs.length * 2, length));
                    if ((count = connection.input.read(bs,
                            offset, bs.length - offset)) > 0) {
                        offset += count;
                        // offset equals count only after a packet's first chunk, so each packet
                        // adds 5 extra bytes once; a zero-length packet adds nothing.
                        connection.receivedBytes += count
                                + (offset == count ? 5 : 0);
                        // The total comes from SocketClient.getInstance(), not necessarily this
                        // connection; for example, 2150 bytes shows as 2.1Kb, the digit after the
                        // point being the remainder divided by 102.
                        int size = SocketClient.getInstance().receivedBytes
                                + SocketClient.getInstance().sentBytes;
                        connection.trafficText = new StringBuffer()
                                .append(size / 1024).append(".").append(size % 1024 / 102).append("Kb").toString();
                    }
                }
                if (offset < length)
                    throw new EOFException();
                // The body is decoded in place, only after all of it has arrived.
                if (connection.encrypted)
                    for (int index = 0; index < bs.length; index++)
                        bs[index] = SocketClient.decode(connection,
                                bs[index]);
                Message message = new Message(
                        readByte,
                        bs);
                try {
                    // packet -27 carries the key used for all later traffic
                    if (message.type ==
                            -27) {
                        // This packet is consumed here and the continue skips handlePacket, so the
                        // session never sees it.
                        try {
                            byte keyLength = message.input.readByte();
                            connection.sessionKey = new byte[keyLength];

                            for (int index = 0; index < keyLength; index++) {
                                connection.sessionKey[index] = message.input.readByte();
                            }

                            // each key byte is chained with the one before it
                            for (int index = 0; index < connection.sessionKey.length
                                    - 1; index++) {
                                // Each byte becomes the XOR of all key bytes up to it; for
                                // example, 1, 2, 4 becomes 1, 3, 7.
                                connection.sessionKey[index
                                        + 1] ^= connection.sessionKey[index];
                            }

                            connection.encrypted = true;
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // After a read failure the key may be only partly filled, and
                            // encrypted keeps its previous value.
                            continue;
                        }
                    }
                    SocketClient.getSession(connection)
                            .handlePacket(message);
                } catch (Exception e) {
                    // A failure while handling one packet is printed and reading goes on with the
                    // next.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        // Still being connected here means the loop ended on an exception, not on a disconnect.
        if (connection.connected) {
            if (SocketClient.getSession(connection)
                    != null) {
                // More than 500 ms since lastTime counts as a lost connection; within that window
                // it counts as a failed connect.
                if (System.currentTimeMillis()
                        - connection.lastTime
                        > 500L) {
                    Session listener = SocketClient.getSession(connection);
                    listener.onConnectionLost();
                } else {
                    Session listener = SocketClient.getSession(connection);
                    listener.onConnectFailed();
                }
            }
            // The client is reset only when a socket exists.
            if (connection.socket
                    != null) {
                SocketClient.resetClient(connection);
            }
        }
    }
}
