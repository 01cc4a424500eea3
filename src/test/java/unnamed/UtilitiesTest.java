/*
 * Runs Robolectric tests with native graphics over small shared helpers, most of them static
 * ParcelUtils methods. The tests cover a reverse comparator, a shared map, Parcel writing with
 * id/size headers, a power-of-two hash table with chained buckets, saturating duration encoding
 * and addition, and interrupt-proof future waits. Further tests cover EXIF bitmap orientation,
 * WebView feature reflection and TaggedHolder wrappers over settings, flows and factories. Each
 * test builds its inputs and checks results directly, with no state shared between tests except
 * the main looper and static registries.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.DurationUnit.*;
import static unnamed.ParcelUtils.*;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import io.flutter.embedding.engine.renderer.e;
import io.flutter.view.FlutterCallbackInformation;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlinx.coroutines.flow.*;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {
    /**
     * Long.MAX_VALUE >> 1, the largest duration magnitude that saturatedAdd returns.
     */
    private static final long INF = 4611686018427387903L;

    @Test
    public void reverseOrdering() {
        var r = new ReverseComparator();
        var l = new ArrayList<Object>(List.of(2, 9, 5));
        l.sort(r);
        // Sorting with the comparator gives descending order.
        assertEquals(List.of(9, 5, 2), l);
        assertTrue(r.compare("a", "b") > 0);
        assertEquals(new ReverseComparator(), r);
        // The hash is the negation of the natural ordering's hash.
        assertEquals(-Orderings.NATURAL.hashCode(), r.hashCode());
        assertEquals("Ordering.natural().reverse()", r.toString());
    }

    @Test
    public void sharedValue() {
        Object v = SharedHolder.sharedValue.get();
        // Two reads return the same ConcurrentHashMap.
        assertTrue(v instanceof ConcurrentHashMap);
        assertSame(v, SharedHolder.sharedValue.get());
    }

    @Test
    public void parcelWriting() {
        Parcel p = Parcel.obtain();
        writeString(p, 1, null);
        writeBundle(p, 1, null);
        writeByteArray(p, 1, null);
        writeParcelableArray(p, 1, null, 0);
        writeParcelableList(p, 1, null);
        // Each write with a null value leaves the parcel empty.
        assertEquals(0, p.dataSize());
        writeString(p, 3, "hi");
        int end = p.dataPosition();
        writeHeaderPair(p, 7, 4);
        writeParcelableArray(p, 5, new Point[] {new Point(1, 2), null}, 0);
        p.setDataPosition(0);
        // The high half 0xFFFF marks that a separate length int follows the id 3.
        assertEquals(0xFFFF0003, p.readInt());
        // The length excludes the 8 bytes of header and length ints.
        assertEquals(end - 8, p.readInt());
        assertEquals("hi", p.readString());
        assertEquals(end, p.dataPosition());
        // A pair packs size 4 in the high half and id 7 in the low half.
        assertEquals(0x40007, p.readInt());
        assertEquals(0xFFFF0005, p.readInt());
        // length, count, per element its size (0 for null) and payload
        for (int x : new int[] {20, 2, 8, 1, 2, 0}) {
            // 20 is the five 4-byte ints after it: count 2, size 8 with x 1 and y 2, and size 0
            // for the null element.
            assertEquals(x, p.readInt());
        }
        p.recycle();
    }

    @Test
    public void compactHashTable() {
        assertEquals(256, ((byte[]) newPowerOfTwoArray(256)).length);
        // 256 entries fit in byte[], 512 need short[], and 131072 need int[].
        assertEquals(512, ((short[]) newPowerOfTwoArray(512)).length);
        assertTrue(newPowerOfTwoArray(131072) instanceof int[]);
        for (int bad : new int[] {0, 1, 3, 96, Integer.MIN_VALUE}) {
            assertThrows(IllegalArgumentException.class, () -> newPowerOfTwoArray(bad));
        }
        Object t = newPowerOfTwoArray(4);
        setArrayElement(3, t, 200);
        // The value 200 is stored as a negative byte but reads back unsigned as 200.
        assertEquals(200, getUnsignedElement(3, t));
        setArrayElement(3, t, 0);
        // all three share bucket 1: chain f -> e -> a
        String[] k = {"a", "e", "f"};
        Object[] v = {1, 2, 3};
        int[] next = new int[3];
        for (int i = 0; i < 3; i++) {
            int h = HashCodes.hash(k[i]);
            // Each entry keeps its hash bits above the mask and links to the previous head of its
            // bucket; 0 ends a chain because heads are stored as index + 1.
            next[i] = h & ~3 | getUnsignedElement(h & 3, t);
            setArrayElement(h & 3, t, i + 1);
        }
        // A key that is present but paired with the wrong value is not found.
        assertEquals(-1, findInHashTable("a", 9, 3, t, next, k, v));
        assertEquals(-1, findInHashTable("z", 1, 3, t, next, k, null));
        for (int i : new int[] {1, 0, 2}) {
            Object[] vals = i == 0 ? null : v;
            // Removing the middle, then the tail (values null, so only the key is compared), then
            // the head returns each index once; searching again gives -1.
            assertEquals(i, findInHashTable(k[i], v[i], 3, t, next, k, vals));
            assertEquals(-1, findInHashTable(k[i], v[i], 3, t, next, k, vals));
        }
        // With the chain emptied, bucket 1 holds 0.
        assertEquals(0, getUnsignedElement(1, t));
    }

    @Test
    public void durationsSaturate() {
        // Nanosecond values are stored shifted left by one with the low bit 0, so 5 becomes 10.
        assertEquals(10, toDurationSaturated(5, NANOSECONDS));
        // 5 ms is 5,000,000 ns, which becomes 10,000,000.
        assertEquals(10_000_000, toDurationSaturated(5, MILLISECONDS));
        assertEquals(Long.MAX_VALUE, toDurationSaturated(Long.MAX_VALUE, MILLISECONDS));
        // 5,000,000,000 s is 5e12 ms, stored as 2 * 5e12 + 1, with the low bit 1 marking
        // milliseconds.
        assertEquals(10_000_000_000_001L, toDurationSaturated(5_000_000_000L, SECONDS));
        assertEquals(14_400_000_000_001L, toDurationSaturated(2_000_000, HOURS));
        assertEquals(34_560_000_000_001L, toDurationSaturated(200_000, DAYS));
        // 2^52 s is 4503599627370496000 ms, still below INF, so it is stored as twice that plus
        // one.
        assertEquals(9007199254740992001L, toDurationSaturated(1L << 52, SECONDS));
        // (2^53 - 1) s in ms is above INF, so the result saturates to Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, toDurationSaturated((1L << 53) - 1, SECONDS));
        assertEquals(Long.MAX_VALUE, toDurationSaturated(Long.MAX_VALUE, DAYS));
        // Long.MIN_VALUE hours saturates to -INF ms, encoded as -INF * 2 + 1 = -Long.MAX_VALUE +
        // 2.
        assertEquals(-Long.MAX_VALUE + 2, toDurationSaturated(Long.MIN_VALUE, HOURS));
        // Long.MAX_VALUE µs is 9223372036854775 ms, which encodes to 18446744073709551.
        assertEquals(18446744073709551L, toDurationSaturated(Long.MAX_VALUE, MICROSECONDS));
        assertEquals(3, saturatedAdd(1, 2));
        // Sums past INF are clamped to INF, and sums past -INF to -INF.
        assertEquals(INF, saturatedAdd(INF - 1, 5));
        assertEquals(-INF, saturatedAdd(7, -INF));
        assertEquals(-INF, saturatedAdd(-INF, -INF));
        // 5 << 1 | 1 = 11.
        assertEquals(11, encodeLong(5));
        assertEquals(1024, encodeShift(1, 3));
        assertEquals(1 << 30, encodeShift(1, -1));
    }

    @Test
    public void headerBytes() {
        assertArrayEquals(new byte[] {5, 0, 0x32, (byte) 0xca, 0x78, 0x46}, buildHeaderBytes());
    }

    @Test
    public void smallHelpers() throws Throwable {
        var f = new CompletableFuture<>();
        var ex = Executors.newSingleThreadScheduledExecutor();
        ex.schedule(() -> f.complete("x"), 100, TimeUnit.MILLISECONDS);
        Thread.currentThread().interrupt();
        // The wait ignores the pending interrupt and still returns the value.
        assertEquals("x", getUninterruptibly(f));
        // The interrupt flag is still set after the wait.
        assertTrue(Thread.interrupted());
        ex.shutdown();
        assertThrows(ExecutionException.class,
                () -> getUninterruptibly(CompletableFuture.failedFuture(new IOException())));
        assertEquals("BEGIN_ARRAY", tokenName(1));
        assertEquals("END_DOCUMENT", tokenName(0));
        assertFalse(isEmulator());
        ShadowBuild.setFingerprint("x/emulator");
        // A build fingerprint containing "emulator" counts as an emulator.
        assertTrue(isEmulator());

        assertNull(applyExifOrientation(null, 2));
        int[] px = {0xFF000001, 0xFF000002};
        var b = Bitmap.createBitmap(px, 2, 1, Bitmap.Config.ARGB_8888);
        // Orientation 6 returns the same bitmap.
        assertSame(b, applyExifOrientation(b, 6));
        // Orientation 2 mirrors left to right, so pixel 0 takes the second source pixel, and the
        // source bitmap is recycled.
        assertEquals(px[1], applyExifOrientation(b, 2).getPixel(0, 0));
        assertTrue(b.isRecycled());
        b = Bitmap.createBitmap(px, 1, 2, Bitmap.Config.ARGB_8888);
        assertEquals(px[0], applyExifOrientation(b, 5).getPixel(0, 1));

        SupportLibReflectionUtil.supportedFeatures = new String[] {"F"};
        // The returned handler answers getSupportedFeatures with the static array.
        assertArrayEquals(new String[] {"F"}, (String[]) getWebViewFactoryHandler().invoke(null,
                SupportLibReflectionUtil.ProviderFactory.class.getMethod("getSupportedFeatures"), null));
    }

    @Test
    public void taggedHolderHelpers() {
        int[] set = new int[2];
        var w = new TaggedHolder(0, new WebSettingsBoundaryInterface() {
            public void setWebauthnSupport(int s) {
                set[0] = s;
            }

            public void setPaymentRequestEnabled(boolean on) {
                set[1] = on ? 1 : 2;
            }
        });
        w.setWebauthnSupport(2);
        w.setPaymentRequestEnabled(true);
        // The wrapper passes 2 through and maps true to a true call.
        assertArrayEquals(new int[] {2, 1}, set);
        var app = RuntimeEnvironment.getApplication();
        // The adapter holds the application taken from the context holder.
        assertSame(app, ((ApplicationAdapter) new TaggedHolder(0, new AppContextHolder(app)).createAdapter()).application);
        var got = new ArrayList<>();
        var pl = new ChannelPayload() {};
        // The payload is handed to the receiver as is.
        new TaggedHolder(0, pl).sendToChannel((PayloadReceiver) got::add);
        assertEquals(List.of(pl), got);

        var flow = StateFlowKt.MutableStateFlow("a");
        var seen = new ArrayList<>();
        new TaggedHolder(0, flow).collect((x, c) -> seen.add(x) ? Unit.INSTANCE : null, new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object o) {
            }
        });
        flow.setValue("b");
        // The collector gets the current value and then the update. It runs in
        // EmptyCoroutineContext, and setValue's emission is seen before the next line runs.
        assertEquals(List.of("a", "b"), seen);

        List<Integer> ints = (List<Integer>) new TaggedHolder(3).value;
        ints.set(1, 7);
        assertEquals(List.of(0, 7, 0), ints);
        // The list holds three zeros and accepts set, but is fixed in size, so add throws.
        assertThrows(UnsupportedOperationException.class, () -> ints.add(1));
        var c = (CompositeInfoFactory) new TaggedHolder(5, (byte) 0).value;
        // The composite lists the generated basic factory first and the default factory second.
        assertArrayEquals(new InfoFactory[] {BasicInfoFactory.generatedInstance, TaggedHolder.defaultFactory}, c.factories);
    }

    @Test
    public void eventsAndMisc() {
        var got = new ArrayList<>();
        var main = new Handler(Looper.getMainLooper());
        var ev = new ListenerEvent("n", 1);
        new TaggedDispatcher(main, (EventListener) got::add).postEvent(ev);
        // postEvent goes through the handler, so the listener has nothing until the looper runs.
        assertTrue(got.isEmpty());
        var looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idle();
        assertEquals(List.of(ev), got);
        new TaggedDispatcher(main, (EventListener) null).postEvent(ev);
        // With a null listener nothing is posted.
        assertTrue(looper.isIdle());
        // A null handler is rejected when the dispatcher is built.
        assertThrows(NullPointerException.class, () -> new TaggedDispatcher((Handler) null, (EventListener) got::add));

        assertEquals("DartCallback( bundle path: b.apk, library path: lib.dart, function: cb )",
                new TaggedDispatcher(5, "b.apk", new FlutterCallbackInformation("cb", "lib.dart")).toString());

        var p = new PlatformChannelHandler(0, null, null);
        var dp = new DependencyProvider() {};
        for (Set<?> s : List.of(p.bindSingletonSet(dp), p.bindSingletonQueue(dp))) {
            var sb = (ScopedBinding) s.iterator().next();
            assertEquals(1, s.size());
            assertSame(dp, sb.provider);
            // Each binding collection holds one ScopedBinding with the provider and the default
            // scope.
            assertEquals(Scopes.DEFAULT, sb.scope);
        }
        p.updateFromEntries(new ArrayList<>(List.of(new ResponseEntry(1, "{\"a\":7}"), new ResponseEntry(2, "x"))));
        // The id-1 entry is parsed as JSON; the id-2 entry does not affect the result.
        assertEquals(7, ((ParsedEntry) p.state).json.optInt("a"));
        p.updateFromEntries(new ArrayList<>(List.of(new ResponseEntry(1, "{}"), new ResponseEntry(1, "bad"))));
        // When the id-1 entries include text that is not JSON, state becomes null even though a
        // valid entry comes first.
        assertNull(p.state);

        ConfigRegistry.register("cfg", "v");
        ConfigSource src = () -> "cfg";
        var fs = PlatformChannelHandler.fromSource(src);
        assertSame(src, fs.state);
        // fromSource keeps the source and resolves its key through the registry.
        assertEquals("v", fs.delegate);

        var rh = new RendererHolder();
        var m = new MultiRoleAdapter(0, rh);
        e r = new e();
        m.onRendererAttached(r);
        assertSame(r, rh.renderer);
        m.onRendererDetached();
        // Detaching clears the renderer that attaching set.
        assertNull(rh.renderer);
        var pt = new PendingTask();
        new MultiRoleAdapter(0, pt).onCompleted();
        // onCompleted counts the latch down to zero.
        assertEquals(0, pt.done.getCount());
    }
}
