package event;

/**
 * A like was taken back after its request failed with errMsg.
 */
public class ZanCancelledEvent {
    public String errMsg;

    public ZanCancelledEvent(String errMsg) {
        this.errMsg = errMsg;
    }
}
