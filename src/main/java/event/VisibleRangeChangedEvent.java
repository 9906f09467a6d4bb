package event;

/**
 * A friend-circle post's visible range (publicState) changed.
 */
public class VisibleRangeChangedEvent {
    public String friendCircleId;
    public int publicState;

    public VisibleRangeChangedEvent(String friendCircleId, int publicState) {
        this.friendCircleId = friendCircleId;
        this.publicState = publicState;
    }
}
