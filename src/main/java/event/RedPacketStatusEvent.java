package event;

/**
 * A red packet in conversation convId was opened: its new status and whether it was received.
 */
public class RedPacketStatusEvent {
    public String convId;
    public String redPacketId;
    public int status;
    public boolean received;

    public RedPacketStatusEvent(String convId, String redPacketId, int status, boolean received) {
        this.convId = convId;
        this.redPacketId = redPacketId;
        this.status = status;
        this.received = received;
    }
}
