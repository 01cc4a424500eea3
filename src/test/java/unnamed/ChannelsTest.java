/*
 * Tests Flutter platform channels over an in-memory engine messenger stub: a call is encoded with
 * a codec, sent on a named channel, and the reply envelope is decoded back for comparison.
 * Handlers are installed either with PlatformChannel.setHandler or through the channel adapter
 * classes, then exercised for success, not-implemented and error envelopes. A view registry whose
 * fake views log creation arguments, focus clears and touches into the shared seen list lets the
 * platform view tests check what reached each view, in order. Later tests cover platform and
 * text-input conversions, key events, keyboard state, cursor icons, localization, web view
 * channels and forwarding between two view controllers.
 */
package unnamed;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static unnamed.PlatformChannelHandler.*;

import android.content.Context;
import android.view.*;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.EngineMessengerStub;
import io.flutter.plugin.platform.c;

import java.util.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Marker for a call that got no reply, told apart from a null, not-implemented reply.
     */
    private static final Object NONE = "none";
    /**
     * S is the standard binary codec and J the JSON method codec; each call must use the codec its
     * channel was set up with.
     */
    private static final ChannelCodec S = StandardChannelCodec.INSTANCE, J = JsonCallCodec.instance;
    /**
     * One stub per test, shared by every channel the test sets up.
     */
    private final EngineMessengerStub m = new EngineMessengerStub();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    // The decoded reply envelope (null: not implemented), or NONE.
    private Object call(String ch, ChannelCodec codec, String method, Object args) {
        Object[] out = {NONE};
        // The reply is read right after send returns, so only a reply delivered during send is
        // seen.
        m.send(ch, codec.encodeCall(method, args), r -> out[0] = codec.decodeEnvelope(r));
        return out[0];
    }

    // Views log their args, focus clears and touches.
    private ViewRegistry registry() {
        // Factory for view type v: records the creation args and returns a wrapper around a view
        // that records focus clears and touch x positions.
        var r = new ViewRegistry();
        r.factories.put("v", (cx, args) -> {
            seen.add(args);
            View v = new View(cx) {
                public void clearFocus() {
                    seen.add(List.of("focus", this));
                }

                public boolean dispatchTouchEvent(MotionEvent e) {
                    // Adding to a list returns true, so the view reports each touch as handled.
                    return seen.add(List.of(e.getX(), this));
                }
            };
            return () -> v;
        });
        return r;
    }

    /**
     * Touch arguments for the given view id; the same pointer data reaches a view as x 2.0 in the
     * tests below.
     */
    private static List<?> touch(int id) {
        return List.of(id, 0, 0, 0, 1, List.of(List.of(0, 1)), List.of(List.of(0, 1, 1, 1, 1, 1, 1, 2, 3)),
                0, 0, 1.0, 1.0, 0, 0, 0, 0, 0L);
    }

    @Test
    public void dispatch() {
        // echo replies with its arguments, throw raises an exception from the handler, anything
        // else is not implemented.
        CallHandler h = (cl, r) -> {
            switch (cl.method) {
                case "echo" -> r.success(cl.arguments);
                case "throw" -> throw new RuntimeException("boom");
                default -> r.notImplemented();
            }
        };
        new PlatformChannel(m, "s", S).setHandler(h);
        new PlatformChannel(m, "j", J).setHandler(h);
        // Covers booleans, a negative int, a long beyond int range, a double, a non-ASCII string,
        // nested lists and a map.
        var args = new HashMap<>(Map.of("t", true, "f", false, "i", -5, "l", 1L << 40, "d", 2.5, "s", "é", "a", List.of(1, List.of()),
                "m", Map.of("k", 0.25)));
        // Added separately because Map.of rejects null values.
        args.put("n", null);
        // A success envelope decodes to a one-element list, and the standard codec must round-trip
        // every value unchanged.
        assertEquals(List.of(args), call("s", S, "echo", args));
        assertNull(call("j", J, "other", null));
        // An exception escaping a handler becomes an error envelope of code error, the message,
        // null details and then the stack trace text, with either codec.
        String boom = "[error, boom, null, java.lang.RuntimeException: boom";
        assertTrue(call("s", S, "throw", null).toString().startsWith(boom));
        assertTrue(call("j", J, "throw", null).toString().startsWith(boom));
    }

    @Test
    public void platformViews() {
        String pv = "flutter/platform_views";
        var plugins = new PluginHolder();
        new TaggedDispatcher((MessageBus) m).secondary = new MultiRoleAdapter(0, plugins);
        // With no handler installed on the plugin holder, the call gets no reply at all.
        assertSame(NONE, call(pv, S, "dispose", Map.of("id", 3)));
        var ctl = new PlatformViewsController(ctx, registry());
        var h = new ChannelAdapter();
        h.target = ctl;
        plugins.handler = h;
        // params: "p", standard-encoded
        Object ok = call(pv, S, "create", Map.of("id", 3, "viewType", "v", "direction", 1, "params", new byte[]{7, 1, 'p'}));
        // A successful create replies with a single null.
        assertEquals(Collections.singletonList(null), ok);
        View view = ctl.views.get(3).getView();
        assertEquals(1, view.getRawLayoutDirection());
        // An unregistered view type returns an error envelope whose text holds the
        // IllegalStateException message.
        assertTrue(call(pv, S, "create", Map.of("id", 4, "viewType", "w", "direction", 0)).toString()
                .matches("(?s)\\[error, .*IllegalStateException: .* unregistered type: w\n.*"));
        assertEquals(ok, call(pv, S, "setDirection", Map.of("id", 3, "direction", 0)));
        assertEquals(0, view.getRawLayoutDirection());
        assertEquals(ok, call(pv, S, "clearFocus", 3));
        // The touch reaches the view with x 2.0.
        assertEquals(ok, call(pv, S, "touch", touch(3)));
        assertEquals(List.of("p", List.of("focus", view), List.of(2f, view)), seen);
        // Disposing removes the view from the controller.
        assertEquals(ok, call(pv, S, "dispose", Map.of("id", 3)));
        assertTrue(ctl.views.isEmpty());
        ctl.flutterJni = new FlutterJNI();
        ctl.flutterJni.surfaceControlEnabled = true;
        assertEquals(List.of(true), call(pv, S, "isSurfaceControlEnabled", null));
        // A null-argument resize comes back as not implemented.
        assertNull(call(pv, S, "resize", null));
    }

    @Test
    public void forwarding() {
        var mgr = new PlatformViewManager(ctx, registry());
        var eng = new c(ctx, registry());
        // mgr receives views created directly; eng receives forwarded ones.
        var p = new PlatformChannelHandler(0, mgr, eng);
        // The standard-encoded 5 reaches the factory as its args; creations without params pass
        // null.
        p.createPlatformView(new ViewCreationRequest(1, "v", 1, MessageCodecs.INSTANCE.encode(5)));
        p.forwardCreate(new ViewCreationRequest(2, "v", 0, null));
        // Registering through the forwarder returns 0.
        assertEquals(0, p.forwardRegister(new ViewCreationRequest(3, "v", 0, null)));
        assertEquals(Arrays.asList(5, null, null), seen);
        assertEquals(List.of(Set.of(1), Set.of(2, 3)), List.of(mgr.views.keySet(), eng.controller.views.keySet()));
        View local = p.findViewById(1), remote = p.findViewById(2);
        assertEquals(1, local.getRawLayoutDirection());
        assertTrue(assertThrows(IllegalStateException.class, () -> p.createPlatformView(new ViewCreationRequest(4, "x", 0, null)))
                .getMessage().endsWith("unregistered type: x"));
        p.forwardDirection(1, 0);
        p.forwardDirection(2, 1);
        assertEquals(List.of(0, 1), List.of(local.getRawLayoutDirection(), remote.getRawLayoutDirection()));
        // px starts at -1; the test expects the resize callback to run once with width 5, leaving
        // 4.
        int[] px = {-1};
        for (int id = 1; id < 3; id++) {
            p.forwardDispatch(new ViewResizeRequest(id, 5, 6), (w, h) -> px[0] += w);
            p.forwardOffset(id, 3, 4);
        }
        assertEquals(4, px[0]);
        // Only the forwarded view is moved by the offset; the local one keeps translation 0.
        assertEquals(List.of(0f, 4f), List.of(local.getTranslationX(), remote.getTranslationX()));
        seen.clear();
        p.forwardClearFocus(1);
        p.forwardClearFocus(2);
        // Carries the touch pointer data for id 1, so only the local view records a touch.
        p.forwardSizeUpdate(new ViewUpdate(1, 0, 0, 0, 1, touch(0).get(5), touch(0).get(6), 0, 0, 1, 1, 0, 0, 0, 0, 0));
        assertEquals(List.of(List.of("focus", local), List.of("focus", remote), List.of(2f, local)), seen);
        assertFalse(p.isPlatformViewDisposed(1) || p.isPlatformViewDisposed(2));
        p.forwardClear(1);
        p.forwardClear(2);
        // Both cleared views report disposed, id 3 was only registered and does not, and mgr holds
        // no views.
        assertTrue(p.isPlatformViewDisposed(1) && p.isPlatformViewDisposed(2) && !p.isPlatformViewDisposed(3) && mgr.views.isEmpty());
        p.setFocusable(true);
        var ab = new io.flutter.view.a();
        p.setAccessibilityDelegate(ab);
        assertTrue(eng.K.o.F && eng.w.a == ab && mgr.accessibilityHost.delegate == ab);
        mgr.jni = new FlutterJNI();
        mgr.jni.surfaceControlEnabled = true;
        assertTrue(p.isSurfaceControlEnabled());
        // Detaching clears the context held by both controllers.
        p.onDetach();
        assertTrue(mgr.context == null && eng.controller.context == null);
    }

    @Test
    public void platformTextInput() throws Exception {
        // 7 sets up the platform channel and 11 the text-input channel on the same stub.
        var plat = new PlatformChannelHandler(m, 7);
        var text = new PlatformChannelHandler(m, 11);
        String pf = "flutter/platform", ti = "flutter/textinput", o = "SystemChrome.setPreferredOrientations";
        String mode = "SystemChrome.setEnabledSystemUIMode", style = "SystemChrome.setSystemUIOverlayStyle";
        String overlays = "SystemChrome.setEnabledSystemUIOverlays";
        // Until a handler is put into state, these channels give no reply.
        assertSame(NONE, call(pf, J, o, List.of()));
        // Echoes each converted argument and records it in seen, so later checks can read what the
        // handler received.
        plat.state = (CallHandler) (cl, r) -> {
            seen.add(cl.arguments);
            r.success(cl.arguments);
        };
        // Replies to every text-input call with an editing state of text hi, selection 1 to 2 and
        // no composing range.
        text.state = (CallHandler) (cl, r) -> r.success(buildEditingState("hi", 1, 2, -1, -1));
        String up = "DeviceOrientation.portraitUp", down = "DeviceOrientation.portraitDown";
        // The handler sees each orientation list already turned into a single int; an empty list
        // turns into -1.
        assertEquals(List.of(12), call(pf, J, o, List.of(up, down)));
        assertEquals(List.of(0), call(pf, J, o, List.of("DeviceOrientation.landscapeLeft")));
        assertEquals(List.of(9), call(pf, J, o, List.of(down, "DeviceOrientation.landscapeRight", up)));
        assertEquals(List.of(-1), call(pf, J, o, List.of()));
        // An unknown orientation name turns the list into 0 and logs an error under the Errors
        // tag.
        assertEquals(List.of(0), call(pf, J, o, List.of(up, "DeviceOrientation.x")));
        // The text-input channel answers even the orientation method name with the editing state.
        var state = (JSONObject) ((List<?>) call(ti, J, o, null)).get(0);
        assertEquals("hi 2 -1", state.get("text") + " " + state.get("selectionExtent") + " " + state.get("composingBase"));
        // A known mode name turns into 3 here; an unknown one into 0, with an error log.
        assertEquals(List.of(3), call(pf, J, mode, "SystemUiMode.immersiveSticky"));
        assertEquals(List.of(0), call(pf, J, mode, "SystemUiMode.x"));
        // The style map turns into a ChromeStyle; statusBarColor stays null when missing, while
        // the missing navigation icon brightness reads 0.
        call(pf, J, style, Map.of("statusBarIconBrightness", "Brightness.dark", "systemNavigationBarColor", 5));
        var st = (ChromeStyle) seen.get(seen.size() - 1);
        assertEquals(Arrays.asList(2, 5, null, 0), Arrays.asList(st.statusBarIconBrightness, st.systemNavigationBarColor,
                st.statusBarColor, st.systemNavigationBarIconBrightness));
        // A colour that is not an int gives an error envelope with the JSON conversion message,
        // and the handler is not called, so seen gains nothing.
        assertEquals(Arrays.asList("error", "Value red at statusBarColor of type java.lang.String cannot be converted to int", null),
                call(pf, J, style, Map.of("statusBarColor", "red")));
        // The overlay list turns into a list of OverlayKind; a list with an unknown entry turns
        // into null and logs an error.
        call(pf, J, overlays, List.of("SystemUiOverlay.bottom", "SystemUiOverlay.top"));
        call(pf, J, overlays, List.of("SystemUiOverlay.top", "x"));
        call(pf, J, "Clipboard.getData", "text/plain");
        // Entries 8 to 10 are the two overlay calls and the clipboard call, counted after the five
        // orientation, two mode and one style entries.
        assertEquals(Arrays.asList(List.of(OverlayKind.BOTTOM_OVERLAYS, OverlayKind.TOP_OVERLAYS), null, "text/plain"),
                seen.subList(8, 11));
        // Exactly these three conversion errors are logged, in call order.
        assertEquals(List.of("No such DeviceOrientation: DeviceOrientation.x", "No such SystemUiMode: SystemUiMode.x",
                "No such SystemUiOverlay: x"), ShadowLog.getLogsForTag("Errors").stream().map(l -> l.msg).toList());
    }

    @Test
    public void keyEvents() {
        var sent = new ArrayList<Object>();
        m.setMessageHandler("flutter/keyevent", (msg, r) -> {
            sent.add(EventCodec.instance.decode(msg));
            // The reply claims the event handled only for the second message sent.
            r.reply(EventCodec.instance.encode(Map.of("handled", sent.size() == 2)));
        });
        // Events are sent to the keyevent channel through the stub and each result goes to the
        // callback given with the event.
        var d = new TaggedDispatcher(new KeyEventSender(m));
        var handled = new ArrayList<Boolean>();
        // a dead accent, then e: combined to è
        d.handleEvent(new KeyEvent(ACTION_DOWN, KEYCODE_GRAVE) {
            // Reports a combining accent, so the next character can be combined with it.
            public int getUnicodeChar(int meta) {
                return KeyCharacterMap.COMBINING_ACCENT | 0x2CB;
            }
        }, handled::add);
        // The key-up for e is sent with the combined character and is the one answered as handled.
        d.handleEvent(new KeyEvent(ACTION_UP, KEYCODE_E), handled::add);
        // An ACTION_MULTIPLE event is not sent and is reported as not handled.
        d.handleEvent(new KeyEvent(0, 0, ACTION_MULTIPLE, KEYCODE_E, 2), handled::add);
        assertEquals(List.of(false, true, false), handled);
        assertEquals(2, sent.size());
        assertEquals("keydown", ((JSONObject) sent.get(0)).opt("type"));
        var up = (JSONObject) sent.get(1);
        // keyCode 33 is KEYCODE_E and code point 101 is e.
        assertEquals(List.of("keyup", "android", "è", 33, 101),
                List.of(up.opt("type"), up.opt("keymap"), up.opt("character"), up.opt("keyCode"), up.opt("codePoint")));
    }

    @Test
    public void keyboardState() {
        var kh = new CallbackHolder();
        String kb = "flutter/keyboard", g = "getKeyboardState";
        new PlatformChannel(m, kb, S).setHandler(new PlatformChannelHandler(kh));
        // With no target set, the keyboard state is an empty map.
        assertEquals(List.of(Map.of()), call(kb, S, g, null));
        var keys = new KeyboardStateHandler();
        keys.pressedKeys.put(4L, 97L);
        // The pressed keys of the handler are returned as a map from physical to logical key.
        kh.target = new Holder(new KeyHandler[]{keys});
        assertEquals(List.of(Map.of(4L, 97L)), call(kb, S, g, null));
        // Any other method on this channel is not implemented.
        assertNull(call(kb, S, "other", null));
    }

    @Test
    public void cursorIcon() {
        var plugins = new PluginHolder();
        var view = new BaseView(ctx);
        plugins.view = view;
        var a = new MultiRoleAdapter(0, plugins);
        // Each cursor name is paired with the expected pointer icon type; none gives TYPE_NULL (0)
        // and an unknown name falls back to TYPE_DEFAULT (1000).
        for (Object[] cs : new Object[][]{{"resizeDownLeft", 1016}, {"resizeUpLeft", 1017}, {"none", 0}, {"bogus", 1000}}) {
            a.applyCursorIcon((String) cs[0]);
            assertEquals((String) cs[0], cs[1], view.getPointerIcon().getType());
        }
    }

    @Test
    public void localization() {
        var h = new TaggedHolder((ChannelMessenger) m);
        // The provider gets the key and locale, so replies read key@locale.
        h.value = new PairHolder(0, null, (StringResourceProvider) (k, l) -> k + "@" + l);
        String sc = "flutter/scribe", g = "Localization.getStringResource";
        assertEquals(List.of("hi@fr"), call(sc, J, g, Map.of("key", "hi", "locale", "fr")));
        // A missing locale reaches the provider as null.
        assertEquals(List.of("hi@null"), call(sc, J, g, Map.of("key", "hi")));
        // A missing key gives an error envelope with the JSON message No value for key.
        assertEquals(Arrays.asList("error", "No value for key", null), call(sc, J, g, Map.of("locale", "fr")));
        assertNull(call(sc, J, "x", null));
        h.value = new PairHolder(0, null, null);
        // With no provider, the call gets no reply.
        assertSame(NONE, call(sc, J, g, Map.of("key", "hi")));
    }

    @Test
    public void webViewChannels() {
        // Registers one pigeon channel per web view API method on the stub.
        ParcelUtils.setUpWebViewChannels(m, new Api());
        assertEquals(23, m.handlers.size());
        var codec = new StandardCodec(0);
        for (String ch : m.handlers.keySet()) {
            String n = ch.substring("dev.flutter.pigeon.webview_flutter_android.WebView.".length());
            // Names matching settings, setB.* or pigeon.* get two longs; clearCache and names
            // matching setWebC.*, which covers both setWebContentsDebuggingEnabled and
            // setWebChromeClient, get two booleans; every other name gets an id and five nulls.
            List<Object> args = n.matches("settings|setB.*|pigeon.*") ? List.of(7L, 7L)
                    : n.matches("clearCache|setWebC.*") ? List.of(true, true)
                    : Arrays.asList("w", null, null, null, null, null);
            Object[] out = {null};
            m.send(ch, codec.encode(args), r -> out[0] = codec.decode(r));
            // Each channel must call the Api method of the same name, which records its name.
            assertEquals(n, seen.remove(0));
            // get and eval methods reply with their own name, can methods with true, and the rest
            // with null, always inside a one-element list.
            Object result = n.matches("get.*|eval.*") ? n : n.startsWith("can") ? true : null;
            assertEquals(n, Collections.singletonList(result), out[0]);
        }
        // Setting up with a null API removes every handler again.
        ParcelUtils.setUpWebViewChannels(m, null);
        assertTrue(m.handlers.isEmpty());
    }

    @Test
    public void spellScribeProcessText() {
        var spell = new MultiRoleAdapter(m);
        var scribe = new TaggedHolder((ChannelMessenger) m);
        var text = new TaggedDispatcher(m, ctx.getPackageManager());
        String sp = "flutter/spellcheck", sc = "flutter/scribe", pt = "flutter/processtext";
        for (String ch : List.of(sp, sc, pt)) {
            // Identity comparison works because ch comes from the same list that holds sc.
            assertSame(NONE, call(ch, ch == sc ? J : S, "x", null));
        }
        var plugins = new PluginHolder();
        plugins.handler = new ChannelAdapter();
        spell.delegate = plugins;
        scribe.value = new PairHolder(0, null, 1);
        // Process-text calls go to this secondary handler, which replies with method name plus
        // arguments.
        text.secondary = (CallHandler) (cl, r) -> r.success(cl.method + cl.arguments);
        assertNull(call(sp, S, "x", null));
        assertNull(call(sc, J, "x", null));
        // Spell check and scribe now reply as not implemented, while process text answers x7.
        assertEquals(List.of("x7"), call(pt, S, "x", 7));
    }

    class Api extends WebViewApi {
        Api() {
            super(null);
        }

        String r() {
            // Element 1 of the stack is the frame that called r, so n is that Api method's name.
            String n = new Throwable().getStackTrace()[1].getMethodName();
            seen.add(n);
            return n;
        }

        public void pigeon_defaultConstructor(long i) { r(); }
        public void settings(Object w, long i) { r(); }
        public void loadData(Object w, String d, String t, String e) { r(); }
        public void loadDataWithBaseUrl(Object w, String b, String d, String t, String e, String h) { r(); }
        public void loadUrl(Object w, String u, Map h) { r(); }
        public void postUrl(Object w, String u, byte[] d) { r(); }
        public String getUrl(Object w) { return r(); }
        /**
         * r never returns null, so this always answers true.
         */
        public boolean canGoBack(Object w) { return r() != null; }
        public boolean canGoForward(Object w) { return r() != null; }
        public void goBack(Object w) { r(); }
        public void goForward(Object w) { r(); }
        public void reload(Object w) { r(); }
        public void clearCache(Object w, boolean d) { r(); }
        public String evaluateJavascript(Object w, String s) { return r(); }
        public String getTitle(Object w) { return r(); }
        public void setWebContentsDebuggingEnabled(boolean e) { r(); }
        public void setWebViewClient(Object w, Object cl) { r(); }
        public void addJavaScriptChannel(Object w, Object cl) { r(); }
        public void removeJavaScriptChannel(Object w, String n) { r(); }
        public void setDownloadListener(Object w, Object l) { r(); }
        public void setWebChromeClient(Object w, Object cl) { r(); }
        public void setBackgroundColor(Object w, long cl) { r(); }
        public void destroy(Object w) { r(); }
    }
}
