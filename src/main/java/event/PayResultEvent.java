package event;

/**
 * A WeChat pay result: 0 success, -1 error, -2 cancelled.
 */
public class PayResultEvent {
    public int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
