package event;

/**
 * Posted with true after a login and with false after a logout.
 */
public class AgentReloadEvent {
    public boolean reload;

    public AgentReloadEvent(boolean reload) {
        this.reload = reload;
    }
}
