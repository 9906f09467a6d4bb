package event;

/**
 * The WeChat authorization finished.
 */
public class WechatAuthEvent {
    public boolean success;

    public WechatAuthEvent(boolean success) {
        this.success = success;
    }
}
