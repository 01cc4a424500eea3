/*
 * A single-method interface taking EventData; implementers decide the handling.
 */
package unnamed;

/**
 * Handles events.
 */
public interface EventTarget {

    void handle(EventData event);
}
