import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

final class PacketReader
        implements Runnable {
    private SocketClient connection;

    PacketReader(SocketClient owner) {
        this.connection = owner;
    }

    public final void run() {
        try {
            SocketClient source;
            while ((source = connection)
                    .connected) {
                PacketReader self = this;
                byte readByte = connection.input.readByte();
                if (connection.wideLength) {
                    readByte = SocketClient.decode(connection,
                            readByte);
                }
                int length;
                // -32 is followed by the real id and a four-byte length
                if (readByte == -32) {
                    readByte = connection.input.readByte();
                    if (connection.wideLength) {
                        readByte = SocketClient.decode(connection,
                                readByte);
                    }
                    if (connection.wideLength)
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
                } else if (connection.wideLength) {
                    byte hi = connection.input.readByte();
                    byte lo = connection.input.readByte();
                    length = (SocketClient.decode(connection,
                            hi) & 0xff) << 8
                            | SocketClient.decode(connection,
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
                        self.connection.receivedBytes += count
                                + (offset == count ? 5 : 0);
                        int size = SocketClient.getInstance().receivedBytes
                                + SocketClient.getInstance().sentBytes;
                        self.connection.trafficText = new StringBuffer()
                                .append(size / 1024).append(".").append(size % 1024 / 102).append("Kb").toString();
                    }
                }
                if (offset < length)
                    throw new EOFException();
                if (self.connection.wideLength)
                    for (int index = 0; index < bs.length; index++)
                        bs[index] = SocketClient.decode(self.connection,
                                bs[index]);
                Message decoder = new Message(
                        readByte,
                        bs);
                try {
                    // packet -27 carries the key used for all later traffic
                    if (decoder.type ==
                            -27) {
                        Message stream = decoder;
                        PacketReader streamOwner = self;
                        try {
                            Message streamCopy = stream;
                            byte count1 = stream.input.readByte();
                            streamOwner.connection.payload = new byte[count1];

                            for (int index = 0; index < count1; index++) {
                                byte[] chunk = streamOwner.connection.payload;
                                Message streamAlias = stream;
                                chunk[index] = stream.input.readByte();
                            }

                            // each key byte is chained with the one before it
                            for (int index = 0; index < streamOwner
                                    .connection.payload.length
                                    - 1; index++) {
                                streamOwner.connection.payload[index
                                        + 1] ^= streamOwner.connection.payload[index];
                            }

                            streamOwner.connection.wideLength = true;
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                    SocketClient.getSession(connection)
                            .handlePacket(decoder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        if (connection.connected) {
            if (SocketClient.getSession(connection)
                    != null) {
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
            if (connection.socket
                    != null) {
                SocketClient.resetClient(connection);
            }
        }
    }
}
