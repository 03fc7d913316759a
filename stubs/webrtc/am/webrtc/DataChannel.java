/*
 * Stand-in for WebRTC's DataChannel (the am.webrtc build is not served by any registry). A
 * channel opens once its PeerConnection is connected and both descriptions carry a data m-line.
 * When the remote description came from another PeerConnection in this process, the channel is
 * paired with the one of the same label there (made, and announced through onDataChannel, if
 * missing) and send() delivers to that channel's observer; otherwise sent messages stay buffered,
 * as there is no transport. Message and byte counts feed getStats.
 */
package am.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class DataChannel {

    /** Channel options; the stand-in's channels are ordered and reliable whatever is asked. */
    public static class Init {
        public Init() {
        }
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    private final PeerConnection owner;
    private final String label;
    private final int id;
    private volatile Observer observer;
    // The fields below are guarded by PeerConnection.LOCK.
    private State state = State.CONNECTING;
    private DataChannel remote;
    private final ArrayDeque<Buffer> pending = new ArrayDeque<>();
    private long bufferedAmount;
    long messagesSent;
    long bytesSent;
    long messagesReceived;
    long bytesReceived;

    DataChannel(PeerConnection owner, String label, int id) {
        this.owner = owner;
        this.label = label;
        this.id = id;
    }

    public String label() {
        return label;
    }

    public int id() {
        return id;
    }

    public State state() {
        synchronized (PeerConnection.LOCK) {
            return state;
        }
    }

    public long bufferedAmount() {
        synchronized (PeerConnection.LOCK) {
            return bufferedAmount;
        }
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    /** False unless the channel is open. The buffer's remaining bytes are copied. */
    public boolean send(Buffer buffer) {
        ByteBuffer source = buffer.data.duplicate();
        byte[] bytes = new byte[source.remaining()];
        source.get(bytes);
        Buffer copy = new Buffer(ByteBuffer.wrap(bytes), buffer.binary);
        synchronized (PeerConnection.LOCK) {
            if (state != State.OPEN) {
                return false;
            }
            messagesSent++;
            bytesSent += bytes.length;
            if (remote != null) {
                remote.receive(copy);
            } else {
                long previous = bufferedAmount;
                pending.add(copy);
                bufferedAmount += bytes.length;
                PeerConnection.post(() -> {
                    Observer current = observer;
                    if (current != null) {
                        current.onBufferedAmountChange(previous);
                    }
                });
            }
            return true;
        }
    }

    /** Closes this channel and its paired one. */
    public void close() {
        synchronized (PeerConnection.LOCK) {
            closeLocked();
        }
    }

    public void dispose() {
        close();
        observer = null;
    }

    void closeLocked() {
        if (state == State.CLOSED) {
            return;
        }
        boolean wasOpen = state == State.OPEN;
        setState(State.CLOSING);
        setState(State.CLOSED);
        owner.onDataChannelClosed(wasOpen);
        DataChannel other = remote;
        remote = null;
        if (other != null) {
            other.remote = null;
            other.closeLocked();
        }
    }

    State stateLocked() {
        return state;
    }

    DataChannel remoteLocked() {
        return remote;
    }

    /** Moves to OPEN; true if it was not open before. */
    boolean openLocked() {
        if (state != State.CONNECTING) {
            return false;
        }
        setState(State.OPEN);
        return true;
    }

    /** Pairs the two channels and hands over what each had buffered. */
    void linkLocked(DataChannel other) {
        remote = other;
        other.remote = this;
        flushLocked();
        other.flushLocked();
    }

    private void flushLocked() {
        if (pending.isEmpty()) {
            return;
        }
        long previous = bufferedAmount;
        while (!pending.isEmpty()) {
            remote.receive(pending.poll());
        }
        bufferedAmount = 0;
        PeerConnection.post(() -> {
            Observer current = observer;
            if (current != null) {
                current.onBufferedAmountChange(previous);
            }
        });
    }

    private void receive(Buffer buffer) {
        messagesReceived++;
        bytesReceived += buffer.data.remaining();
        PeerConnection.post(() -> {
            Observer current = observer;
            if (current != null) {
                current.onMessage(buffer);
            }
        });
    }

    private void setState(State newState) {
        state = newState;
        PeerConnection.post(() -> {
            Observer current = observer;
            if (current != null) {
                current.onStateChange();
            }
        });
    }
}
