package unnamed;

import android.view.View;

import io.flutter.embedding.engine.dart.EngineMessengerStub;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Flutter engine's part on flutter/platform_views: sends a create call for a registered
 * view type and one for an unregistered type, and prints the two decoded replies. Robolectric
 * supplies the Android runtime, so it runs as a JUnit class (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformViewsExample {
    @Test
    public void run() {
        EngineMessengerStub engine = new EngineMessengerStub();
        // The stub stands in for the engine. Replies come back through the callback given to
        // engine.send.
        TaggedDispatcher platformViews = new TaggedDispatcher((MessageBus) engine);

        ViewRegistry registry = new ViewRegistry();
        // Only this view type is registered. So the create for "example/label" finds a factory and
        // the one for "example/missing" does not.
        registry.factories.put("example/label", (context, args) -> {
            View view = new View(context);
            return () -> view;
        });
        ChannelAdapter handler = new ChannelAdapter();
        handler.target = new PlatformViewsController(RuntimeEnvironment.getApplication(), registry);
        PluginHolder plugins = new PluginHolder();
        plugins.handler = handler;
        platformViews.secondary = new MultiRoleAdapter(0, plugins);

        send(engine, 1, "example/label");
        send(engine, 2, "example/missing");
    }

    private static void send(EngineMessengerStub engine, int id, String viewType) {
        // The create call's arguments are the view id, the registered type name and the layout
        // direction.
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("viewType", viewType);
        args.put("direction", View.LAYOUT_DIRECTION_LTR);
        ByteBuffer call = StandardChannelCodec.INSTANCE.encodeCall("create", args);
        // An error reply carries the stack trace; its first line names the problem.
        engine.send("flutter/platform_views", call, reply -> System.out.println("create " + viewType + " -> "
                + String.valueOf(StandardChannelCodec.INSTANCE.decodeEnvelope(reply)).lines().findFirst().get()));
    }
}
