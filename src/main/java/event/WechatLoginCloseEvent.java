package event;

/**
 * Asks the WeChat login screen to close.
 */
public class WechatLoginCloseEvent {
    public boolean closeRequested;

    public WechatLoginCloseEvent(boolean closeRequested) {
        this.closeRequested = closeRequested;
    }
}
