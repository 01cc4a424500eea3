/*
 * One callback method through which a ListenerEvent is delivered.
 */
package unnamed;

public interface EventListener {
    void onEvent(ListenerEvent event);
}
