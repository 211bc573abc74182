import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

final class PacketReader
        implements Runnable {
    private Connection connection;

    PacketReader(Connection owner) {
        this.connection = owner;
    }

    public final void run() {
        try {
            Connection source;
            while ((source = connection)
                    .running) {
                PacketReader self = this;
                byte readByte = connection.input.readByte();
                if (connection.encryptionEnabled) {
                    readByte = Connection.decrypt(connection,
                            readByte);
                }
                int length;
                // -32 is followed by the real id and a four-byte length
                if (readByte == -32) {
                    readByte = connection.input.readByte();
                    if (connection.encryptionEnabled) {
                        readByte = Connection.decrypt(connection,
                                readByte);
                    }
                    length = (Connection.decrypt(connection,
                            connection.input.readByte())
                            & 0xff) << 24
                            | (Connection.decrypt(connection,
                            connection.input.readByte())
                            & 0xff) << 16
                            | (Connection.decrypt(connection,
                            connection.input.readByte())
                            & 0xff) << 8
                            | Connection.decrypt(connection,
                            connection.input.readByte())
                            & 0xff;
                } else if (connection.encryptionEnabled) {
                    byte hi = connection.input.readByte();
                    byte lo = connection.input.readByte();
                    length = (Connection.decrypt(connection,
                            hi) & 0xff) << 8
                            | Connection.decrypt(connection,
                            lo) & 0xff;
                } else
                    length = connection.input.readUnsignedShort();
                if (length < 0)
                    throw new IOException("Invalid packet length: " + length);
                // the buffer grows with the data that actually arrives
                byte[] bs = new byte[Math.min(length, 4096)];
                int count = 0;
                int offset = 0;
                while (count != -1 && offset < length) {
                    if (offset == bs.length)
                        bs = Arrays.copyOf(bs,
                                (int) Math.min((long) bs.length * 2, length));
                    if ((count = self.connection.input.read(bs,
                            offset, bs.length - offset)) > 0) {
                        offset += count;
                        self.connection.bytesReceived += offset
                                + 5;
                        int size = Connection.getInstance().bytesReceived
                                + Connection.getInstance().bytesSent;
                        self.connection.trafficText = new StringBuffer()
                                .append(size / 1024).append(".").append(size % 1024 / 102).append("Kb").toString();
                    }
                }
                if (offset < length)
                    throw new EOFException();
                if (self.connection.encryptionEnabled)
                    for (int index = 0; index < bs.length; index++)
                        bs[index] = Connection.decrypt(self.connection,
                                bs[index]);
                Packet decoder = new Packet(
                        readByte,
                        bs);
                try {
                    // packet -27 carries the key used for all later traffic
                    if (decoder.id ==
                            -27) {
                        Packet stream = decoder;
                        PacketReader streamOwner = self;
                        try {
                            Packet streamCopy = stream;
                            byte count1 = stream.data.readByte();
                            streamOwner.connection.key = new byte[count1];

                            for (int index = 0; index < count1; index++) {
                                byte[] chunk = streamOwner.connection.key;
                                Packet streamAlias = stream;
                                chunk[index] = stream.data.readByte();
                            }

                            // each key byte is chained with the one before it
                            for (int index = 0; index < streamOwner
                                    .connection.key.length
                                    - 1; index++) {
                                streamOwner.connection.key[index
                                        + 1] ^= streamOwner.connection.key[index];
                            }

                            streamOwner.connection.encryptionEnabled = true;
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                    connection
                            .listener
                            .handlePacket(decoder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        if (connection.running) {
            if (connection.listener
                    != null) {
                if (System.currentTimeMillis()
                        - connection.connectedAt
                        > 500L) {
                    ConnectionListener listener = connection.listener;
                    listener.onConnectionLost();
                } else {
                    ConnectionListener listener = connection.listener;
                    listener.onConnectFailed();
                }
            }
            if (connection.socket
                    != null) {
                Connection.close(connection);
            }
        }
    }
}
