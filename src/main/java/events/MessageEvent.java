package events;

/**
 * A plain message to the home screen, told apart by type.
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
