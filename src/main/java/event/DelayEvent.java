package event;

/**
 * Posted after a screen hands over to the home screen; delay is in milliseconds.
 */
public class DelayEvent {
    public int delay;

    public DelayEvent(int delay) {
        this.delay = delay;
    }
}
