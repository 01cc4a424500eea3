/*
 * Bundles many unrelated roles in one class: the constructor picks an int kind and fills two
 * untyped slots, primary and secondary, and each method casts those slots to the types its role
 * needs. Roles include opening database connections under a thread lock and optional file lock,
 * turning key events into channel messages, searching a byte window for the timestamp nearest a
 * target, reading constraint sets from XML, routing method-channel calls, and building, collecting
 * and sending ad events, parameters and remote results. onError and onResult branch on kind, while
 * the other methods assume the instance was built for them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.flutter.view.FlutterCallbackInformation;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TaggedDispatcher implements DatabaseDriver, ResultCallback, ConnectionCallbacks, MessageHandler, TimestampSeeker, AdSignalsDelegate, KeyEventResponder, ValueProvider, CacheDirSupplier, PartnerFactory, AdClickDelegate {

    /**
     * Selects the role of this instance; fixed by the constructor and read directly only by
     * toString, onError and onResult, which branch on it.
     */
    public final int kind;

    /**
     * primary and secondary hold role-specific objects whose types depend on the constructor used;
     * each method casts them to what it expects, so calling a method meant for another role fails
     * with ClassCastException when the slot holds a different type.
     */
    public Object primary;
    public Object secondary;

    public TaggedDispatcher(int kind) {
        this.kind = kind;
        // Kind 4 leaves both slots null; kind 15 gets a ByteArrayOutputStream with 512 bytes
        // initial capacity and a DataOutputStream writing into it; every other kind, such as the
        // kind 3 built by the CacheHost constructor, gets a ReentrantLock and an insertion-ordered
        // LinkedHashMap.
        switch (kind) {
            case 4:
                return;
            case 15: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.primary = stream;
                this.secondary = new DataOutputStream(stream);
                return;
            }
            default:
                this.primary = new ReentrantLock();
                this.secondary = new LinkedHashMap<>();
                return;
        }
    }

    public TaggedDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedDispatcher(Object unused, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Argument order is reversed here: the first object goes to secondary and the second to
     * primary.
     */
    public TaggedDispatcher(int kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedDispatcher(KeyEventSender sender) {
        // Kind 6: handleEvent passes each key character through the CharacterCombiner in secondary
        // before sending the event through the sender in primary.
        this.kind = 6;
        this.secondary = new CharacterCombiner(1);
        this.primary = sender;
    }

    public TaggedDispatcher(TokenRegistry registry) {
        this.kind = 11;
        this.primary = registry;
        // This fresh Object is the monitor that hasEntry, getEntry and removeEntry synchronize on,
        // so those three calls on the registry run one at a time per instance.
        this.secondary = new Object();
    }

    public TaggedDispatcher(ConnectionManager manager, DatabaseDriver driver) {
        this.kind = 2;
        // Calling getClass forces a NullPointerException for a null driver at construction rather
        // than at the first open.
        driver.getClass();
        this.secondary = manager;
        this.primary = driver;
    }

    public TaggedDispatcher(CacheHost host) {
        this.kind = 12;
        this.primary = host;
        // Kind 12 nests a kind 3 dispatcher, which the default branch of the int constructor gives
        // a lock and a LinkedHashMap.
        this.secondary = new TaggedDispatcher(3);
    }

    public TaggedDispatcher(Context context) {
        this.kind = 17;
        this.secondary = context;
        // Leaving primary null makes getVolleyCacheDir build the cache directory on its first
        // call.
        this.primary = null;
    }

    public TaggedDispatcher(Handler handler, EventListener listener) {
        this.kind = 14;
        // A handler is required (getClass throws on null) only when a listener is given; without a
        // listener the handler is dropped, so postEvent does nothing.
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = listener;
    }

    public TaggedDispatcher(Object owner) {
        this.kind = 8;
        this.secondary = owner;
        // Kind 8 collects "name=value" strings from addParam; toString prints them after the
        // owner's simple class name.
        this.primary = new ArrayList<>();
    }

    public TaggedDispatcher(String str, ChannelSource source, CreationScope scope) {
        this.kind = 1;
        this.secondary = str;
        this.primary = source;
    }

    public TaggedDispatcher(TimestampConverter converter) {
        this.kind = 16;
        this.primary = converter;
        // The ParsableBuffer is shared by every readPesTimestamp call and reset by onSeekFinished.
        this.secondary = new ParsableBuffer();
    }

    public TaggedDispatcher(ConfigSource source) {
        this.kind = 18;
        this.secondary = source;
        this.primary = new HashMap<>();
    }

    public TaggedDispatcher(RequestTracker tracker, DelegateCallback callback) {
        this.kind = 24;
        this.primary = callback;
        // Fails fast on a null tracker; onError and onResult later hand it to a background task.
        Objects.requireNonNull(tracker);
        this.secondary = tracker;
    }

    public TaggedDispatcher(MessageBus messenger, PackageManager packageManager) {
        this.kind = 10;
        // Kind 10 registers an adapter wrapping this instance on the "flutter/processtext"
        // channel; secondary stays null.
        ChannelHandlerAdapter handler = new ChannelHandlerAdapter(7, this);
        this.primary = packageManager;
        new PlatformChannel(messenger, "flutter/processtext", StandardChannelCodec.INSTANCE).setHandler(handler);
    }

    public TaggedDispatcher(MessageBus messenger) {
        this.kind = 9;
        CallHandlerAdapter handler = new CallHandlerAdapter(6, this);
        // Kind 9 keeps the "flutter/platform_views" channel in primary after installing the
        // adapter as its handler.
        PlatformChannel channel = new PlatformChannel(messenger, "flutter/platform_views", StandardChannelCodec.INSTANCE);
        this.primary = channel;
        channel.setHandler(handler);
    }

    public TaggedDispatcher(ParamsReporter reporter) {
        this.kind = 27;
        this.secondary = reporter;
        // Kind 27 gathers report parameters in the concurrent map via putParam and addAdParams;
        // flushParams and the async methods send them through the reporter.
        this.primary = new ConcurrentHashMap<>();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5: {
                // Kind 5 expects the bundle path String in primary and a
                // FlutterCallbackInformation in secondary.
                StringBuilder sb = new StringBuilder("DartCallback( bundle path: ").append((String) this.primary)
                        .append(", library path: ");
                FlutterCallbackInformation information = (FlutterCallbackInformation) this.secondary;
                return TextHelper.appendAndBuild(sb.append(information.callbackLibraryPath).append(", function: "),
                        information.callbackName, " )");
            }
            case 8: {
                // For owner class Foo with entries "a=1" and "b=2" this yields "Foo{a=1, b=2}"; an
                // empty list gives "Foo{}".
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                ArrayList entries = (ArrayList) this.primary;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) entries.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            // JSONObject.put rejects a NaN or infinite double, so a non-finite density ends in the
            // catch below and no event is dispatched.
            JSONObject object = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth)
                    .put("maxSizeHeight", maxSizeHeight).put("density", density).put("rotation", rotation);
            ((AdWebView) this.primary).dispatchEvent("onScreenInfoChanged", object);
        } catch (JSONException e) {
            AdLog.warn("Error occurred while obtaining screen information.", e);
        }
    }

    public void addAdParams(AdRequestInfo info) {
        // putParam skips null or empty values, so missing request fields leave their keys out of
        // the map.
        putParam("aai", info.adInfo);
        putParam("request_id", info.requestId);
        putParam("ad_format", AdRequestInfo.formatName(info.adFormat));
    }

    /**
     * Stores "name=value" with the value passed through String.valueOf, so a null value becomes
     * "null". The builder capacity is the exact result length.
     */
    public void addParam(Object value, String name) {
        String text = String.valueOf(value);
        // For value 5 and name "width" the capacity is 5+1+1 = 7 and the stored entry is
        // "width=5".
        String entry = TextJoiner.join(new StringBuilder(name.length() + 1 + text.length()), name, "=", text);
        ((ArrayList) this.primary).add(entry);
    }

    @Override
    public Object buildAdapterInfo() {
        VersionInfo versionInfo = (VersionInfo) this.primary;
        int major = versionInfo.major;
        int minor = versionInfo.minor;
        int length = String.valueOf(major).length();
        int length2 = String.valueOf(minor).length();
        // Builds "major.minor" with an exact-size builder, e.g. major 12 and minor 3 give capacity
        // 2+1+1 = 4 and "12.3".
        String version = new StringBuilder(length + 1 + length2).append(major).append(".").append(minor).toString();
        if (TextUtils.isEmpty("Google")) {
            ErrorReporter.report("Name is null or empty");
            return null;
        }
        if (!TextUtils.isEmpty(version)) {
            return new PartnerSession(new PartnerInfo("Google", version), (WebView) this.secondary);
        }
        ErrorReporter.report("Version is null or empty");
        return null;
    }

    /**
     * Resets the shared scan buffer onto the empty array so it holds nothing from the previous
     * search.
     */
    @Override
    public void onSeekFinished() {
        ((ParsableBuffer) this.secondary).resetData(0, ByteArrays.EMPTY);
    }

    @Override
    public DatabaseConnection open(String fileName) {
        try {
            // getClass throws NullPointerException on a null name; ":memory:" passes through
            // unchanged, while any other name is resolved to an absolute path in the app's
            // database directory.
            fileName.getClass();
            ConnectionManager manager = (ConnectionManager) this.secondary;
            if (!fileName.equals(":memory:")) {
                fileName = ((DatabaseConfiguration) manager.configuration).context.getDatabasePath(fileName).getAbsolutePath();
                fileName.getClass();
            }
            // The second argument is true only on a first open of a file database, when the
            // manager is neither configured nor initializing; the lock may then carry a file lock,
            // which the code below takes and releases.
            ExclusiveLock exclusiveLock = new ExclusiveLock(fileName,
                    !manager.isConfigured && !manager.isInitializing && !fileName.equals(":memory:"));
            ReentrantLock threadLock = exclusiveLock.threadLock;
            // The thread lock is held from here until the method returns or throws, covering file
            // locking, opening and configuration.
            threadLock.lock();
            try {
                PlatformChannelHandler fileLock = exclusiveLock.fileLock;
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable e) {
                        // Any failure to take the file lock is wrapped in an IllegalStateException
                        // whose message names the file.
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                DatabaseConnection connection;
                try {
                    // isInitializing is true only while configureDatabase runs below, so reaching
                    // this point again from inside that configuration throws instead of recursing.
                    if (manager.isInitializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((DatabaseDriver) this.primary).open(fileName);
                    if (!manager.isConfigured) {
                        try {
                            // The flag is set before configuring and cleared in finally, so a
                            // failed configuration still lets a later open try again.
                            manager.isInitializing = true;
                            ConnectionManager.configureDatabase(manager, connection);
                        } finally {
                            manager.isInitializing = false;
                        }
                    } else {
                        // Already configured: each new connection gets synchronous NORMAL under
                        // write-ahead logging and FULL otherwise, then the per-connection setup
                        // and the onOpen callback.
                        if (((DatabaseConfiguration) manager.configuration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlExecutor.execute(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlExecutor.execute(connection, "PRAGMA synchronous = FULL");
                        }
                        ConnectionManager.configureConnection(connection);
                        ((DatabaseCallback) manager.callback).onOpen(connection);
                    }
                } finally {
                    // Release the file lock whether or not opening succeeded.
                    if (fileLock != null) {
                        // state holds the locked FileChannel; the nested finally nulls it even if
                        // close throws, so it is not left pointing at the closed channel.
                        FileChannel channel = (FileChannel) fileLock.state;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.state = null;
                            }
                        }
                    }
                }
                return connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping; the
            // throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handleEvent(KeyEvent event, KeyEventHandledCallback callback) {
        int action = event.getAction();
        // Only down and up actions are forwarded; others, such as ACTION_MULTIPLE, are reported
        // unhandled at once.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onKeyEventHandled(false);
            return;
        }
        // The combiner sees every forwarded down and up event, and its result fills the
        // "character" field below.
        Character character = ((CharacterCombiner) this.secondary).combine(event.getUnicodeChar());
        // 0 marks a key down and 1 a key up, mapped to "keydown" and "keyup" in the message.
        int isKeyUp = action == KeyEvent.ACTION_DOWN ? 0 : 1;
        KeyEventSender sender = (KeyEventSender) this.primary;
        CallbackAdapter reply = new CallbackAdapter(3, callback);
        MessageChannel channel = (MessageChannel) sender.channel;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", isKeyUp != 0 ? "keyup" : "keydown");
        map.put("keymap", "android");
        map.put("flags", event.getFlags());
        // getUnicodeChar(0) ignores modifier state while getUnicodeChar() applies the event's own
        // meta state, so shift+a gives the code point of "a" here and of "A" in codePoint.
        map.put("plainCodePoint", event.getUnicodeChar(0));
        map.put("codePoint", event.getUnicodeChar());
        map.put("keyCode", event.getKeyCode());
        map.put("scanCode", event.getScanCode());
        map.put("metaState", event.getMetaState());
        map.put("character", character.toString());
        map.put("source", event.getSource());
        map.put("deviceId", event.getDeviceId());
        map.put("repeatCount", event.getRepeatCount());
        // The caller's callback is not invoked here; it travels with the send inside two
        // CallbackAdapter wrappers.
        channel.send(map, new CallbackAdapter(4, reply));
    }

    @Override
    public JSONObject getConfigJson() {
        return ((AdOverlayDelegate) this.primary).buildConfigJson();
    }

    @Override
    public TimestampSearchResult readPesTimestamp(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
        // Looks in a byte window starting at the current input position for the SCR nearest to,
        // but not after, targetTimestamp. The window is taken with peekFully, and every result
        // position is absolute: the starting position plus a buffer offset.
        long position = extractorInput.getPosition();
        // At most 20000 bytes are scanned, e.g. position 1000 with length 5000 gives a 4000-byte
        // window.
        int bytesToSearch = (int) Math.min(20000L, extractorInput.getLength() - position);
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        extractorInput.peekFully(buffer.data, 0, bytesToSearch);
        int lastPackEnd = -1;
        int lastScrOffset = -1;
        // This value marks "no timestamp yet", both for lastScrTimestamp and for an SCR that
        // readScr could not produce.
        long lastScrTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            // Moves one byte at a time until readIntAt at the current position yields start code
            // 442.
            if (ByteUtils.readIntAt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = ScrReader.readScr(buffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampConverter) this.primary).adjust(scr);
                // An SCR already past the target: with nothing earlier the result is type -1
                // carrying that timestamp and the window start; otherwise type 0 points at the
                // buffer position recorded after the previous SCR.
                if (timestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return new TimestampSearchResult(-1, timestamp, position);
                    }
                    return new TimestampSearchResult(0, -9223372036854775807L, position + lastScrOffset);
                }
                lastScrTimestamp = timestamp;
                lastScrOffset = buffer.position;
                // A timestamp within 100000 below the target ends the search, e.g. target 500000
                // and SCR 450000 give 550000 > 500000 and return, while SCR 350000 keeps scanning.
                if (100000L + lastScrTimestamp > targetTimestamp) {
                    return new TimestampSearchResult(0, -9223372036854775807L, position + lastScrOffset);
                }
            }
            int limit = buffer.limit;
            skipPack: {
                // Skips the rest of the pack: 9 bytes, then a byte whose low three bits give the
                // stuffing length. Running out of bytes at any step jumps to limit, which also
                // ends the outer loop.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // An optional header with start code 443 is skipped using its two-byte
                            // length.
                            if (ByteUtils.readIntAt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = ByteUtils.readIntAt(buffer.position, buffer.data);
                                // Packets follow while the next word has the 0x000001 prefix
                                // (startCode >>> 8 == 1) and is neither 442 nor 441; each is
                                // skipped by its two-byte length, clamped to limit.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Records where the last skipped pack ended; it is used when the window ends without
            // an answer.
            lastPackEnd = buffer.position;
        }
        // Every SCR seen was at least 100000 below the target: type -2 returns the last timestamp
        // and the end of the last pack, while no SCR at all gives NO_TIMESTAMP.
        if (lastScrTimestamp != -9223372036854775807L) {
            return new TimestampSearchResult(-2, lastScrTimestamp, position + lastPackEnd);
        }
        return TimestampSearchResult.NO_TIMESTAMP;
    }

    /**
     * Forwards the touch with a null view argument.
     */
    @Override
    public void dispatchTouch(MotionEvent motionEvent) {
        ((AdOverlayDelegate) this.primary).onTouch(null, motionEvent);
    }

    public boolean hasEntry(WorkId id) {
        boolean containsKey;
        // All registry access in these three methods synchronizes on the monitor object in
        // secondary, not on the registry itself.
        synchronized (this.secondary) {
            containsKey = ((TokenRegistry) this.primary).tokens.containsKey(id);
        }
        return containsKey;
    }

    public void loadConstraintSet(Context context, XmlResourceParser xmlParser) {
        LayoutConstraints constraints = new LayoutConstraints();
        // Reads one constraint set from the parser's current tag: the first "id" attribute fixes
        // the key, the XML that follows fills a LayoutConstraints, and the result goes into the
        // SparseArray in secondary. A tag without an id stores nothing.
        int attributeCount = xmlParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = xmlParser.getAttributeName(i);
            String attributeValue = xmlParser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A value with a slash is looked up as an id resource by the name after the slash,
                // e.g. "@+id/header" uses "header"; getIdentifier returns 0 when nothing matches,
                // so only values without a slash reach the fallback below.
                if (attributeValue.contains("/")) {
                    String substring = attributeValue.substring(attributeValue.indexOf('/') + 1);
                    identifier = context.getResources().getIdentifier(substring, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    // The fallback parses everything after the first character as an integer, e.g.
                    // "x42" gives 42; a non-numeric rest throws NumberFormatException, and a
                    // one-character value only logs and keeps -1.
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    ConstraintEntry entry = null;
                    parsing:
                    for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
                        if (eventType != XmlPullParser.START_DOCUMENT) {
                            if (eventType != XmlPullParser.START_TAG) {
                                if (eventType == XmlPullParser.END_TAG) {
                                    // Closing guideline, constraint or constraintoverride tags
                                    // store the current entry under its view id and clear it;
                                    // other closing tags are ignored.
                                    switch (xmlParser.getName().toLowerCase(Locale.ROOT)) {
                                        case "guideline":
                                        case "constraint":
                                        case "constraintoverride":
                                            break;
                                        case "constraintset":
                                            break parsing;
                                        default:
                                            continue;
                                    }
                                    constraints.constraints.put(entry.viewId, entry);
                                    entry = null;
                                }
                            } else {
                                // Constraint, Guideline, Barrier and ConstraintOverride start a
                                // new entry, Guideline setting isGuideline and Barrier helperType
                                // 1; Layout, Motion, PropertySet and Transform fill parts of the
                                // current entry and throw if none is open.
                                switch (xmlParser.getName()) {
                                    case "Layout":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        entry.layout.fill(context, Xml.asAttributeSet(xmlParser));
                                        continue;
                                    case "Motion":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        entry.motion.fill(context, Xml.asAttributeSet(xmlParser));
                                        continue;
                                    case "ConstraintOverride":
                                        entry = LayoutConstraints.readConstraint(context, Xml.asAttributeSet(xmlParser), true);
                                        continue;
                                    case "PropertySet":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        entry.propertySet.fill(context, Xml.asAttributeSet(xmlParser));
                                        continue;
                                    case "Transform":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                        }
                                        entry.transform.fill(context, Xml.asAttributeSet(xmlParser));
                                        continue;
                                    case "Guideline":
                                        entry = LayoutConstraints.readConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        entry.layout.isGuideline = true;
                                        continue;
                                    // Custom attributes and methods leave the switch to be parsed
                                    // into the current entry's custom attribute map.
                                    case "CustomMethod":
                                    case "CustomAttribute":
                                        break;
                                    case "Barrier":
                                        entry = LayoutConstraints.readConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        entry.layout.helperType = 1;
                                        continue;
                                    case "Constraint":
                                        entry = LayoutConstraints.readConstraint(context, Xml.asAttributeSet(xmlParser), false);
                                        continue;
                                    default:
                                        continue;
                                }
                                if (entry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlParser.getLineNumber());
                                }
                                CustomAttributeParser.parse(context, xmlParser, entry.customAttributes);
                            }
                        } else {
                            xmlParser.getName();
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are only logged; the set is still stored below with the entries
                    // completed before the error, and the method returns after the first id
                    // attribute.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }
                ((SparseArray) this.secondary).put(identifier, constraints);
                return;
            }
        }
    }

    @Override
    public JSONObject getDeviceState() {
        return ((AdOverlayDelegate) this.primary).buildDeviceState();
    }

    public StartToken getEntry(WorkId id) {
        // Unlike hasEntry and removeEntry, a null id fails here before the lock is taken.
        id.getClass();
        StartToken token;
        synchronized (this.secondary) {
            token = ((TokenRegistry) this.primary).tokenFor(id);
        }
        return token;
    }

    public StartToken removeEntry(WorkId id) {
        StartToken token;
        synchronized (this.secondary) {
            token = ((TokenRegistry) this.primary).remove(id);
        }
        return token;
    }

    public void putParam(String key, String value) {
        // TextUtils.isEmpty covers null too, so the ConcurrentHashMap, which rejects null keys and
        // values, only receives non-empty strings.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            ((ConcurrentHashMap) this.primary).put(key, value);
        }
    }

    public void flushParamsAsync() {
        // Queues a ReportTask for this instance on the reporter's executor; it differs from
        // reportAsync only by passing 1 instead of 0.
        ReportTask task = new ReportTask(this, 1);
        ((ParamsReporter) this.secondary).executor.execute(task);
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        PlatformChannel channel = (PlatformChannel) this.secondary;
        ChannelCodec codec = channel.codec;
        // The call is decoded with the channel's own codec, the same one that encodes an error
        // reply below.
        ChannelCall call = codec.decodeCall(message);
        try {
            ((CallHandler) this.primary).onMethodCall(call, new ChannelResult(0, this, reply));
        } catch (RuntimeException e) {
            // A RuntimeException from the handler is logged under "MethodChannel#" plus the
            // channel name and returned as an encoded error with message and stack trace, so the
            // call still gets a reply.
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            reply.reply(codec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    public ReportResult flushParams() {
        // When SEND_PARAMS_SYNC is set, the parameters are sent now and the ping result returned;
        // otherwise sending is queued and SUCCESS returned at once. An empty map is logged and
        // counts as SUCCESS without a request, and the map is not cleared here.
        boolean sendNow = (Boolean) AdConfig.INSTANCE.flags.get(ConfigFlags.SEND_PARAMS_SYNC);
        ReportResult result = ReportResult.SUCCESS;
        if (sendNow) {
            ParamsReporter reporter = (ParamsReporter) this.secondary;
            ConcurrentHashMap params = (ConcurrentHashMap) this.primary;
            ReportSink sink = reporter.sink;
            sink.getClass();
            if (params.isEmpty()) {
                AdLog.info("Empty paramMap.");
                return result;
            }
            String url = sink.urlBuilder.build(params);
            AdLog.debug(url);
            return sink.pinger.ping(url, null);
        }
        flushParamsAsync();
        return result;
    }

    public void reportAsync() {
        ReportTask task = new ReportTask(this, 0);
        ((ParamsReporter) this.secondary).executor.execute(task);
    }

    public void postEvent(ListenerEvent event) {
        Handler handler = (Handler) this.primary;
        // primary is null when no listener was given at construction, so the event is dropped.
        if (handler != null) {
            handler.post(new PostedTask(15, this, event));
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            // Kind 24 queues a TaggedRunnable for the tracker on the background executor before
            // passing the error on; kind 26 ignores errors.
            case 24: {
                RequestTracker tracker = (RequestTracker) this.secondary;
                tracker.getClass();
                AdExecutors.BACKGROUND.execute(new TaggedRunnable(13, tracker));
                ((DelegateCallback) this.primary).onError(th);
                return;
            }
            case 26:
                return;
            default:
                try {
                    RemoteClient client = (RemoteClient) this.secondary;
                    ErrorInfo info = ErrorMapper.describe(th);
                    // The throwable's own message wins unless it is null or empty, in which case
                    // the mapped message is used; the mapped code is sent either way.
                    String message = TextChecks.isNullOrEmpty(th.getMessage()) ? info.message : th.getMessage();
                    client.onFailure(new RemoteError(message, info.code));
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                }
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 24: {
                RequestTracker tracker = (RequestTracker) this.secondary;
                LoadedResponse response = (LoadedResponse) result;
                tracker.getClass();
                AdExecutors.BACKGROUND.execute(new TaggedRunnable(13, tracker));
                ((DelegateCallback) this.primary).onResult(response);
                return;
            }
            // Kind 26 treats the result as an AdWebView and registers the handler in secondary
            // under the name in primary.
            case 26:
                ((AdWebView) result).addEventHandler((String) this.primary, (EventHandler) this.secondary);
                return;
            default: {
                RemoteClient client = (RemoteClient) this.secondary;
                RequestParcel request = (RequestParcel) this.primary;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) result;
                try {
                    AdConfig config = AdConfig.INSTANCE;
                    // With PASS_REQUEST_TO_CLIENT the request parcel goes back with the response,
                    // stamped with the current time under "binder-call-start" when
                    // TRACK_BINDER_CALL_START is set and the request has extras.
                    if ((Boolean) config.flags.get(ConfigFlags.PASS_REQUEST_TO_CLIENT)) {
                        if ((Boolean) config.flags.get(ConfigFlags.TRACK_BINDER_CALL_START)) {
                            BaseBundle bundle = request.extras;
                            if (bundle != null) {
                                AdServices.instance.clock.getClass();
                                bundle.putLong("binder-call-start", System.currentTimeMillis());
                            }
                        }
                        client.onResponseWithRequest(parcelFileDescriptor, request);
                    } else {
                        client.onResponse(parcelFileDescriptor);
                    }
                } catch (RemoteException e) {
                    AdLog.error("Service can't call client", e);
                }
                return;
            }
        }
    }

    public void dispatchError(String message) {
        try {
            JSONObject object = new JSONObject().put("message", message).put("action", (String) this.secondary);
            JsEventDispatcher dispatcher = (AdWebView) this.primary;
            // primary may be null here, unlike the other dispatch methods, and then the error
            // event is dropped.
            if (dispatcher != null) {
                dispatcher.dispatchEvent("onError", object);
            }
        } catch (JSONException e) {
            AdLog.warn("Error occurred while dispatching error event.", e);
        }
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject object = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((AdWebView) this.primary).dispatchEvent("onSizeChanged", object);
        } catch (JSONException e) {
            AdLog.warn("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            JSONObject object = new JSONObject().put("state", state);
            ((AdWebView) this.primary).dispatchEvent("onStateChanged", object);
        } catch (JSONException e) {
            AdLog.warn("Error occurred while dispatching state change.", e);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // 23 is the length of "onConnectionSuspended: ", so cause 2 gives capacity 24 and the
        // message "onConnectionSuspended: 2".
        int capacity = String.valueOf(cause).length() + 23;
        String message = TextHelper.appendIntAndBuild(new StringBuilder(capacity), "onConnectionSuspended: ", cause);
        ((PendingResult) this.primary).setException(new RuntimeException(message));
    }

    @Override
    public void onConnected() {
        // A DeadObjectException from getService fails the pending result instead of completing it.
        try {
            ((PendingResult) this.primary).set((RemoteService) ((ServiceClient) this.secondary).connector.getService());
        } catch (DeadObjectException e) {
            ((PendingResult) this.primary).setException(e);
        }
    }

    @Override
    public File getVolleyCacheDir() {
        // Built on the first call as the "volley" folder inside the context's cache dir and kept
        // in primary for later calls.
        if (this.primary == null) {
            Context context = (Context) this.secondary;
            this.primary = new File(context.getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    @Override
    public ClientComponent provide() {
        AdComponent component = (AdComponent) this.primary;
        // Each call asks the provider in secondary for its component and creates a new
        // TaggedFactory over the AdComponent.
        ClientComponent inner = ((ValueProvider) this.secondary).provide();
        TaggedFactory factory = new TaggedFactory(25, component);
        String name = component.name;
        int versionCode = component.versionCode;
        Context context = component.context;
        return new ComponentClient(context, inner, name, versionCode, component, factory);
    }

    @Override
    public void dispatchPerformClick() {
        KeyList keys = AdViewConstants.TRACKED_KEYS;
        AdOverlayDelegate delegate = (AdOverlayDelegate) this.primary;
        Map map = delegate.getTrackedViews();
        // Clicks at most once, and only if some key in TRACKED_KEYS maps to a non-null view; e.g.
        // keys [a, b] with only b mapped scan both and click once. A null map does nothing.
        if (map != null) {
            int count = keys.count;
            int i = 0;
            Object view;
            do {
                if (i >= count) {
                    return;
                }
                view = map.get((String) keys.get(i));
                i++;
            } while (view == null);
            delegate.onClick((ViewGroup) this.secondary);
        }
    }

    private void ignoreError(Throwable th) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast passes and the
        // original throwable propagates unwrapped; no value is ever returned.
        throw (T) thrown;
    }
}
