/*
 * Runs Robolectric tests over storage and lifecycle helpers. Helpers open databases through a
 * connection manager, run single-value queries, and probe file locks. The tests check journal
 * settings, lock files and recursion guards on database open, a process lock file, saved-state
 * registration and restore, and work scheduling through a serial runner. The class passes itself
 * in as the WorkProcessor, and its methods write to the shared log. Other tests cover XML
 * constraint sets read through a proxy parser, object constructors per type, option merging and
 * child mapping on a node tree, profile installer results, font callbacks, motion event lookup and
 * a keyed multimap.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.*;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.*;
import android.util.*;
import android.view.MotionEvent;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.sqlite.driver.FrameworkSqliteDriver;
import java.io.*;
import java.lang.reflect.*;
import java.nio.channels.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StorageTest implements WorkProcessor {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A synchronized Vector, because work callbacks add to it from ForkJoinPool threads.
     */
    private final List<Object> log = new Vector<>();

    private static String err(ThrowingRunnable r) {
        // Returns the message of the RuntimeException that r must throw; the test fails if nothing
        // is thrown.
        return assertThrows(RuntimeException.class, r).getMessage();
    }

    private static String q(DatabaseConnection c, String sql) {
        try (var k = c.prepare(sql)) {
            // First column of the first row as a string, or null when the query returns no rows.
            return k.moveToFirst() ? k.getString(0) : null;
        }
    }

    private static boolean held(File f) {
        try (var ch = new RandomAccessFile(f, "rw").getChannel()) {
            // tryLock returns null when another process holds the lock, and throws
            // OverlappingFileLockException when this JVM already holds it; both count as held.
            // Closing the channel releases any lock taken here.
            return ch.tryLock() == null;
        } catch (Exception e) {
            return e instanceof OverlappingFileLockException;
        }
    }

    private TaggedDispatcher db(JournalMode mode, DatabaseCallback cb) {
        return new TaggedDispatcher(new ConnectionManager(new DatabaseConfiguration(ctx, mode), cb), new FrameworkSqliteDriver());
    }

    @Test
    public void databaseOpen() {
        var lck = ctx.getDatabasePath("s1.db.lck");
        var opened = new ArrayList<>();
        // The callback records the connection it was given and whether the lock file was held at
        // that moment.
        var d = db(JournalMode.WRITE_AHEAD_LOGGING, c -> opened.addAll(List.of(c, held(lck))));
        var c1 = d.open("s1.db");
        assertTrue(ctx.getDatabasePath("s1.db").isFile() && !held(lck));
        // journal_mode and synchronous joined together: "wal" and "1".
        assertEquals("wal1", q(c1, "PRAGMA journal_mode") + q(c1, "PRAGMA synchronous"));
        q(c1, "CREATE TABLE t(x)");
        var c2 = d.open("s1.db");
        // Robolectric's defaults: synchronous 0, busy_timeout 2500
        assertEquals("1 3000 0", q(c2, "PRAGMA synchronous") + " " + q(c2, "PRAGMA busy_timeout") + " "
                + q(c2, "SELECT count(*) FROM t"));
        // The lock file is held only while the first connection is set up; the second open finds
        // it free.
        assertEquals(List.of(c1, true, c2, false), opened);
        opened.clear();
        d = db(JournalMode.TRUNCATE, opened::add);
        var m1 = d.open(":memory:");
        // ":memory:" creates no database file.
        assertFalse(ctx.getDatabasePath(":memory:").exists());
        var c3 = d.open("s3.db");
        // Under TRUNCATE the synchronous level reads 2.
        opened.add(q(c3, "PRAGMA synchronous"));
        assertEquals(List.of(m1, c3, "2"), opened);
        TaggedDispatcher[] r = {null};
        // The one-slot array lets the callback refer to the dispatcher before it is assigned; the
        // callback opens the same database again.
        r[0] = db(JournalMode.TRUNCATE, c -> r[0].open("r.db"));
        var rm = (ConnectionManager) r[0].secondary;
        assertTrue(err(() -> r[0].open("r.db")).startsWith("Recursive database initialization"));
        // After the recursive failure, both flags are reset and the lock file is free.
        assertFalse(rm.isInitializing || rm.isConfigured || held(ctx.getDatabasePath("r.db.lck")));
    }

    @Test
    public void processLock() throws Exception {
        var path = ctx.getFilesDir() + "/a/b/p";
        // The parent directories a/b are under the files directory and are not created by the test
        // itself.
        var h = new PlatformChannelHandler(path);
        h.lockFile();
        var channel = h.state;
        h.lockFile();
        // A second lockFile on the same handler keeps the existing channel.
        assertSame(channel, h.state);
        var lck = new File(path + ".lck");
        assertTrue(held(lck));
        var bad = new PlatformChannelHandler(path);
        assertEquals("Unable to lock file: '" + lck + "'.", err(bad::lockFile));
        // A second handler for the same path fails with the lock file's path in the message and
        // stores no channel.
        assertNull(bad.state);
        // Opening a database at a path whose lock this process already holds fails.
        assertTrue(err(() -> db(null, null).open(path)).startsWith("Unable to open database '" + path + "'"));
        ((FileChannel) channel).close();
        // Closing the channel from the first handler frees the lock.
        assertFalse(held(lck));
    }

    @Test
    public void savedState() {
        var reg = new StateRegistryImpl();
        var h = new PlatformChannelHandler(reg);
        h.registerSavedState("a", null);
        // Registering the same key twice is rejected.
        assertTrue(err(() -> h.registerSavedState("a", null)).endsWith("already registered"));
        // Consuming before any state is restored is rejected.
        assertTrue(err(() -> h.consumeRestoredState("a")).startsWith("You can 'consumeRestoredState"));
        var a = new Bundle();
        reg.restoredState = new Bundle();
        reg.restoredState.putBundle("a", a);
        reg.restoredState.putBundle("b", a);
        reg.restored = true;
        // A restored bundle can be consumed once; asking again gives null.
        assertTrue(h.consumeRestoredState("a") == a && h.consumeRestoredState("a") == null);
        // Consuming the last remaining key drops the whole restored bundle.
        assertTrue(h.consumeRestoredState("b") == a && reg.restoredState == null);
        h.registerRestorer();
        var recreators = (RecreatorRegistry) h.state;
        h.registerRestorer();
        // Registering the restorer twice reuses one registry, which lists the handler's class name
        // once.
        assertTrue(recreators == h.state && recreators.classNames.equals(Set.of(RecreationHandler.class.getName())));
        reg.acceptingChanges = false;
        // Once the registry stops accepting changes, registering a restorer is rejected.
        assertTrue(err(h::registerRestorer).endsWith("after onSaveInstanceState"));
    }

    public boolean startWork(WorkToken k, Holder x) {
        LockSupport.parkNanos(30_000_000); // lets a parallel stop overtake
        // Logs the holder's Integer through stopWork, so a start and a stop produce entries of the
        // same shape.
        return stopWork(k, (Integer) x.value);
    }

    public boolean stopWork(WorkToken k, int reason) {
        // Logs the id joined with the reason, for example "a" and 10 give "a10"; Vector.add
        // returns true.
        return log.add(k.workId + reason);
    }

    public boolean stopForegroundWork(WorkToken k, int reason) {
        return false;
    }

    @Test
    public void workTokensAndScheduling() {
        var t = new TaggedDispatcher(new TokenRegistry());
        var id = new WorkId("w", 1);
        var token = t.getEntry(id);
        // getEntry returns the same token for the same id, and hasEntry sees it.
        assertTrue(token.id() == id && token == t.getEntry(id) && t.hasEntry(id));
        // removeEntry returns the stored token and forgets the id.
        assertTrue(t.removeEntry(id) == token && !t.hasEntry(id));
        var pool = new ForkJoinPool(4);
        var h = new PlatformChannelHandler(this, new TaskScheduler(new SerialRunner(pool)));
        var a = new WorkToken("a");
        var b = new WorkToken("b");
        h.scheduleCallback(a, new Holder(10));
        h.scheduleRunnable(a, 3);
        h.scheduleCallback(b, new Holder(20));
        h.scheduleRunnable(b, 5);
        pool.awaitQuiescence(5, TimeUnit.SECONDS);
        // Four pool threads and a 30 ms pause in each start still give this exact order, which
        // requires the tasks to run one at a time in submission order.
        assertEquals(List.of("a10", "a3", "b20", "b5"), log);
    }

    private XmlResourceParser parser(String xml) throws Exception {
        var p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        // Moves past the start of the document to the first element.
        p.next();
        // Forwards each call by name and parameter types to the pull parser; a method that
        // XmlPullParser does not declare makes getMethod throw.
        return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                (o, m, args) -> XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(p, args));
    }

    @Test
    public void constraintSets() throws Exception {
        var sets = new SparseArray<LayoutConstraints>();
        var d = new TaggedDispatcher(0, null, sets);
        d.loadConstraintSet(ctx, parser("<ConstraintSet id='@7'><Constraint id='@3'><Layout top='4'/><CustomAttribute "
                + "attributeName='a' customBoolean='true'/></Constraint><Guideline id='@4'/></ConstraintSet><Constraint id='@9'/>"));
        // The outer id '@7' becomes key 7 in the sparse array.
        var set = sets.get(7).constraints;
        // The Constraint and the Guideline are both stored; the Constraint after the closing
        // ConstraintSet tag adds nothing to set 7.
        assertEquals(Set.of(3, 4), set.keySet());
        // Layout values keep the raw attribute strings, including the id.
        assertEquals(Map.of("id", "@3", "top", "4"), set.get(3).layout.values);
        assertEquals(Map.of("a", true), set.get(3).customAttributes);
        assertTrue(set.get(4).layout.isGuideline);
        // A Layout placed directly under ConstraintSet is an error.
        assertEquals("XML parser error must be within a Constraint 1",
                err(() -> d.loadConstraintSet(ctx, parser("<ConstraintSet id='@8'><Layout/></ConstraintSet>"))));
    }

    private static Class<?> make(PlatformChannelHandler h, Class<?> type) {
        // Builds an instance through the chosen constructor and returns its runtime class.
        return h.findObjectConstructor(new TypeInfo<>(type)).construct().getClass();
    }

    @Test
    public void objectConstructors() {
        var creators = new HashMap<Object, Object>();
        var h = new PlatformChannelHandler(0, creators, new ArrayList<>(), false);
        assertEquals(List.of(ArrayList.class, TreeSet.class, ConcurrentSkipListMap.class),
                List.of(make(h, ArrayList.class), make(h, SortedSet.class), make(h, ConcurrentNavigableMap.class)));
        // A raw EnumSet has no element type to build from and is rejected.
        assertTrue(err(() -> make(h, EnumSet.class)).startsWith("Invalid EnumSet"));
        assertTrue(err(() -> make(h, Runnable.class)).startsWith("Interfaces can't"));
        assertTrue(err(() -> make(h, InputStream.class)).startsWith("Abstract classes can't"));
        creators.put(Runnable.class, (InstanceFactory) () -> "made");
        // A creator registered for a type is used where that type would otherwise be rejected as
        // an interface.
        assertEquals("made", h.findObjectConstructor(new TypeInfo<>(Runnable.class)).construct());
    }

    private static int count(Node n, Class<?> c) {
        // Counts the options on n that are instances of c by folding over them.
        return (int) n.getOptions().fold(0, (acc, o) -> (int) acc + (c.isInstance(o) ? 1 : 0));
    }

    @Test
    public void treeOptions() {
        var root = new TreeNode();
        var mid = new TreeNode();
        var leaf = new Node();
        var plain = new Node();
        leaf.setOptions(leaf.getOptions().plus(new Extras()));
        plain.setOptions(plain.getOptions().plus(new ReportRequest()));
        mid.children.add(leaf);
        root.children.addAll(List.of(mid, plain));
        ParcelUtils.normalizeNodes(root);
        // After normalizing, mid has leaf's Extras but no ReportRequest, and root has one of each,
        // taken from mid and plain.
        assertEquals(List.of(1, 0, 1, 1), List.of(count(mid, Extras.class), count(mid, ReportRequest.class),
                count(root, Extras.class), count(root, ReportRequest.class)));

        var copy = new TreeNode();
        copy.children.add(leaf);
        ParcelUtils.mapChildren(root, n -> n == mid ? copy : new Node());
        // Mapping swaps root's children for the returned nodes and then maps the replacement's
        // children too, so leaf under copy is replaced as well.
        assertTrue(root.children.get(0) == copy && root.children.get(1) != plain && copy.children.get(0) != leaf);
    }

    @Test
    public void profileInstaller() {
        var receiver = new ProfileInstallReceiver();
        // BroadcastReceiver needs a pending result before its result code can be set.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        var a = new MultiRoleAdapter(0, receiver);
        a.onResultReceived(1, null);
        var io = new IOException();
        a.onResultReceived(7, io);
        a.onProfileCompressed();
        var logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // The last result code passed, 7, is the receiver's result code, and the second log entry
        // carries its exception.
        assertTrue(receiver.getResultCode() == 7 && logs.get(1).throwable == io);
        // Each event is logged by name under the ProfileInstaller tag.
        assertEquals("[RESULT_INSTALL_SUCCESS, RESULT_IO_EXCEPTION, DIAGNOSTIC_PROFILE_IS_COMPRESSED]",
                logs.stream().map(l -> l.msg).toList().toString());
    }

    @Test
    public void fonts() {
        var cb = new CallbackHolder();
        var h = new PlatformChannelHandler(0, new CallbackExecutor(new Handler(Looper.getMainLooper())), cb);
        h.applyFontResult(new FontResult(Typeface.MONOSPACE, 0));
        h.applyFontResult(new FontResult(null, -3));
        // Results are posted to the main looper, so nothing has reached the callback yet.
        assertTrue(cb.typeface == null && cb.failureReason == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the first result set the typeface and the second set the failure
        // reason.
        assertTrue(cb.typeface == Typeface.MONOSPACE && cb.failureReason == -3);
    }

    @Test
    public void motionEvents() {
        var h = new PlatformChannelHandler(0);
        var e = new MotionEvent[4];
        for (int i : new int[]{3, 1, 2}) {
            ((LongSparseArray) h.delegate).put(i, e[i] = MotionEvent.obtain(0, i, 0, 0, 0, 0));
            ((PriorityQueue) h.state).add((long) i);
        }
        var got = new ArrayList<>();
        for (long i : new long[]{2, 2, 1, 3}) {
            got.add(h.takeMotionEvent(new TrackedEvent(i)));
        }
        // Taking 2 returns its event and removes it. Id 1 then gives null, as does the second
        // request for 2. Id 3 still returns its event.
        assertEquals(Arrays.asList(e[2], null, null, e[3]), got);
    }

    @Test
    public void keyedMultimap() {
        var a = new MultiRoleAdapter(8);
        var s = (KeyedStore) a.delegate;
        EntryValue v1 = new EntryValue() {}, v2 = new EntryValue() {};
        for (int i = 0; i < 20; i++) {
            // v1 goes under keys 0 to 19.
            a.addEntry(v1, i);
        }
        a.addEntry(v1, 3);
        // Adding v1 under 3 again leaves a single value, not a collection.
        assertSame(v1, s.get(3));
        a.addEntry(v2, 3);
        // A second value turns the entry into a MultiValue in insertion order.
        assertEquals(List.of(v1, v2), new ArrayList<>((MultiValue) s.get(3)));
        // Each removal succeeds once, and removing the last value clears the key.
        assertTrue(a.removeEntry(3, v1) && !a.removeEntry(3, v1) && a.removeEntry(3, v2) && s.get(3) == null);
        // Removing a value that is not under the key returns false and leaves other keys as they
        // are.
        assertTrue(!a.removeEntry(5, v2) && a.removeEntry(5, v1) && s.get(5) == null && s.get(19) == v1);
        var refs = new MultiRoleAdapter(16);
        var x = refs.getOrCreateRef("x");
        // getOrCreateRef returns one object per name.
        assertTrue(x == refs.getOrCreateRef("x") && x != refs.getOrCreateRef("y"));
    }
}
