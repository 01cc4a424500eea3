/*
 * Implements many unrelated callback and service interfaces on one class whose behaviour is fixed
 * by the constructor used. Each constructor sets a numeric kind and fills two untyped slots,
 * delegate and state, and each instance method casts those slots to the types it needs, so a
 * method only works on an instance built by the matching constructor. The roles include Flutter
 * platform, text-input and platform-view channel plumbing, JSON decoding of system UI settings,
 * file locking, saved-state registry access, reflective instance-factory lookup, transport-stream
 * program table parsing and relaying load or engine results to callbacks. onEvaluate, onException
 * and toString branch on kind to pick their behaviour.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other methods do not check kind; they rely on delegate and state holding the types they cast to,
 * so a mismatched call fails with ClassCastException.
 */
public class PlatformChannelHandler implements AsyncCallback, ValueConsumer, CallHandler, PlatformViewDelegate, PlatformViewForwarder, SectionConsumer, LoadListener, EngineCallback, ByteStreamFactory, TokenCallback, UrlLoaderLauncher, HtmlLoadListener, ReplySender {
    /**
     * Static slot shared by all callers; nothing in this class assigns it.
     */
    public static PlatformChannelHandler instance;
    /**
     * Fixed at construction; switched on by onEvaluate, onException and toString (23 and 4 are the
     * values they test).
     */
    public final int kind;
    /**
     * Holds the primary collaborator whose type depends on the constructor, for example a channel,
     * a registry, a lock path or a factory map.
     */
    public Object delegate;
    /**
     * Secondary slot, also constructor-dependent. lockFile, registerRestorer and updateFromEntries
     * reassign it after construction.
     */
    public Object state;

    /**
     * Kind 20. Keeps the image as delegate and its unwrapped Drawable as state. State stays null
     * when the image has no wrapper or the remote call throws.
     */
    public PlatformChannelHandler(NativeImage image) {
        kind = 20;
        this.delegate = image;
        Drawable drawable = null;
        try {
            WrappedObject wrapper = image.getDrawableWrapper();
            if (wrapper != null) {
                drawable = (Drawable) Wrappers.unwrap(wrapper);
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        state = drawable;
        // The remaining image properties are queried only so that failures get logged.
        try {
            image.getUri();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            image.getScale();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            image.getWidth();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            image.getHeight();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        // loadExtras runs only when the NATIVE_IMAGE_EXTRAS flag is true, and unlike the calls
        // above, its RemoteException is swallowed without logging.
        if ((Boolean) ClientSingletons.instance.flagStore.get(ConfigFlags.NATIVE_IMAGE_EXTRAS)) {
            try {
                image.loadExtras();
            } catch (RemoteException e) {
            }
        }
    }

    public PlatformChannelHandler(Object object, Object delegate, Object state, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.state = state;
    }

    public PlatformChannelHandler(int kind, Object delegate, Object state, boolean flag) {
        this.kind = kind;
        this.delegate = delegate;
        this.state = state;
    }

    public PlatformChannelHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 15, used by newExtractorInstance. The flag starts false, meaning the extension class
     * has not yet been found missing.
     */
    public PlatformChannelHandler(ExtensionLoader loader) {
        kind = 15;
        this.delegate = loader;
        state = new AtomicBoolean(false);
    }

    /**
     * Kind 17, used by consumeSection. The reader is kept in state, and the 4-byte BitReader in
     * delegate is reused as scratch space for each program entry.
     */
    public PlatformChannelHandler(TsReader reader) {
        kind = 17;
        this.state = reader;
        delegate = new BitReader(4, new byte[4]);
    }

    /** Note the order: the first object becomes the state, the second the delegate. */
    public PlatformChannelHandler(int kind, Object state, Object delegate) {
        this.kind = kind;
        this.state = state;
        this.delegate = delegate;
    }

    /**
     * Kind 28. The key and options are what onEvaluate's default branch passes to the HtmlReceiver
     * it is given.
     */
    public PlatformChannelHandler(HtmlLoaderOwner owner, String key, ReceiveOptions options) {
        this.kind = 28;
        this.delegate = key;
        this.state = options;
    }

    /**
     * Kind 10. Only delegate is set; registerRestorer later fills state with a RecreatorRegistry
     * on first use.
     */
    public PlatformChannelHandler(StateRegistryImpl registry) {
        kind = 10;
        this.delegate = registry;
    }

    /**
     * Kind 6, used by onMethodCall. The empty HashMap in delegate is the reply sent before any
     * keyboard state has been cached.
     */
    public PlatformChannelHandler(CallbackHolder holder) {
        kind = 6;
        this.state = holder;
        delegate = new HashMap<>();
    }

    /**
     * Kind 5. Stores the lock path, e.g. "/data/app/db" becomes "/data/app/db.lck". State stays
     * null until lockFile opens a channel.
     */
    public PlatformChannelHandler(String path) {
        kind = 5;
        delegate = path.concat(".lck");
    }

    /**
     * Kind 12. The scheduler in state supplies the executor used by scheduleCallback and
     * scheduleRunnable.
     */
    public PlatformChannelHandler(WorkProcessor processor, TaskScheduler scheduler) {
        kind = 12;
        this.delegate = processor;
        this.state = scheduler;
    }

    /**
     * Kind 13 gets a SparseIntArray and the shared AvailabilityChecker. Kind 14 gets a 500-byte
     * direct buffer and no state. Every other kind gets the id-keyed event array and id queue that
     * takeMotionEvent expects.
     */
    public PlatformChannelHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                delegate = new SparseIntArray();
                state = AvailabilityChecker.INSTANCE;
                return;
            case 14:
                delegate = ByteBuffer.allocateDirect(500);
                return;
            default:
                delegate = new LongSparseArray<>();
                state = new PriorityQueue<>();
                return;
        }
    }

    /**
     * Builds a JSON-codec channel on the messenger and stores it in delegate. Kind 11 binds
     * "flutter/textinput" and every other kind binds "flutter/platform". The call handler receives
     * this instance, so incoming calls can use its parse helpers.
     */
    public PlatformChannelHandler(Messenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                {
                    TextInputCallHandler handler = new TextInputCallHandler(11, this);
                    ChannelEndpoint channel = new ChannelEndpoint(messenger, "flutter/textinput", MethodCodecs.JSON);
                    delegate = channel;
                    // The handler is attached only after the channel is stored in delegate, so
                    // delegate is already set by the time a call can arrive.
                    channel.setCallHandler(handler);
                    return;
                }
            default:
                {
                    PlatformCallHandler handler = new TextInputCallHandler(7, this);
                    ChannelEndpoint channel = new ChannelEndpoint(messenger, "flutter/platform", MethodCodecs.JSON);
                    delegate = channel;
                    channel.setCallHandler(handler);
                    return;
                }
        }
    }

    /**
     * Maps a Dart SystemUiMode string to an int from 1 to 4. Each candidate value from 1 to 4 is
     * given its string name. On a match, the candidate's ordinal 0, 1, 2 or 3 becomes 1, 2, 3 or
     * 4. A candidate outside 1 to 4 throws.
     */
    public static int parseSystemUiMode(PlatformChannelHandler handler, String encoded) {
        for (int mode : Strings.enumValues(4)) {
            String name;
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            throw null;
                        }
                        name = "SystemUiMode.edgeToEdge";
                    } else {
                        name = "SystemUiMode.immersiveSticky";
                    }
                } else {
                    name = "SystemUiMode.immersive";
                }
            } else {
                name = "SystemUiMode.leanBack";
            }
            if (name.equals(encoded)) {
                int ordinal = Strings.enumOrdinal(mode);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return 4;
                        }
                        return 3;
                    }
                    return 2;
                }
                return 1;
            }
        }
        // No name matched. Errors.noSuchValue is given the input and the message prefix, and 0 is
        // returned if it returns at all.
        Errors.noSuchValue(encoded, "No such SystemUiMode: ");
        return 0;
    }

    /**
     * Each JSON key that is null or missing leaves its field unset: colours and contrast flags
     * become null, and icon brightness becomes 0. Present values are read with getInt, getBoolean
     * or getString, which throw JSONException on a wrong type.
     */
    public static ChromeStyle parseSystemChromeStyle(PlatformChannelHandler handler, JSONObject object) throws JSONException {
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        int statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                ? ChannelUtils.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? ChannelUtils.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new ChromeStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor,
                navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
    }

    /**
     * Returns null when the type can be constructed, otherwise an explanatory message that
     * findObjectConstructor wraps in a FailingFactory.
     */
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        // Interfaces are tested first because getModifiers also reports ABSTRACT for them, so they
        // would otherwise get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + type.getName() + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * Builds the text-editing payload: "text" plus the selection and composing offsets, which
     * ChannelUtils.putPair stores under their two key names each.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap<>();
        map.put("text", text);
        ChannelUtils.putPair(selectionBase, map, "selectionBase", selectionExtent, "selectionExtent");
        ChannelUtils.putPair(composingBase, map, "composingBase", composingExtent, "composingExtent");
        return map;
    }

    /**
     * Uses the (kind, state, delegate) constructor with kind 0, so the source lands in state and
     * the resolved config in delegate.
     */
    public static PlatformChannelHandler fromSource(ConfigSource source) {
        return new PlatformChannelHandler(0, source, ConfigRegistry.resolve(source.getId()));
    }

    private final void onFailure(Throwable cause) {
    }

    /**
     * Turns a JSON array of DeviceOrientation names into an ActivityInfo screen-orientation
     * constant. Matched ordinals 0, 1, 2 and 3 set bits 1, 4, 2 and 8 of mask, and first records
     * the bit of the first name. An unknown name calls Errors.noSuchValue and returns 0.
     */
    public static int parseOrientations(PlatformChannelHandler handler, JSONArray array) {
        try {
            int index = 0;
            int mask = 0;
            int first = 0;
            outer: while (index < array.length()) {
                String string = array.getString(index);
                for (int orientation : Strings.enumValues(4)) {
                    String name;
                    if (orientation != 1) {
                        if (orientation != 2) {
                            if (orientation != 3) {
                                if (orientation != 4) {
                                    throw null;
                                }
                                name = "DeviceOrientation.landscapeRight";
                            } else {
                                name = "DeviceOrientation.landscapeLeft";
                            }
                        } else {
                            name = "DeviceOrientation.portraitDown";
                        }
                    } else {
                        name = "DeviceOrientation.portraitUp";
                    }
                    if (name.equals(string)) {
                        int ordinal = Strings.enumOrdinal(orientation);
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal == 3) {
                                        mask |= 8;
                                    }
                                } else {
                                    mask |= 2;
                                }
                            } else {
                                mask |= 4;
                            }
                        } else {
                            mask |= 1;
                        }
                        // Because first is captured on the first match while mask has only that
                        // one bit, first always holds a single bit. Later names add to mask but
                        // never change first.
                        if (first == 0) {
                            first = mask;
                        }
                        index++;
                        continue outer;
                    }
                }
                Errors.noSuchValue(string, "No such DeviceOrientation: ");
                return 0;
            }
            // Map the combined orientation bits to a screen orientation constant.
            if (mask != 0) {
                // Single bits and the pairs 5 (1|4) and 10 (2|8) map directly. Other mixed masks
                // fall back to the first listed orientation. For example, with bit 2 listed before
                // bit 1, mask is 3 and first is 2, giving LANDSCAPE. Mask 1 alone, or a mixed mask
                // whose first is bit 1, reaches the PORTRAIT return.
                switch (mask) {
                    case 2:
                        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    case 3:
                    case 6:
                    case 7:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                        if (first != 2) {
                            if (first != 4) {
                                if (first != 8) {
                                    break;
                                }
                                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            }
                            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        }
                        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    case 4:
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    case 5:
                        return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                    case 8:
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    case 10:
                        return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                    case 11:
                        return ActivityInfo.SCREEN_ORIENTATION_USER;
                    case 15:
                        return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                    default:
                        break;
                }
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            // An empty array leaves mask at 0 and yields UNSPECIFIED.
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes SystemUiOverlay names into a list. Ordinal 0 adds TOP_OVERLAYS and ordinal 1 adds
     * BOTTOM_OVERLAYS. Repeated names are added again, and an unknown name makes the whole result
     * null after Errors.noSuchValue.
     */
    public static ArrayList parseOverlays(PlatformChannelHandler handler, JSONArray array) throws JSONException {
        ArrayList list = new ArrayList<>();
        int i = 0;
        outer: while (i < array.length()) {
            String string = array.getString(i);
            for (OverlayKind overlay : OverlayKind.values()) {
                if (overlay.encodedName.equals(string)) {
                    int ordinal = overlay.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            list.add(OverlayKind.BOTTOM_OVERLAYS);
                        }
                    } else {
                        list.add(OverlayKind.TOP_OVERLAYS);
                    }
                    i++;
                    continue outer;
                }
            }
            Errors.noSuchValue(string, "No such SystemUiOverlay: ");
            list = null;
            break;
        }
        return list;
    }

    /**
     * Pairs the delegate factory's stream with a source over the byte array in state, limited to
     * that array's length. State must be a non-null byte[].
     */
    @Override
    public ByteStream createByteStream() {
        ByteStream stream = ((ByteStreamFactory) delegate).createByteStream();
        byte[] bytes = (byte[]) this.state;
        return new LengthLimitedStream(
                new ByteArraySource(bytes),
                bytes.length,
                stream
        );
    }

    /**
     * Opens the ".lck" path and takes an exclusive lock on it, keeping the channel in state so the
     * lock lasts as long as the channel stays open. Missing parent directories are created first.
     */
    public void lockFile() throws IOException {
        var path = (String) delegate;
        // A non-null state means this instance already holds the lock, so repeated calls return at
        // once.
        if (state != null) {
            return;
        }
        try {
            var file = new File(path);
            var parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // FileOutputStream truncates or creates the file. FileChannel.lock blocks until no
            // other process holds the lock.
            state = new FileOutputStream(file).getChannel();
            FileChannel channel = (FileChannel)this.state;
            if (channel != null) {
                channel.lock();
            }
        } catch (Throwable e) {
            // On any failure, the half-opened channel is closed and state is reset so a later call
            // can retry. The cause is wrapped with the path in the message.
            FileChannel current = (FileChannel)this.state;
            if (current != null) {
                current.close();
            }

            this.state = null;
            throw new IllegalStateException(Strings.concat("Unable to lock file: '", path, "'."), e);
        }

    }

    /**
     * Status 0 is treated as success and delivers the typeface. Any other status delivers that
     * status code instead. Both run through the executor in state, not on the caller's thread.
     */
    public void applyFontResult(FontResult result) {
        var executor = (CallbackExecutor)state;
        var callback = (CallbackHolder)delegate;
        if (result.status == 0) {
            executor.execute(new TypefaceReadyTask(2, callback, result.typeface));
        } else {
            executor.execute(new TypefaceFailedTask(callback, result.status));
        }
    }

    /**
     * Delegate maps ids to MotionEvents, and state is a PriorityQueue of ids, so peek returns the
     * smallest pending id.
     */
    public MotionEvent takeMotionEvent(TrackedEvent trackedEvent) {
        long id = trackedEvent.id;
        LongSparseArray events = (LongSparseArray) this.delegate;
        PriorityQueue ids = (PriorityQueue) this.state;
        // Drop events older than the requested one.
        while (!ids.isEmpty() && (Long) ids.peek() < id) {
            events.remove((Long) ids.poll());
        }
        if (!ids.isEmpty() && ((Long) ids.peek()).longValue() == id) {
            ids.poll();
        }
        // An id that was never stored, or was already taken, yields null. The remove is then
        // harmless.
        MotionEvent event = (MotionEvent) events.get(id);
        events.remove(id);
        return event;
    }

    /** Registers a state provider under the given key. */
    public void registerSavedState(
            String key, StateProvider provider) {
        StateRegistryImpl registry = (StateRegistryImpl)delegate;
        // Checking and inserting under the registry lock keeps two threads from both passing the
        // duplicate check for the same key.
        synchronized (registry.lock) {
            if (registry.providers.containsKey(key)) {
                throw new IllegalArgumentException(
                        "SavedStateProvider with the given key is already registered");
            }
            registry.providers.put(key, provider);
        }
    }

    /**
     * Returns the restored Bundle for a key at most once, because the entry is removed on read.
     */
    public Bundle consumeRestoredState(String key) {
        var registry = (StateRegistryImpl)delegate;
        // Before restoration, Fail.illegalState is called with the lifecycle message, and null is
        // returned if it returns.
        if (!registry.restored) {
            Fail.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
            return null;
        }
        var restored = registry.restoredState;
        if (restored == null) {
            return null;
        }
        Bundle bundle = restored.containsKey(key) ? BundleUtils.getBundle(key, restored) : null;
        restored.remove(key);
        // Dropping the emptied bundle makes later lookups take the quick null path.
        if (restored.isEmpty()) {
            registry.restoredState = null;
        }
        return bundle;
    }

    /**
     * Lookup order matters. A factory registered in delegate for the type, or else for its raw
     * type, comes first. Enum collections come before the no-arg constructor because EnumSet is
     * abstract and EnumMap needs its key type. Then a no-arg constructor is tried, then
     * interface-based collection and map defaults, and finally a reflective factory on the raw
     * type.
     */
    public InstanceFactory findObjectConstructor(TypeInfo typeInfo) {
        Type type = typeInfo.type;
        Class rawType = typeInfo.rawType;
        HashMap creators = (HashMap) this.delegate;
        // The exact generic type is looked up first, so a registration for List<String> overrides
        // one for List.
        Object creator = creators.get(type);
        Fail collectionFactory = null;
        if (creator == null) {
            if (creators.get(rawType) == null) {
                EnumCollectionFactory enumFactory;
                if (EnumSet.class.isAssignableFrom(rawType)) {
                    enumFactory = new EnumCollectionFactory(type, 0);
                } else if (rawType == EnumMap.class) {
                    enumFactory = new EnumCollectionFactory(type, 1);
                } else {
                    enumFactory = null;
                }
                if (enumFactory != null) {
                    return enumFactory;
                }
                // AccessFilters.apply runs on the filter list in state before any constructor is
                // looked up.
                AccessFilters.apply((ArrayList) state);
                InstanceFactory defaultFactory = null;
                // Abstract types skip the constructor lookup and fall through to the collection
                // defaults or the failure message.
                if (!Modifier.isAbstract(rawType.getModifiers())) {
                    Constructor declaredConstructor = null;
                    try {
                        declaredConstructor = rawType.getDeclaredConstructor();
                    } catch (NoSuchMethodException e) {
                        // no no-argument constructor
                    }
                    if (declaredConstructor != null) {
                        String error;
                        // A setAccessible failure is not thrown here; it becomes a FailingFactory
                        // carrying the message, so the error surfaces only when an instance is
                        // requested.
                        try {
                            declaredConstructor.setAccessible(true);
                            error = null;
                        } catch (Exception e) {
                            error = "Failed making constructor '" + Reflection.describe(declaredConstructor)
                                    + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                    + e.getMessage() + Reflection.troubleshootingNote(e);
                        }
                        if (error != null) {
                            defaultFactory = new FailingFactory(error, 0);
                        } else {
                            defaultFactory = new ReflectiveFactory(1, declaredConstructor);
                        }
                    }
                }
                if (defaultFactory != null) {
                    return defaultFactory;
                }
                // More specific interfaces are tested first because, for example, every SortedSet
                // is also a Set and every ConcurrentNavigableMap is also a ConcurrentMap.
                if (Collection.class.isAssignableFrom(rawType)) {
                    if (SortedSet.class.isAssignableFrom(rawType)) {
                        collectionFactory = new Fail(12);
                    } else if (Set.class.isAssignableFrom(rawType)) {
                        collectionFactory = new Fail(13);
                    } else if (Queue.class.isAssignableFrom(rawType)) {
                        collectionFactory = new Fail(14);
                    } else {
                        collectionFactory = new Fail(15);
                    }
                } else if (Map.class.isAssignableFrom(rawType)) {
                    if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                        collectionFactory = new Fail(16);
                    } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                        collectionFactory = new Fail(17);
                    } else if (SortedMap.class.isAssignableFrom(rawType)) {
                        // A parameterized map whose first type argument is not a String subtype
                        // gets code 10. Raw maps and String-keyed maps get code 11.
                        collectionFactory = new Fail(18);
                    } else if (type instanceof ParameterizedType
                            && !String.class.isAssignableFrom(
                                    new TypeInfo<>(((ParameterizedType) type).getActualTypeArguments()[0]).rawType)) {
                        // maps whose keys are not strings
                        collectionFactory = new Fail(10);
                    } else {
                        collectionFactory = new Fail(11);
                    }
                }
                if (collectionFactory != null) {
                    return collectionFactory;
                }
                // Concrete classes without a no-arg constructor reach the reflective factory on
                // the raw type. Interfaces and abstract classes get a failing factory with
                // checkInstantiable's message.
                String message = checkInstantiable(rawType);
                if (message != null) {
                    return new FailingFactory(message, 1);
                }
                return new ReflectiveFactory(2, rawType);
            }
            // A factory registered under the raw type serves every parameterization that has no
            // exact entry.
            return (InstanceFactory) creators.get(rawType);
        }
        return (InstanceFactory) creator;
    }

    /**
     * Records RecreationHandler's class name so it is recreated from saved state. This is allowed
     * only while the registry still accepts changes.
     */
    public void registerRestorer() {
        var registry = (StateRegistryImpl)delegate;
        if (!registry.acceptingChanges){
            Fail.illegalState("Can not perform this action after onSaveInstanceState");
            return;
        }
        // The RecreatorRegistry is created lazily on first use and kept in state, so later calls
        // reuse it.
        var ref = (RecreatorRegistry)state;
        RecreatorRegistry recreators = (ref != null ? ref : new RecreatorRegistry(this));
        state = recreators;
        // The no-arg constructor is verified before the name is recorded, so a class that cannot
        // be recreated is never added.
        try {
            RecreationHandler.class.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + RecreationHandler.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
        }

        var current = (RecreatorRegistry)state;
        if (current != null) {
            current.classNames.add(RecreationHandler.class.getName());
        }
    }

    /**
     * Runs a StartWorkTask (code 4) for the token on the scheduler's executor, not on the caller's
     * thread.
     */
    public void scheduleCallback(WorkToken token, Holder holder) {
        var scheduler = (TaskScheduler)state;
        var task = new StartWorkTask(this, token, holder, 4);
        scheduler.executor.execute(task);
    }

    /**
     * Runs a StopWorkTask on the scheduler's executor with the processor from delegate, false, and
     * the given stop reason.
     */
    public void scheduleRunnable(WorkToken token, int reason) {
        var scheduler = (TaskScheduler)state;
        var task = new StopWorkTask((WorkProcessor)delegate, token, false, reason);
        scheduler.executor.execute(task);
    }

    /**
     * Creates an extractor through the extension loader's constructor, or returns null when the
     * extension class is absent.
     */
    public ContainerExtractor newExtractorInstance(Object... constructorParams) {
        Constructor constructor;
        var atomic = (AtomicBoolean)state;
        synchronized (atomic) {
            // A missing class sets the flag permanently, so later calls skip the lookup. Other
            // errors throw without setting it, so the lookup is retried next time.
            if (!atomic.get()) {
                try {
                    constructor = ((ExtensionLoader)delegate).getConstructor();
                } catch (ClassNotFoundException ignored) {
                    atomic.set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }

        if (constructor == null) {
            return null;
        } else {
            try {
                // Construction runs outside the lock, so several threads may build extractors at
                // the same time once the constructor is known.
                return (ContainerExtractor) constructor.newInstance(constructorParams);
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected error creating extractor", e);
            }
        }
    }

    @Override
    public void onSuppressed(IntegrityRequest request, TokenProviderRequest providerRequest, TokenProvider provider) {

    }

    /**
     * Returns a single binding of the provider in the default scope. bindSingletonQueue builds the
     * same set.
     */
    public Set bindSingletonSet(DependencyProvider provider) {
        return Collections.singleton(new ScopedBinding(provider, Scopes.DEFAULT));
    }

    public Set bindSingletonQueue(DependencyProvider provider) {
        return Collections.singleton(new ScopedBinding(provider, Scopes.DEFAULT));
    }

    /**
     * Only entries of type 1 are parsed. Each one overwrites state, so the last type-1 entry wins,
     * and if its parse throws EntryFormatException, state becomes null.
     */
    public void updateFromEntries(ArrayList entries) {
        for (int i = 0; i < entries.size(); i++) {
            if (((ResponseEntry) entries.get(i)).type == 1) {
                ResponseEntry entry = (ResponseEntry) entries.get(i);
                ParsedEntry parsed = null;
                try {
                    parsed = new ParsedEntry(entry);
                } catch (EntryFormatException ignored) {}
                state = parsed;
            }
        }
    }

    /**
     * Creates the view only if a factory is registered for the view type. Optional params are
     * decoded with the shared message codec first.
     */
    @Override
    public void createPlatformView(ViewCreationRequest request) {
        PlatformViewManager manager = ((PlatformViewManager) state).channelHandler.owner;
        ViewRegistry registry = manager.registry;
        String viewType = request.viewType;
        int viewId = request.viewId;
        ViewFactory factory = registry.factories.get(viewType);
        if (factory != null) {
            ByteBuffer params = request.params;
            Object arguments = (params != null ? MessageCodecs.INSTANCE.decode(params) : null);
            PlatformViewInstance viewInstance = factory.create(manager.context, arguments);
            View view = viewInstance.getView();
            // The instance is stored under its id only when it yields a view. A null view calls
            // Fail.illegalState and leaves nothing registered.
            if (view != null) {
                view.setLayoutDirection(request.direction);
                manager.views.put(viewId, viewInstance);
            } else {
                Fail.illegalState("PlatformView#getView() returned null, but an Android view reference was expected.");
            }
        } else {
            Checks.fail(viewType, "Trying to create a platform view of unregistered type: ");
        }
    }

    @Override
    public void onDetach(){
        ((io.flutter.plugin.platform.c)delegate).p();
        ((PlatformViewManager)state).detach();
    }

    /**
     * Views owned by the manager take precedence. Other ids are looked up through delegate.
     */
    @Override
    public View findViewById(int viewId){
        PlatformViewManager manager = (PlatformViewManager)state;

        if(manager.findView(viewId) != null)
            return manager.findView(viewId);

        return ((io.flutter.plugin.platform.c)delegate).m(viewId);
    }

    @Override
    public boolean isSurfaceControlEnabled() {
        FlutterJNI jni = ((PlatformViewManager) state).jni;
        // Reports false while no FlutterJNI is attached to the manager.
        return jni != null ? jni.IsSurfaceControlEnabled() : false;
    }

    /**
     * Kind 23 uses delegate as the key and the evaluated value as a path to build results for the
     * pending request. Other kinds expect the value to be an HtmlReceiver and hand it the stored
     * key and options.
     */
    @Override
    public void onEvaluate(Object value) {
        switch (kind) {
            case 23 -> {
                String key = (String) delegate;
                String path = (String) value;
                PendingRequest request = ((PendingRequest) state);
                ArrayList results = request.builder.build(request.source, request.target, false, key, path, (List)request.collectItems(), request.settings, request.options);
                ResultExtras extras = request.extras;
                request.listener.deliver(results, extras);
            }

            default -> ((HtmlReceiver)value).receive((String) delegate, (ReceiveOptions) state);
        }
    }

    /**
     * In the forwarding methods below, ids owned by the manager are handled locally or not at all.
     * All other ids go to delegate.
     */
    @Override
    public void forwardCreate(ViewCreationRequest request) {
        ((io.flutter.plugin.platform.c) delegate).K.c(request);
    }

    /**
     * Resize requests for manager-owned views are dropped, and the callback is not invoked.
     */
    @Override
    public void forwardDispatch(ViewResizeRequest dispatchRequest, ResizeCallback callback) {
        if (((PlatformViewManager) state).findView(dispatchRequest.viewId) != null) {
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.d(dispatchRequest, callback);
    }

    /**
     * Offset updates for manager-owned views are dropped, not applied.
     */
    @Override
    public void forwardOffset(int viewId, double top, double left) {
        if (((PlatformViewManager) state).findView(viewId) != null) {
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.g(viewId, top, left);
    }

    @Override
    public void forwardDirection(int viewId, int direction) {
        PlatformViewManager manager = ((PlatformViewManager) state);
        if (manager.findView(viewId) != null) {
            manager.channelHandler.setDirection(viewId, direction);
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.h(viewId, direction);
    }

    /**
     * Registration is always forwarded, with no manager check.
     */
    @Override
    public long forwardRegister(ViewCreationRequest registerRequest) {
        return ((io.flutter.plugin.platform.c) delegate).K.r(registerRequest);
    }

    /**
     * Encodes the message with the codec of the channel held in state, then sends the bytes
     * through the reply in delegate.
     */
    @Override
    public void sendMessage(Object message) {
        ((BinaryReply) delegate).reply(((ValueCodec) ((BasicChannel) ((ChannelHolder) state).channel).codec).encode(message));
    }

    @Override
    public void setFocusable(boolean focusable) {
        ((io.flutter.plugin.platform.c) delegate).K.o.F = focusable;
    }

    @Override
    public void forwardClear(int viewId) {
        PlatformViewManager manager = ((PlatformViewManager) state);
        if (manager.findView(viewId) != null) {
            manager.channelHandler.dispose(viewId);
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.s(viewId);
    }

    @Override
    public void forwardClearFocus(int viewId) {
        PlatformViewManager manager = ((PlatformViewManager) state);
        if (manager.findView(viewId) != null) {
            manager.channelHandler.clearFocus(viewId);
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.o(viewId);
    }

    @Override
    public void forwardSizeUpdate(ViewUpdate sizeParams) {
        PlatformViewManager manager = ((PlatformViewManager) state);
        if (manager.findView(sizeParams.viewId) != null) {
            manager.channelHandler.onTouch(sizeParams);
            return;
        }
        ((io.flutter.plugin.platform.c) delegate).K.q(sizeParams);
    }

    /**
     * Installs the same handler on both the delegate side and the manager's accessibility host, so
     * views on either path report to it.
     */
    @Override
    public void setAccessibilityDelegate(io.flutter.view.a handler) {
        ((io.flutter.plugin.platform.c) delegate).w.a = handler;
        ((PlatformViewManager) state).accessibilityHost.delegate = handler;
    }

    /**
     * A view the manager still owns counts as not disposed. Other ids are answered by delegate.
     */
    @Override
    public boolean isPlatformViewDisposed(int viewId) {
        PlatformViewManager manager = ((PlatformViewManager) state);
        if (manager.findView(viewId) != null) {
            return false;
        }
        return ((io.flutter.plugin.platform.c) delegate).j(viewId);
    }

    /** Reads a program association table section and registers a reader for each program map PID. */
    @Override
    public void consumeSection(ParsableBuffer buffer) {
        TsReader reader = (TsReader) this.state;
        // PID 0 carries the program association table. Table id 0 is required, and bit 0x80 of the
        // next byte is the section syntax indicator.
        if (buffer.readUnsignedByte() == 0 && (buffer.readUnsignedByte() & 0x80) != 0) {
            // Skips the low section-length byte and the 5-byte extension header, leaving the
            // 4-byte program entries.
            buffer.skipBytes(6);
            int programCount = buffer.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                BitReader bits = (BitReader) this.delegate;
                buffer.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // Each entry is a 16-bit program number, 3 reserved bits and a 13-bit PID. For
                // example, bytes 00 01 E1 00 give program 1 and PID 256.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 names the network PID, which is skipped.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader keeps it, so repeated tables do not reset
                    // program map parsing.
                    if (reader.readers.get(pid) == null) {
                        SectionReader sectionReader = new SectionReader(new PmtReader(reader, pid));
                        reader.readers.put(pid, sectionReader);
                    }
                }
            }
            // The association-table reader on PID 0 is removed once a table has been read, so
            // later PID 0 packets are not parsed again.
            reader.readers.remove(0);
        }
    }

    /**
     * Logs the failure and reports a null result to the callback in state.
     */
    @Override
    public void onLoadFailed(LoadError error) {
        String url = (String) this.delegate;
        String reason = error.toString();
        // The builder's capacity is 21 for "Failed to load URL: " (20 chars) plus the newline,
        // plus the lengths of the URL and the reason.
        int length = String.valueOf(url).length();
        int length1 = String.valueOf(reason).length();
        AdLogger.warn(new StringBuilder(length + 21 + length1).append("Failed to load URL: ").append(url).append("\n").append(reason)
                .toString());
        ((ResultCallback) state).onResult(null);
    }

    @Override
    public void onMethodCall(MethodCallInfo method, MethodResult result) {
        // With no key handler attached, the last cached map is returned, which starts as the empty
        // map from the kind 6 constructor.
        var holder = ((Holder)((CallbackHolder)this.state).target);
        if (holder == null) {
            ((ReplyResult) result).success((Map) this.delegate);
            return;
        }
        if (method.method.equals("getKeyboardState")) {
            try {
                // The read-only view is cached in delegate, so later replies without a handler
                // reuse it.
                this.delegate = Collections.unmodifiableMap(((KeyboardStateHandler)((KeyHandler[])holder.value)[0]).pressedKeys);
            } catch (IllegalStateException e) {
                ((ReplyResult) result).error("error", e.getMessage(), null);
                return;
            }

            ((ReplyResult) result).success((Map) this.delegate);
        } else {
            ((ReplyResult) result).notImplemented();
        }

    }

    /**
     * The string in state is passed as the second argument of every dispatch.
     */
    @Override
    public void forwardBinding(EventPayload value) {
        ((MessageDispatcher) delegate).dispatch(value, (String) state);
    }

    /**
     * Sends an "htmlLoaded" event whose id comes from the stored params map.
     */
    @Override
    public void onHtmlLoaded(String url, int status, String html, boolean fromCache) {
        HtmlBridge bridge = (HtmlBridge) delegate;
        Map params = (Map) state;
        HashMap map = new HashMap<>();
        map.put("messageType", "htmlLoaded");
        map.put("id", (String) params.get("id"));
        bridge.events.send(map);
    }

    /**
     * Starts a new loader thread on each call and reports SUCCESS right away, without waiting for
     * the load.
     */
    @Override
    public LaunchResult launchUrlLoader(String url){
        new LoaderThread((LoaderConfig) this.delegate, (Context) state, url).start();
        return LaunchResult.SUCCESS;
    }

    @Override
    public void onException(Throwable cause) {
        // Kind 23 still delivers results, built with a null path and null extras. Every other kind
        // ignores the exception.
        switch(kind){
        case 23:
            final PendingRequest request = (PendingRequest) state;
            var results = request.builder.build(request.source, request.target, false, (String)delegate, null, request.collectItems(), request.settings, request.options);
            request.listener.deliver(results, null);
            return;
        default:
            return;
        }
    }

    /**
     * Fails the pending future before releasing the engine handle.
     */
    @Override
    public void onJsEngineError() {
        AdLogger.debug("callJs > getEngine: Promise rejected");
        ((ResultFuture)delegate).setException(
                new EngineException("Unable to obtain a JavascriptEngine.")
        );
        ((EngineHandle) state).release();
    }

    /**
     * Kind 4 prints the map in delegate. Other kinds use the default Object form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return ((HashMap) delegate).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at the call site, lets a checked
     * exception leave a method that does not declare it. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
