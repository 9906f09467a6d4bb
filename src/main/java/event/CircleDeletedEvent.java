package event;

/**
 * A friend-circle post was deleted.
 */
public class CircleDeletedEvent {
}
