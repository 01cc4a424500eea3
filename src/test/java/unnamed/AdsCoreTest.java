/*
 * Robolectric tests that build the ad layer's adapter classes around recording targets and check
 * each outcome through Android shadows, log records, a local HTTP server or plain lambdas that
 * collect what they receive. TaggedDispatcher, TaggedHolder and PlatformChannelHandler are mostly
 * built from an int kind plus a target object, and each test pairs a kind with the target type its
 * calls expect. Every test reads config through AdConfig.INSTANCE.flags, and each boolean flag a
 * test switches on is switched off again before that test ends. Deferred work is made
 * deterministic by holding executor tasks in lists or by stepping the main looper by hand.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ConfigFlags.*;
import static unnamed.ReportResult.*;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.widget.ImageView.ScaleType;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import unnamed.NativeAdHolder.*;

@RunWith(RobolectricTestRunner.class)
public class AdsCoreTest {
    /**
     * Application context supplied by Robolectric; every view and store in these tests is built on
     * it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Config flags read by the code under test; values set here are what that code sees.
     */
    private final ConfigFlags flags = AdConfig.INSTANCE.flags;

    /**
     * Takes the last script the web view evaluated, swaps double quotes for single ones, and
     * rewrites a dispatchEvent(new CustomEvent('name', {detail: X})) call into "name X", so that
     * onError with detail {'message':'bad'} reads "onError {'message':'bad'}". A script of any
     * other shape comes back with only its quotes swapped.
     */
    private static String event(AdWebView w) {
        return shadowOf(w).getLastEvaluatedJavascript().replace('"', '\'')
                .replaceAll("window\\.dispatchEvent\\(new CustomEvent\\('(\\w+)', \\{detail: (.*)\\}\\)\\);", "$1 $2");
    }

    @Test
    public void mraidEvents() {
        var w = new AdWebView(ctx);
        // The third argument is the action name that dispatchError adds to its detail, as the
        // onError assertion below shows.
        var d = new TaggedDispatcher(0, w, "expand");
        d.dispatchStateChanged("expanded");
        assertEquals("onStateChanged {'state':'expanded'}", event(w));
        // Arguments run x, y, width, height, matching the order of the detail keys.
        d.dispatchSizeChanged(1, 2, 3, 4);
        assertEquals("onSizeChanged {'x':1,'y':2,'width':3,'height':4}", event(w));
        d.dispatchScreenInfo(320, 480, 300, 400, 1.5f, 90);
        assertEquals("onScreenInfoChanged {'width':320,'height':480,'maxSizeWidth':300,'maxSizeHeight':400,'density':1.5,'rotation':90}",
                event(w));
        d.dispatchError("bad");
        assertEquals("onError {'message':'bad','action':'expand'}", event(w));
        // With no web view, dispatchError must return quietly; the test fails if it throws.
        new TaggedDispatcher(0, null, "expand").dispatchError("x");
    }

    @Test
    public void requestParams() throws Exception {
        // The single-object form keeps a parameter map whose toString starts with the simple class
        // name of the given object, here String.
        var t = new TaggedDispatcher((Object) "s");
        // addParam takes the value first and the key second, so this stores a=1; a null value is
        // kept as null.
        t.addParam(1, "a");
        t.addParam(null, "b");
        assertEquals("String{a=1, b=null}", t.toString());

        var hits = new LinkedBlockingQueue<String>();
        // Port 0 makes the system choose a free port; each request path is recorded and answered
        // with 204 and no body.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.add(x.getRequestURI().toString());
            x.sendResponseHeaders(204, -1);
            x.close();
        });
        server.start();
        // Sends the reporting endpoint to this local server for the rest of the test.
        flags.set(ParcelUtils.csiConfig, "http://127.0.0.1:" + server.getAddress().getPort() + "/csi");
        var queued = new ArrayList<Runnable>();
        // Passing queued::add as the executor holds each asynchronous send in the list until the
        // test runs it by hand.
        var p = new TaggedDispatcher(new ParamsReporter(queued::add, new ReportSink()));
        // Of these pairs only k="v w" is expected in the sent query; the empty key, null key,
        // empty value and null value pairs are all dropped.
        for (String[] kv : new String[][] {{"k", "v w"}, {"", "x"}, {null, "x"}, {"e", ""}, {"n", null}}) {
            p.putParam(kv[0], kv[1]);
        }
        // The format code 3 and id r1 show up in the query as ad_format=rewarded and
        // request_id=r1.
        p.addAdParams(new AdRequestInfo(null, "r1", 3));
        // With synchronous sending off, the flush reports SUCCESS at once but nothing reaches the
        // server until the queued task runs.
        assertEquals(SUCCESS, p.flushParams());
        assertTrue(hits.isEmpty());
        queued.remove(0).run();
        // Splitting on ? and & and comparing as a set keeps the check independent of parameter
        // order.
        var sent = parts(hits.poll());
        assertEquals(Set.of("/csi", "ad_format=rewarded", "request_id=r1", "k=v%20w"), sent);
        // With this flag on, flushParams sends during the call itself, so the request is already
        // recorded when it returns.
        flags.set(SEND_PARAMS_SYNC, true);
        assertEquals(SUCCESS, p.flushParams());
        assertEquals(sent, parts(hits.poll()));
        // reportAsync still goes through the executor even while synchronous flushing is on.
        p.reportAsync();
        queued.remove(0).run();
        assertEquals(sent, parts(hits.poll()));
        assertEquals(SUCCESS, p.flushParams());
        server.stop(0);
        // Joining the two lists into a string expects no further request recorded and no task left
        // queued.
        assertEquals("[][]", "" + hits + queued);
        p.putParam("k", "v");
        // With the server stopped, a synchronous flush of a new parameter reports FAILURE.
        assertEquals(FAILURE, p.flushParams());
        flags.set(SEND_PARAMS_SYNC, false);
    }

    /**
     * Breaks a request URI into its path and its key=value pairs.
     */
    private static Set<String> parts(String uri) {
        return Set.copyOf(List.of(uri.split("[?&]")));
    }

    @Test
    public void remoteConfig() throws Exception {
        var a = new RemoteConfigApplier();
        var sh = new SettingsHolder();
        var tiers = new DeviceTierStore(ctx);
        NpaStore npa = new NpaStore(), reset = new NpaStore();
        var got = new ArrayList<Map<String, String>>();
        // Targets are looked up by entry name; in this test the int in ConfigTarget goes with the
        // store type: 0 for the settings holder, 1 for device tiers, 2 for consent.
        var targets = a.handlers.targets;
        targets.put("s", new ConfigTarget(0, sh));
        targets.put("t", new ConfigTarget(1, tiers));
        targets.put("n", new ConfigTarget(2, new ConsentHolder(npa)));
        targets.put("r", new ConfigTarget(2, new ConsentHolder(reset)));
        // Listeners are keyed by entry name too; only one map, from the first "l" entry with its
        // values turned into strings, is expected in got.
        a.handlers.listeners.put("l", got::add);
        a.handlers.listeners.put("s", got::add);
        var s = new JSONObject("{x:1}");
        flags.set(Flags.storeRemoteSettings, true);
        // The null "s" entry must leave the stored settings as they are, and the null "l" entry
        // must add nothing to got.
        apply(a, new ConfigEntry("s", s), new ConfigEntry("s", null),
                new ConfigEntry("t", new JSONObject("{AvailableMemoryTier:2,AvailableProcessorTier:3,AdvertisedMemoryTier:1}")),
                new ConfigEntry("n", new JSONObject("{timestamp:5,npa:true}")),
                new ConfigEntry("r", new JSONObject("{timestamp:6,npa:true,npa_reset:true}")),
                new ConfigEntry("l", new JSONObject("{a:1,b:true}")), new ConfigEntry("l", null));
        assertSame(s, sh.settings);
        // The tier numbers 2, 3 and 1 read back as MEDIUM, HIGH and LOW, and the advertised tier
        // is also written to shared preferences as 1.
        assertEquals("MEDIUM HIGH LOW",
                tiers.availableMemoryTier.get() + " " + tiers.processorTier.get() + " " + tiers.advertisedMemoryTier.get());
        assertEquals(1, ctx.getSharedPreferences("admob", 0).getInt("advertised_memory_tier", -1));
        // A plain consent entry stores its timestamp and npa as 1; an entry with npa_reset keeps
        // its timestamp but leaves npa at -1.
        assertEquals("5 1 6 -1", npa.timestamp + " " + npa.npa + " " + reset.timestamp + " " + reset.npa);
        assertEquals(List.of(Map.of("a", "1", "b", "true")), got);
        flags.set(Flags.storeRemoteSettings, false);
        // With storeRemoteSettings off, a new settings object is ignored and the earlier one
        // stays.
        apply(a, new ConfigEntry("s", new JSONObject()));
        assertSame(s, sh.settings);
    }

    private static void apply(RemoteConfigApplier a, ConfigEntry... e) {
        // applyRemoteConfig must hand back the same response object it was given.
        var r = new ConfigResponse(new ConfigResponse.Payload(new ArrayList<>(List.of(e))));
        assertSame(r, new TaggedHolder(0, (Object) a).applyRemoteConfig(r));
    }

    @Test
    public void nativeTemplate() {
        var loaded = new ArrayList<String>();
        // Records each load notice as id:responseInfo.
        Manager m = (id, info) -> loaded.add(id + ":" + info);
        var bg = new ColorDrawable(7);
        var ts = new TextStyle[4];
        // Style i has text colour drawable i, the shared background and size 20+i, so sizes 20 to
        // 23 can be told apart below.
        for (int i = 0; i < 4; i++) {
            ts[i] = new TextStyle(new ColorDrawable(i), bg, FontStyle.NORMAL, 20f + i);
        }
        var h = new NativeAdHolder(5, m, new TemplateOptions(
                new TemplateType(R.layout.native_template), bg, ts[0], ts[1], ts[2], ts[3]), ctx);
        var paid = new PairHolder[1];
        var ad = new LoadedNativeAd(l -> paid[0] = l.listener, "resp");
        new TaggedHolder(h).bindNativeAd(ad);
        var v = h.templateView;
        var st = v.styles;
        assertEquals(List.of(ad, bg), List.of(v.nativeAd, v.getBackground()));
        // The call-to-action takes its colours and typeface from the first style, and the four
        // sizes land on call-to-action, primary, secondary and tertiary text in order.
        assertEquals(List.of(ts[0].backgroundColor, 7, Typeface.DEFAULT, 20f, 21f, 22f, 23f),
                List.of(st.callToActionBackground, st.callToActionTextColor, st.callToActionTypeface, st.callToActionTextSize,
                        st.primaryTextSize, st.secondaryTextSize, st.tertiaryTextSize));
        // Binding installs a paid listener of kind 6 whose pair holds the manager and the holder.
        assertEquals(List.of(6, m, h), List.of(paid[0].kind, paid[0].first, paid[0].second));
        assertEquals(List.of("5:resp"), loaded);

        // The holder is reached through a weak reference; clearing it makes a later bind do
        // nothing.
        var gone = new TaggedHolder(h);
        ((WeakReference<?>) gone.value).clear();
        // No paid listener, no load notice and no new view may result from binding after the
        // holder is gone.
        gone.bindNativeAd(new LoadedNativeAd(l -> fail(), "x"));
        assertEquals(1, loaded.size());
        assertSame(v, h.templateView);
    }

    /**
     * Test image whose loadExtras counts its calls in extras[0].
     */
    private record Image(Object drawable, int[] extras) implements NativeImage {
        public WrappedObject getDrawableWrapper() {
            return drawable == null ? null : new WrappedObject(drawable);
        }
        public Uri getUri() { return null; }
        public double getScale() { return 1; }
        public int getWidth() { return 1; }
        public int getHeight() { return 1; }
        public Bundle loadExtras() { extras[0]++; return null; }
    }

    @Test
    public void nativeViewsAndImages() {
        var media = new ArrayList<Object>();
        // Constructing this holder unwraps the delegate's context, builds an AdMediaView on it and
        // passes it to setMediaView.
        new TaggedHolder(new RemoteAdDelegate() {
            public WrappedObject getContextWrapper() { return new WrappedObject(ctx); }
            public void setMediaView(WrappedObject v) { media.add(WrappedObject.unwrap(v)); }
        });
        assertSame(ctx, ((AdMediaView) media.get(0)).getContext());
        // A null delegate is not thrown out of the constructor; the NullPointerException is logged
        // under the Ads tag instead.
        new TaggedHolder((RemoteAdDelegate) null);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.throwable instanceof NullPointerException));

        var nav = new NativeAdView(ctx);
        var scales = new ArrayList<Object>();
        nav.p = s -> scales.add(WrappedObject.unwrap(s));
        var th = new TaggedHolder(0, (Object) nav);
        th.setMediaViewImageScaleType(ScaleType.CENTER_CROP);
        // A null scale type is not passed on, so only CENTER_CROP is recorded.
        th.setMediaViewImageScaleType(null);
        assertEquals(List.of(ScaleType.CENTER_CROP), scales);

        var d = new ColorDrawable(3);
        int[] extras = {0};
        // With image extras on, the drawable is unwrapped into the handler's state.
        flags.set(NATIVE_IMAGE_EXTRAS, true);
        assertSame(d, new PlatformChannelHandler(new Image(d, extras)).state);
        flags.set(NATIVE_IMAGE_EXTRAS, false);
        assertNull(new PlatformChannelHandler(new Image(null, extras)).state);
        // Across both constructions loadExtras ran exactly once.
        assertEquals(1, extras[0]);
    }

    @Test
    public void jsEngine() {
        var loads = new ArrayList<Object>();
        var lat = new ArrayList<>(List.of(7L)); // a second retry
        // Start time lies 50 ms back, so the latency this call appends must be at least 50.
        long start = System.currentTimeMillis() - 50;
        flags.set(Flags.engineReloadDelay, 300);
        new TaggedHolder(21, (Object) new EngineLoadTracker(
                (o, l, ls, t) -> loads.addAll(List.of(o, l, ls, t)), "opts", "lis", lat, start)).onEngineLoadFailed();
        // The failure appends the latency since start to the list and logs it with the same
        // number.
        assertTrue(lat.size() == 2 && lat.get(1) >= 50);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(l -> l.msg.equals("LoadNewJavascriptEngine(onEngLoaded) latency is " + lat.get(1) + " ms.")));
        var looper = shadowOf(Looper.getMainLooper());
        // The reload is posted to the main looper with the 300 ms delay set above, so it has not
        // run at 299 ms and has run, with the original arguments, at 300 ms.
        looper.idleFor(299, TimeUnit.MILLISECONDS);
        assertTrue(loads.isEmpty());
        looper.idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("opts", "lis", lat, start), loads);

        var req = new EngineRequest();
        // For an EngineRequest target, a failed load completes the request exceptionally with this
        // message.
        new TaggedHolder(3, (Object) req).onEngineLoadFailed();
        assertEquals("Cannot get Javascript Engine", req.handle((v, e) -> e.getMessage()).join());

        var pool = new JsEnginePool();
        JsEngine engine = new JsEngine() {};
        // Accepting an engine completes the pool's session result with a session that wraps that
        // engine.
        new MultiRoleAdapter(new JsEngineProvider() {}, pool).accept(engine);
        assertSame(engine, ((JsEngineSession) ((SettableResult) pool.sessionResult).join()).engine);

        var f = new ResultFuture();
        var handle = new EngineHandle();
        // An engine error releases the handle and fails the future with the given message.
        new PlatformChannelHandler(0, f, handle, false).onJsEngineError();
        assertTrue(handle.released);
        assertEquals("Unable to obtain a JavascriptEngine.", f.handle((v, e) -> e.getMessage()).join());
    }
}
