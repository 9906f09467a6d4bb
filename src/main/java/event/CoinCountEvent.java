package event;

/**
 * The user's new coin balance.
 */
public class CoinCountEvent {
    public String count;

    public CoinCountEvent(String count) {
        this.count = count;
    }
}
