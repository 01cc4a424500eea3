/*
 * Robolectric tests for the ad service adapters: web-message session tracking, binder calls to a
 * remote client, init, load and status callbacks, overlay signals, service connections and HTML
 * loading. Most tests add what their callbacks receive to the shared got list in call order and
 * compare the whole list once at the end, so the order of calls in a test is part of what it
 * checks. MultiRoleAdapter, TaggedDispatcher, TaggedHolder and PlatformChannelHandler are built
 * with an int kind and a target, and the result is read through that target. Flags switched on
 * here by flag() are not switched back within these tests.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.*;
import android.view.*;
import java.io.*;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsServicesTest {
    /**
     * Each test instance starts with an empty list.
     */
    private final List<Object> got = new ArrayList<>();
    private final android.content.Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Switches a config flag on.
     */
    private static void flag(Object key) {
        AdConfig.INSTANCE.flags.set(key, true);
    }

    /**
     * Counts log lines under every tag whose message starts with the prefix.
     */
    private static long logs(String msg) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    /**
     * Gives the value, or the exception's toString when the future failed, so failures can be
     * compared as strings.
     */
    private static Object out(CompletableFuture<?> f) {
        return f.handle((v, t) -> t == null ? v : t.toString()).join();
    }

    /**
     * Short form for building an adapter from a kind and a delegate.
     */
    private static MultiRoleAdapter m(int kind, Object delegate) {
        return new MultiRoleAdapter(kind, delegate);
    }

    private static void post(MultiRoleAdapter a, String method, String id) {
        // The method is pasted in without escaping, so a method holding a quote yields invalid
        // JSON, which the malformed-message case relies on.
        String json = "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"" + id + "\"}}";
        // Two reflective handlers stand in for the message and reply objects: getPorts answers an
        // empty array and any other call answers the JSON text; the second one answers null to
        // everything.
        a.onPostMessage(null, (p, m, x) -> m.getName().equals("getPorts") ? new InvocationHandler[0] : json, null, true,
                (p, m, x) -> null);
    }

    @Test
    public void omidSessionsAndDisplayEvents() {
        var a = new MultiRoleAdapter(0);
        post(a, "startSession", "s1");
        post(a, "startSession", "s2");
        // Sessions are kept in a map keyed by adSessionId.
        var sessions = ((JsSessionService) ((ServiceBundle) a.delegate).service).sessions;
        var s = sessions.get("s1");
        // Finishing marks the session finished and removes it from the map.
        post(a, "finishSession", "s1");
        // Invalid JSON is logged once as a parse error and leaves session s2 in place.
        post(a, "\"}", "s2");
        assertTrue(s.finished && sessions.keySet().equals(Set.of("s2")));
        assertEquals(1, logs("Error parsing JS message"));
        assertEquals("[WEB_MESSAGE_LISTENER, WEB_MESSAGE_ARRAY_BUFFER]", Arrays.toString(a.getSupportedFeatures()));
        // Version 1 and 4 come out as partner version "1.4".
        var ps = (PartnerSession) new TaggedDispatcher(0, new VersionInfo(1, 4), null).buildAdapterInfo();
        assertEquals("Google 1.4", ps.partner.name + " " + ps.partner.version);
        // Runnable::run runs each display event on the calling thread, so its effect is visible at
        // once.
        var h = new TaggedHolder(0, new DisplayEventDispatcher(Runnable::run));
        h.onDisplayEvent(List.of((DisplayEvent) () -> got.add("shown")));
        flag(Flags.omidErrorReporting);
        // With error reporting on, a failure is logged once.
        h.onFailure(null);
        assertEquals("[shown] 1", got + " " + logs("omid native display exp"));
    }

    @Test
    public void remoteClientAndResponses() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel d, Parcel r, int f) {
                // Fails the transaction unless the caller wrote the interface token L.
                d.enforceInterface("L");
                // Code 2 is recorded as the bare code; other codes as the code plus whether a file
                // descriptor came first.
                got.add(c == 2 ? c : c + " " + (d.readTypedObject(ParcelFileDescriptor.CREATOR) != null));
                // skips the safe-parcel headers
                if (c > 1) d.setDataPosition(d.dataPosition() + (c == 3 ? 20 : 16));
                // Code 2 then carries an int and, 8 bytes further, a message string; code 3
                // carries a bundle whose keys are recorded.
                if (c == 2) {
                    got.add(d.readInt());
                    d.setDataPosition(d.dataPosition() + 8);
                    got.add(d.readString());
                }
                if (c == 3) got.add(d.readBundle().keySet());
                r.writeNoException();
                return true;
            }
        };
        var ex = new Bundle();
        // The request's extras bundle is what code 3 later sends to the client.
        var d = new TaggedDispatcher(0, new RequestParcel(ex), new RemoteClient(remote, "L", 0));
        var p = ParcelFileDescriptor.open(File.createTempFile("resp", null), ParcelFileDescriptor.MODE_READ_ONLY);
        // With no flags on, the result goes out as call 1 with the descriptor.
        d.onResult(p);
        flag(ConfigFlags.PASS_REQUEST_TO_CLIENT);
        // Passing the request to the client switches to call 3, which also sends the so far empty
        // extras bundle.
        d.onResult(p);
        // An IOException goes out as call 2 with error code 2 and the text "Network error.".
        d.onError(new IOException());
        flag(ConfigFlags.TRACK_BINDER_CALL_START);
        // Tracking the call start adds the binder-call-start key to the bundle sent with call 3.
        d.onResult(p);

        // Kind 24 forwards the response body and the error message to the delegate callback.
        d = new TaggedDispatcher(24, new DelegateCallback() {
            public void onResult(LoadedResponse r) { got.add(r.body); }
            public void onError(Throwable e) { got.add(e.getMessage()); }
        }, new RequestTracker());
        d.onResult(new LoadedResponse("ad"));
        d.onError(new Exception("err"));
        var w = new AdWebView(ctx);
        EventHandler h = (v, m) -> {};
        // Kind 26 registers the handler on the web view under the click key, as the last assertion
        // checks.
        new TaggedDispatcher(26, "click", h).onResult(w);
        // Kind 23 turns the error info into a bundle whose message entry reaches the listener.
        new TaggedHolder(23, (RemoteErrorListener) x -> got.add(x.getString("message")))
                .sendRequestToDelegate(new AdErrorInfo(3, "No fill", "ads"));
        assertEquals(List.of("1 true", "3 true", Set.of(), 2, 2, "Network error.", "3 true", Set.of("binder-call-start"),
                "ad", "err", "No fill"), got);
        assertSame(h, w.handlers.get("click"));
    }

    @Test
    public void initLoadAndStatusCallbacks() throws Exception {
        var e = new Exception("no");
        var f = new ResultFuture();
        // Kind 15 completes the future with an ErrorMessage on failure and with a RoleWrapper
        // around the response on success.
        m(15, f).onFailure(e);
        got.add(((ErrorMessage) f.get()).message);
        var ri = new ResponseInfo();
        m(15, f = new ResultFuture()).onSuccess(ri);
        got.add(((RoleWrapper) f.get()).target == ri);
        var s = new StatusHolder();
        // Kind 21 sets the state to 1 on success and -1 on failure.
        m(21, s).onSuccess(null);
        got.add(s.state.toString());
        m(21, s).onFailure(e);
        got.add(s.state.toString());
        // A load task reports true for success and false for failure.
        var load = m(23, new LoadTask(got::add));
        load.onSuccess(null);
        load.onFailure(e);
        var l = new AdLoader();
        l.adapters.add(new AdapterInfo("google"));
        var p = l.state.pendingResult = new SettableResult();
        // On success the loader stores the config and completes its pending result with the first
        // adapter's info.
        m(27, l).onSuccess(new LoaderConfig("ua", 1));
        got.add(l.state.config.userAgent + ((AdapterInfo) p.get()).name);
        flag(Flags.omidDisplayFlag);
        // With the display flag on, the loader's failure is logged once.
        m(27, l).onFailure(e);
        assertEquals(1, logs("omid native display exp"));

        var it = new InitTracker(Runnable::run);
        // Robolectric's clock is simulated, so this sleep shows up as a latency of exactly 250.
        SystemClock.sleep(250);
        new MultiRoleAdapter(it).onSuccess("done");
        var st = it.statuses.get("com.google.android.gms.ads.MobileAds");
        // Reads as done flag, ready flag plus latency, then the tracker's result.
        got.add(it.done + " " + st.ready + st.latency + " " + out(it.result));
        m(24, new EventData()).accept((EventTarget) x -> got.add("event"));
        m(25, new StatusInfo(true, "", 0)).accept((StatusReceiver) x -> got.add("status"));
        m(0, new AdInfo()).accept((InfoReceiver) x -> got.add("info"));
        m(12, (ConnectionListener) x -> got.add("failed")).onConnectionFailed(null);
        // A settable result fails with a RuntimeException "Connection failed." when the connection
        // fails.
        m(0, p = new SettableResult()).onConnectionFailed(null);
        m(0, (RemoteListener) got::add).onReady(new RemoteReply("payload"));
        var cr = new CallResult() {
            public void success(Object o) { got.add(o); }
            public void error(String c, String m, Object d) { got.add(c); }
            public void notImplemented() {}
        };
        // A granted permission is sent as success(true); a request in progress as an error with
        // code permissionRequestInProgress.
        m(0, cr).onPermissionResult(true);
        m(0, cr).onRequestInProgress();
        assertEquals(List.of("no", true, "1", "-1", true, false, "uagoogle", "true true250 done", "event", "status", "info",
                "failed", "payload", true, "permissionRequestInProgress"), got);
        assertEquals("java.lang.RuntimeException: Connection failed.", out(p));
    }

    @Test
    public void overlaySignals() {
        var cfg = new JSONObject();
        Map<String, View> views = new HashMap<>();
        ViewGroup box = new android.widget.FrameLayout(ctx);
        // Each delegate method either hands back a prepared value or records what it was given.
        var d = new TaggedDispatcher(0, new AdOverlayDelegate() {
            public JSONObject buildConfigJson() { return cfg; }
            public JSONObject buildDeviceState() { return null; }
            public void onTouch(View v, MotionEvent m) { got.add(m); }
            public Map<String, View> getTrackedViews() { return views; }
            public void onClick(ViewGroup c) { got.add(c); }
        }, box);
        assertSame(cfg, d.getConfigJson());
        assertNull(d.getDeviceState());
        var ev = MotionEvent.obtain(0, 0, 0, 1, 1, 0);
        d.dispatchTouch(ev);
        // With no tracked views the click reaches nothing.
        d.dispatchPerformClick();
        views.put("other", box);
        d.dispatchPerformClick();
        // Only once a view is tracked under star_rating does a click reach onClick, with the
        // container box.
        views.put("star_rating", box);
        d.dispatchPerformClick();
        assertEquals(List.of(ev, box), got);
    }

    @Test
    public void serviceConnection() {
        var live = new Binder();
        var p = new PendingResult();
        var dead = new PendingResult();
        // A live binder completes the pending result with a RemoteService around it.
        new TaggedDispatcher(0, p, new ServiceClient(live)).onConnected();
        // A binder reporting itself dead fails the result with DeadObjectException.
        new TaggedDispatcher(0, dead, new ServiceClient(new Binder() {
            public boolean isBinderAlive() { return false; }
        })).onConnected();
        assertSame(live, ((RemoteService) p.join()).binder);
        assertEquals("android.os.DeadObjectException", out(dead));
        // Suspension fails the result with a message carrying the cause number.
        new TaggedDispatcher(0, p = new PendingResult(), null).onConnectionSuspended(2);
        assertEquals("java.lang.RuntimeException: onConnectionSuspended: 2", out(p));
        var cs = new ConnectionState();
        cs.pendingCall = cs.client = 1;
        // Resetting the session state clears both the pending call and the client.
        new TaggedHolder(0, cs).resetSessionState(null);
        assertTrue(cs.pendingCall == null && cs.client == null);

        var comp = new AdComponent(ctx, "app", 7);
        ClientComponent inner = new ClientComponent() {};
        // The provided client takes name and version code from the component, the inner client
        // from the provider, and keeps the component as its factory's source.
        var cc = (ComponentClient) new TaggedDispatcher(0, comp, (ValueProvider) () -> inner).provide();
        assertEquals("app7true", cc.name + cc.versionCode + (cc.inner == inner && cc.factory.source == comp));
        var v = new TaggedDispatcher(ctx);
        File dir = v.getVolleyCacheDir();
        assertEquals(new File(ctx.getCacheDir(), "volley"), dir);
        // A second call returns the same File object, not a new one.
        assertSame(dir, v.getVolleyCacheDir());
    }

    @Test
    public void htmlLoading() throws Exception {
        // The loaded HTML is reported as a htmlLoaded message that carries the entries of the
        // given map.
        new PlatformChannelHandler(0, new HtmlBridge((x, cb) -> got.add(x)), Map.of("id", "7"), false)
                .onHtmlLoaded("u", 200, "<p>", false);
        var ch = new BasicChannel(null, "c", MessageCodec.instance, null, 0);
        BinaryReply reply = b -> got.add(ch.codec.decode(b));
        // The list is encoded with the channel's codec, and the reply decodes it back to an equal
        // list.
        new PlatformChannelHandler(30, reply, new ChannelHolder(ch, null), false).sendMessage(List.of(1, "a"));
        new PlatformChannelHandler(0, "name", (MessageDispatcher) (v, n) -> got.add(n)).forwardBinding(null);
        // A failed load is logged with URL and error and reports null to the callback.
        new PlatformChannelHandler(0, "http://h/a", new ResultCallback() {
            public void onResult(Object r) { got.add(r); }
        }, false).onLoadFailed(new LoadError(-2, "dns"));
        assertEquals(1, logs("Failed to load URL: http://h/a\nLoadError{code=-2, description=dns}"));
        var h = new PlatformChannelHandler((HtmlLoaderOwner) null, "key", null);
        h.onEvaluate((HtmlReceiver) (k, o) -> got.add(k));
        // An exception during evaluation adds nothing to got.
        h.onException(null);
        assertEquals(Arrays.asList(Map.of("messageType", "htmlLoaded", "id", "7"), List.of(1, "a"), "name", null, "key"), got);
        // Port 0 cannot be connected to, yet launching the loader still reports SUCCESS, since
        // loading runs on its own thread.
        var url = "http://127.0.0.1:0/ad";
        assertEquals(LaunchResult.SUCCESS, new PlatformChannelHandler(0, new LoaderConfig(null, 500), ctx, false).launchUrlLoader(url));
        // Waits for every LoaderThread so its error log exists before it is counted.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof LoaderThread) t.join();
        assertEquals(1, logs("Error while loading URL: " + url));
    }
}
