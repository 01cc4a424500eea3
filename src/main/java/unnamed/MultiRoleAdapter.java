/*
 * Implements a dozen callback interfaces in one class and picks each method's behavior from the
 * integer kind fixed at construction. The delegate field holds the object that branch works on,
 * and each method casts it to the type it expects without checking. A kind paired with the wrong
 * delegate therefore fails with ClassCastException only when the callback runs. The routines here
 * include a platform-view method handler, a cursor-name-to-icon mapping, profile installer result
 * logging, a multi-value keyed store, an ID3 tag parser that works on a peekable input, and a
 * WebView message listener that starts and finishes sessions from JSON messages.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.PointerIcon;
import android.view.View;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiRoleAdapter implements WebMessageListenerBoundaryInterface, ConnectionFailedListener,
		PlatformCallHandler, ResumeListener, RendererListener, DiagnosticsListener, PermissionCallback, ValueConsumer,
		FutureListener, CompletionCallback, EventObserver, RemoteCallback {
	/**
	 * Shared by every instance; the default constructor puts it second, after the default
	 * provider, in the bundle that onPostMessage reads its session service from.
	 */
	public static final ServiceFactory handlerFactory = new ServiceFactory(26);

	/**
	 * Chooses the branch in onFailure, onSuccess, onConnectionFailed and accept; it never changes
	 * after construction.
	 */
	public final int kind;
	/**
	 * Its type depends on kind and on which method is called; see each constructor and method for
	 * the cast it expects.
	 */
	public Object delegate;

	/**
	 * Kinds 3, 8, 13, 16 and 20 get a delegate built here (null for 3); every other kind gets a
	 * ServiceBundle of the default provider and handlerFactory.
	 */
	public MultiRoleAdapter(int kind) {
		this.kind = kind;
		switch (kind) {
			case 3: {
				delegate = null;
				break;
			}
			case 8: {
				// Store that addEntry and removeEntry work on.
				delegate = new KeyedStore(6);
				break;
			}
			case 13: {
				// Scratch buffer for parseId3Metadata; it enlarges the buffer to 20 bytes after
				// the first miss.
				delegate = new ByteReader(10);
				break;
			}
			case 16: {
				// Backing map for getOrCreateRef, keyed by string.
				delegate = new HashMap();
				break;
			}
			case 20: {
				delegate = new WeakHashMap();
				break;
			}
			default: {
				ServiceProvider[] factories = {DefaultServices.provider, handlerFactory};
				ServiceBundle factorySet = new ServiceBundle(15, factories);
				delegate = factorySet;
				break;
			}
		}
	}

	public MultiRoleAdapter(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * The second argument is not stored; only kind and delegate are kept.
	 */
	public MultiRoleAdapter(int kind, Object unused, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * The pool becomes the delegate that accept(kind 18) hands new sessions to; the provider is
	 * only null-checked, so a null provider throws NullPointerException.
	 */
	public MultiRoleAdapter(JsEngineProvider provider, JsEnginePool pool) {
		kind = 18;
		this.delegate = pool;
		Objects.requireNonNull(provider);
	}

	public MultiRoleAdapter(BinaryMessenger binaryMessenger) {
		kind = 4;
		// The channel is kept only as the delegate; nothing shown here sends on it.
		this.delegate = new BasicChannel(binaryMessenger, "flutter/keyevent", EventCodec.instance, null, 2);
	}

	/**
	 * The default branches of onFailure and onSuccess cast the delegate to InitTracker, so this
	 * constructor is the one that suits them.
	 */
	public MultiRoleAdapter(InitTracker tracker) {
		kind = 29;
		Objects.requireNonNull(tracker);
		this.delegate = tracker;
	}

	/**
	 * Leaves delegate null and, as a side effect, installs a RoleWrapper around this adapter as
	 * the handler of the spellcheck channel.
	 */
	public MultiRoleAdapter(EngineMessenger messenger) {
		kind = 9;
		RoleWrapper handler = new RoleWrapper(9, this);
		new PlatformChannel(messenger, "flutter/spellcheck", CallCodec.standard).setHandler(handler);
	}

	@Override
	public final void onFailure(Throwable th) {
		// Kinds 15, 21, 23 and 27 have their own branches; any other kind is treated as an
		// InitTracker-backed initialization.
		switch (kind) {
			case 15: {
				AbstractResult pending = ((ResultFuture) this.delegate);
				String message = th.getMessage();
				// Completion happens while holding the future's monitor, the same lock onSuccess
				// takes for kind 15.
				synchronized (pending) {
					pending.complete(new ErrorMessage(message, 6));
				}
			}
			break;
			case 21:
				((AtomicInteger) ((StatusHolder) this.delegate).state).set(-1);
				return;
			case 23:
				((LoadTask) this.delegate).listener.setResult(false);
				return;
			case 27: {
				// The error is reported only while this flag is set; otherwise the failure is
				// dropped.
				if (((Boolean) AdConfig.instance.flags.get(Flags.omidDisplayFlag)).booleanValue()) {
					AdServices.instance.errorReporter.report("omid native display exp", th);
				}
			}
				return;
			default:
				// Locks this adapter, as the default branch of onSuccess does, so a success and a
				// failure cannot record status at the same time.
				synchronized (this) {
					InitTracker tracker = (InitTracker) this.delegate;
					tracker.done = true;
					// getClass here only forces a null check on the clock; the elapsed time below
					// comes straight from SystemClock.
					AdServices.instance.clock.getClass();
					// The duration is the milliseconds since startTime, narrowed to int; started
					// at 1000 and failing at 1250 records 250 as a failed status.
					tracker.recordStatus("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - tracker.startTime), "Internal Error.", false);
					tracker.result.setException(new Exception());
				}
		}
	}

	@Override
	public final void onConnectionFailed(ConnectionStatus status) {
		// Kind 12 forwards the status unchanged; any other kind expects a SettableResult and fails
		// it with a generic RuntimeException.
		switch (kind) {
			case 12:
				((ConnectionListener) this.delegate).onConnectionFailed(status);
				break;
			default:
				((SettableResult) this.delegate).setException(new RuntimeException("Connection failed."));
		}
	}

	@Override
	public void onCompleted() {
		((PendingTask) this.delegate).finish();
	}

	@Override
	public final void onProfileCompressed() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	@Override
	public final void onResultReceived(int code, Object data) {
		String str;
		switch (code) {
			case ProfileInstaller.RESULT_INSTALL_SUCCESS: {
				str = "RESULT_INSTALL_SUCCESS";
				break;
			}
			case ProfileInstaller.RESULT_ALREADY_INSTALLED: {
				str = "RESULT_ALREADY_INSTALLED";
				break;
			}
			case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION: {
				str = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
			}
			case ProfileInstaller.RESULT_NOT_WRITABLE: {
				str = "RESULT_NOT_WRITABLE";
				break;
			}
			case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED: {
				str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
			}
			case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND: {
				str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
			}
			case ProfileInstaller.RESULT_IO_EXCEPTION: {
				str = "RESULT_IO_EXCEPTION";
				break;
			}
			case ProfileInstaller.RESULT_PARSE_EXCEPTION: {
				str = "RESULT_PARSE_EXCEPTION";
				break;
			}
			case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS: {
				str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
			}
			case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS: {
				str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;
			}
			default: {
				str = "";
			}
		}
		// Only these three codes log as errors, and for them data must be a Throwable.
		if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || code == ProfileInstaller.RESULT_IO_EXCEPTION
				|| code == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
			Log.e("ProfileInstaller", str, (Throwable) data);
		} else {
			Log.d("ProfileInstaller", str);
		}
		((ProfileInstallReceiver) this.delegate).setResultCode(code);
	}

	/**
	 * Sets the pointer icon of the holder's view from a cursor name; the name-to-type table is
	 * built on the first call and kept in a static field shared by every instance.
	 */
	public void applyCursorIcon(String cursorKind) {
		PointerView view = (PointerView) ((PluginHolder) this.delegate).view;
		// Fallback for names not in the table, so an unknown name such as "pointer" shows the
		// arrow.
		Integer basicCursor = PointerIcon.TYPE_ARROW;
		if (PluginHolder.systemCursors == null) {
			CompactMap cursors = new CompactMap(0);
			cursors.put("alias", PointerIcon.TYPE_ALIAS);
			cursors.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
			cursors.put("basic", basicCursor);
			cursors.put("cell", PointerIcon.TYPE_CELL);
			cursors.put("click", PointerIcon.TYPE_HAND);
			cursors.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
			cursors.put("copy", PointerIcon.TYPE_COPY);
			cursors.put("forbidden", PointerIcon.TYPE_NO_DROP);
			cursors.put("grab", PointerIcon.TYPE_GRAB);
			cursors.put("grabbing", PointerIcon.TYPE_GRABBING);
			cursors.put("help", PointerIcon.TYPE_HELP);
			// Several names share one icon type, such as "move" and "allScroll", or the four
			// horizontal resize names.
			cursors.put("move", PointerIcon.TYPE_ALL_SCROLL);
			cursors.put("none", PointerIcon.TYPE_NULL);
			cursors.put("noDrop", PointerIcon.TYPE_NO_DROP);
			cursors.put("precise", PointerIcon.TYPE_CROSSHAIR);
			cursors.put("text", PointerIcon.TYPE_TEXT);
			cursors.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
			cursors.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
			cursors.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
			cursors.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
			cursors.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
			cursors.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
			cursors.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
			cursors.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
			cursors.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
			cursors.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
			cursors.put("wait", PointerIcon.TYPE_WAIT);
			cursors.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
			cursors.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
			PluginHolder.systemCursors = cursors;
		}
		// For example, "resizeLeft" looks up TYPE_HORIZONTAL_DOUBLE_ARROW, and a missing name
		// yields TYPE_ARROW.
		int type = (Integer) PluginHolder.systemCursors.getOrDefault(cursorKind, basicCursor);
		view.setPointerIcon(PointerIcon.getSystemIcon(((BaseView) view).getContext(), type));
	}

	/**
	 * Stores value under key: a first value is stored alone, a second distinct value turns the
	 * slot into a MultiValue holding both, and later values are appended to it. The existing value
	 * is compared by identity, so adding the same instance again leaves the entry unchanged.
	 */
	public void addEntry(EntryValue value, Object key) {
		KeyedStore store = (KeyedStore) this.delegate;
		int index = store.indexOf(key);
		boolean missing = index < 0;
		// A stored null counts as no entry, and value replaces it.
		Object existing = missing ? null : store.values[index];
		Object entry = value;
		if (existing != null) {
			if (existing instanceof MultiValue) {
				((MultiValue) existing).add(value);
				entry = existing;
			} else if (existing != value) {
				MultiValue multiValue = new MultiValue();
				multiValue.add(existing);
				multiValue.add(value);
				entry = multiValue;
			} else {
				entry = existing;
			}
		}
		if (missing) {
			// a negative index encodes the insertion slot
			int slot = ~index;
			store.keys[slot] = key;
			store.values[slot] = entry;
		} else {
			store.values[index] = entry;
		}
	}

	/**
	 * Returns true only if value was removed. With a MultiValue, the key is dropped once the last
	 * value goes; with a single value, equals decides and the whole key is removed.
	 */
	public boolean removeEntry(Object key, Object value) {
		KeyedStore store = (KeyedStore) this.delegate;
		Object existing = store.get(key);
		if (existing == null) {
			return false;
		}
		if (existing instanceof MultiValue) {
			MultiValue multiValue = (MultiValue) existing;
			boolean removed = multiValue.remove(value);
			// The key stays when nothing was removed or when other values remain under it.
			if (!removed || !multiValue.isEmpty()) {
				return removed;
			}
			store.remove(key);
			return removed;
		}
		if (!existing.equals(value)) {
			return false;
		}
		store.remove(key);
		return true;
	}

	@Override
	public final void onRendererDetached() {
		((RendererHolder) this.delegate).renderer = null;
	}

	@Override
	public String[] getSupportedFeatures() {
		// These two feature names are what the WebView side is told this listener supports,
		// matching the string and array-buffer payloads onPostMessage reads.
		return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
	}

	/**
	 * Locks this adapter so concurrent callers with the same key get the same AtomicReference;
	 * references are created on demand and never removed here.
	 */
	public AtomicReference getOrCreateRef(String key) {
		synchronized (this) {
			HashMap refs = (HashMap) this.delegate;
			if (!refs.containsKey(key)) {
				refs.put(key, new AtomicReference());
			}
			return (AtomicReference) refs.get(key);
		}
	}

	/**
	 * Peeks from input for ID3 tags. The first tag found is decoded, later ones are only skipped,
	 * and each adds its length to peekedBytes. The search stops at a window whose header word
	 * gives a valid frame size, after maxSearchBytes single-byte slides, or at end of input. The
	 * peek is then reset and advanced by peekedBytes, and the first tag's metadata is returned, or
	 * null if none decoded.
	 */
	public Id3Metadata parseId3Metadata(PeekableInput input, FramePredicate framePredicate, int maxSearchBytes) throws IOException {
		ByteReader scratch = (ByteReader) this.delegate;
		// Bytes the caller's peek position is advanced by at the end: every tag plus the search
		// offset before it.
		int peekedBytes = 0;
		Id3Metadata metadata = null;
		while (true) {
			// How many bytes the search window has slid since the last tag or the start.
			int searched = 0;
			// scans forward one byte at a time, keeping a 10 byte window in the scratch buffer
			while (true) {
				// With 0 searched, 10 bytes fill indexes 0 to 9. At 1 to 9 searched, one byte is
				// appended and the window is indexes searched to searched+9. At 10 searched,
				// indexes 10 to 18 move down to 0 to 8 and the new byte lands at index 9, so the
				// buffer needs 19 bytes.
				int end = searched % 10;
				int frameHeaderSize = 10;
				int start;
				if (end == 0) {
					if (searched != 0) {
						byte[] data = scratch.data;
						System.arraycopy(data, 10, data, 0, 9);
					}
					start = 0;
				} else {
					start = end;
				}
				boolean unsynchronizedFrames = true;
				int readLength;
				if (searched == 0) {
					readLength = 10;
				} else {
					readLength = 1;
				}
				try {
					byte[] data = scratch.data;
					end += 10;
					// A short input restores the peek, skips what was consumed, and returns
					// whatever was decoded so far.
					input.peekFully(data, end - readLength, readLength);
				} catch (EOFException e) {
					input.resetPeek();
					input.skipPeek(peekedBytes);
					return metadata;
				}
				scratch.setPosition(start);
				scratch.setLimit(end);
				// Fewer than 3 readable bytes are reported through Fail and end the parse with
				// null, without resetting the peek.
				if (scratch.bytesLeft() < 3) {
					int currentPosition = scratch.position;
					int currentLimit = scratch.limit;
					int length = String.valueOf(currentPosition).length();
					int length1 = String.valueOf(currentLimit).length();
					Fail.report(Mixer.join(new StringBuilder(length + 17 + length1), "position=", currentPosition, ", limit=", currentLimit));
					return null;
				}
				int marker = scratch.readUnsignedInt24();
				// Rewinding three bytes leaves the position on the marker, so headerStart is the
				// offset the 10-byte header is copied from.
				int headerStart = scratch.position -= 3;
				// 0x494433 is "ID3"
				if (marker == 4801587) {
					// Past the marker, this skips the two version bytes and the flags byte to
					// reach the size field.
					scratch.skip(6);
					// The size uses 7 bits per byte, so bytes 00 00 02 01 give 2*128+1 = 257, and
					// tagLength is 267 with the header.
					int tagSize = scratch.readSynchSafeInt();
					int tagLength = tagSize + 10;
					decode: {
						// Only the first tag is decoded; later tags are skipped with skipPeek but
						// still counted in peekedBytes.
						if (metadata == null) {
							byte[] tagData = new byte[tagLength];
							System.arraycopy(scratch.data, headerStart, tagData, 0, 10);
							// The header bytes are already in the scratch window, so only the body
							// is peeked in after them.
							input.peekFully(tagData, 10, tagSize);
							ArrayList frames = new ArrayList();
							ByteReader tag = new ByteReader(tagLength, tagData);
							Id3Header header;
							readHeader: {
								if (tag.bytesLeft() < 10) {
									MediaUtil.warn("Id3Decoder", "Data too short to be an ID3 tag");
									header = null;
								} else {
									int tagMarker = tag.readUnsignedInt24();
									if (tagMarker == 4801587) {
										int majorVersion = tag.readUnsignedByte();
										tag.skip(1);
										int flags = tag.readUnsignedByte();
										int framesSize = tag.readSynchSafeInt();
										if (majorVersion == 2) {
											// Flag bit 64 in a version 2 header marks compression,
											// which is not handled, so the tag is dropped.
											if ((flags & 64) != 0) {
												MediaUtil.warn("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
												header = null;
												break readHeader;
											}
										} else if (majorVersion == 3) {
											if ((flags & 64) != 0) {
												// In version 3 the extended header size excludes its
												// own 4 bytes; a size of 6 skips 6 bytes and reduces
												// framesSize by 10.
												int extendedHeaderSize = tag.readInt();
												tag.skip(extendedHeaderSize);
												framesSize -= extendedHeaderSize + 4;
											}
										} else {
											if (majorVersion != 4) {
												int length = String.valueOf(majorVersion).length();
												Mixer.logJoined(new StringBuilder(length + 46), "Skipped ID3 tag with unsupported majorVersion=", majorVersion, "Id3Decoder");
												header = null;
												break readHeader;
											}
											if ((flags & 64) != 0) {
												// In version 4 the size is synchsafe and includes
												// its own 4 bytes, hence the skip of size minus 4.
												int extendedHeaderSize = tag.readSynchSafeInt();
												tag.skip(extendedHeaderSize - 4);
												framesSize -= extendedHeaderSize;
											}
											if ((flags & 16) != 0) {
												// Flag bit 16 marks a 10-byte footer, which is not
												// frame data.
												framesSize -= 10;
											}
										}
										// Tag-wide unsynchronization is honored only below version
										// 4.
										boolean unsynchronizedTag = majorVersion < 4 && (flags & 128) != 0;
										header = new Id3Header(majorVersion, framesSize, unsynchronizedTag);
									} else {
										MediaUtil.warn("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x".concat(String.format("%06X", Integer.valueOf(tagMarker))));
										header = null;
									}
								}
							}
							if (header != null) {
								int majorVersion = header.majorVersion;
								int framesStart = tag.position;
								if (majorVersion == 2) {
									// Version 2 frame headers are 6 bytes; later versions use the
									// default of 10.
									frameHeaderSize = 6;
								}
								boolean unsynchronized = header.unsynchronized;
								int framesSize = header.framesSize;
								if (unsynchronized) {
									// Removing unsynchronization shrinks the data, so the returned
									// length replaces framesSize before the limit is set.
									framesSize = Id3Parser.removeUnsynchronization(framesSize, tag);
								}
								tag.setLimit(framesStart + framesSize);
								// The first pass clears unsynchronizedFrames on success. For
								// version 4 only, a failed first pass is retried with the last
								// argument true, and if that passes frames are decoded with
								// unsynchronizedFrames still true.
								if (!Id3Parser.validateFrames(tag, majorVersion, frameHeaderSize, false)) {
									if (majorVersion != 4 || !Id3Parser.validateFrames(tag, 4, frameHeaderSize, true)) {
										int length = String.valueOf(majorVersion).length();
										Mixer.logJoined(new StringBuilder(length + 45), "Failed to validate ID3 tag with majorVersion=", majorVersion, "Id3Decoder");
										metadata = null;
										break decode;
									}
								} else {
									unsynchronizedFrames = false;
								}
								// Frames are read while a full frame header remains; frames
								// decoded as null are dropped.
								while (tag.bytesLeft() >= frameHeaderSize) {
									Id3Frame frame = Id3Parser.decodeFrame(majorVersion, tag, unsynchronizedFrames, framePredicate);
									if (frame != null) {
										frames.add(frame);
									}
								}
								metadata = new Id3Metadata(frames);
							} else {
								metadata = null;
							}
						} else {
							input.skipPeek(tagSize);
						}
					}
					// For example, a 267-byte tag found after 3 slid bytes adds 270, and the outer
					// loop restarts the search right after it.
					peekedBytes += searched + tagLength;
					break;
				}
				// A window that is not an ID3 tag but starts a valid frame header ends the search;
				// otherwise it slides one byte, up to maxSearchBytes times.
				if (MediaUtil.frameSize(scratch.readHeaderWord()) == -1) {
					if (searched == 0) {
						// The first miss enlarges the scratch buffer to 20 bytes, enough for the
						// sliding window that writes up to index 18.
						scratch.reset(20);
					}
					if (++searched <= maxSearchBytes) {
						continue;
					}
				}
				// Bytes slid past since the last tag are not counted, so the caller's peek
				// position ends just after the last tag found.
				input.resetPeek();
				input.skipPeek(peekedBytes);
				return metadata;
			}
		}
	}

	@Override
	public final void onReady(RemoteReply reply) {
		// A RemoteException from the listener is logged and not rethrown.
		try {
			((RemoteListener) this.delegate).onResult(reply.payload());
		} catch (RemoteException e) {
			ClientLog.error("", e);
		}
	}

	@Override
	public void onPermissionResult(boolean granted) {
		((CallResult) this.delegate).success(Boolean.valueOf(granted));
	}

	@Override
	public final void onRendererAttached(io.flutter.embedding.engine.renderer.e renderer) {
		((RendererHolder) this.delegate).renderer = renderer;
	}

	/**
	 * For kinds 24 and 25 and the default, delegate is the payload and value is the receiver.
	 */
	@Override
	public final void accept(Object value) {
		// Kind 18 wraps the engine in a new session and sets it as the pool's session result.
		switch (kind) {
			case 18: {
				JsEngine engine = (JsEngine) value;
				ClientLog.debug("Getting a new session for JS Engine.");
				JsEngineSession session = new JsEngineSession(engine);
				((SettableResult) ((JsEnginePool) this.delegate).sessionResult).set(session);
				break;
			}
			case 24:
				((EventTarget) value).handle((EventData) this.delegate);
				break;
			case 25:
				((StatusReceiver) value).deliver((StatusInfo) this.delegate);
				break;
			default:
				((InfoReceiver) value).receive((AdInfo) this.delegate);
		}
	}

	@Override
	public void onMethodCall(PlatformCall call, CallResult result) {
		PluginHolder holder = (PluginHolder) this.delegate;
		ChannelAdapter adapter = (ChannelAdapter) holder.handler;
		if (adapter != null) {
			switch (call.method) {
				case "create": {
					Map map = (Map) call.arguments;
					// Params are optional; when absent the factory receives null arguments instead
					// of a decoded MessageCodec value.
					ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
					try {
						int id = ((Integer) map.get("id")).intValue();
						String viewType = (String) map.get("viewType");
						int direction = ((Integer) map.get("direction")).intValue();
						PlatformViewsController controller = (PlatformViewsController) adapter.target;
						Object arguments = null;
						ViewFactory factory = controller.registry.factories.get(viewType);
						// Thrown inside the try, so an unregistered view type becomes an error
						// reply.
						if (factory == null) {
							throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
						}
						if (params != null) {
							arguments = MessageCodec.instance.decode(params);
						}
						EmbeddedView platformView = factory.create(controller.context, arguments);
						View view = platformView.getView();
						if (view == null) {
							throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
						}
						view.setLayoutDirection(direction);
						// The view is stored by id only after the factory returned a non-null
						// Android view.
						controller.views.put(id, platformView);
						((ReplyResult) result).success(null);
						break;
					} catch (IllegalStateException e) {
						((ReplyResult) result).error("error", Log.getStackTraceString(e), null);
						break;
					}
				}
				case "touch": {
					List list = (List) call.arguments;
					// Arguments are positional, indexes 0 to 15. Indexes 9 and 10 must be Doubles
					// and are narrowed to float, and 15 may be any Number, read as long. A wrong
					// element type throws ClassCastException, which the handler below does not
					// catch.
					final TouchEvent touchEvent = new TouchEvent(((Integer) list.get(0)).intValue(), (Number) list.get(1), (Number) list.get(2), ((Integer) list.get(3)).intValue(), ((Integer) list.get(4)).intValue(), list.get(5), list.get(6), ((Integer) list.get(7)).intValue(), ((Integer) list.get(8)).intValue(), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), ((Integer) list.get(11)).intValue(), ((Integer) list.get(12)).intValue(), ((Integer) list.get(13)).intValue(), ((Integer) list.get(14)).intValue(), ((Number) list.get(15)).longValue());
					try {
						adapter.touch(touchEvent);
						((ReplyResult) result).success(null);
						break;
					} catch (IllegalStateException e) {
						((ReplyResult) result).error("error", Log.getStackTraceString(e), null);
						break;
					}
				}
				case "setDirection": {
					Map map = (Map) call.arguments;
					int id = ((Integer) map.get("id")).intValue();
					int direction = ((Integer) map.get("direction")).intValue();
					try {
						adapter.setDirection(id, direction);
						((ReplyResult) result).success(null);
						break;
					} catch (IllegalStateException e) {
						((ReplyResult) result).error("error", Log.getStackTraceString(e), null);
						break;
					}
				}
				case "clearFocus": {
					int id = ((Integer) call.arguments).intValue();
					try {
						adapter.clearFocus(id);
						((ReplyResult) result).success(null);
						break;
					} catch (IllegalStateException e) {
						((ReplyResult) result).error("error", Log.getStackTraceString(e), null);
						break;
					}
				}
				case "dispose": {
					int id = ((Integer) ((Map) call.arguments).get("id")).intValue();
					try {
						adapter.dispose(id);
						((ReplyResult) result).success(null);
						break;
					} catch (IllegalStateException e) {
						((ReplyResult) result).error("error", Log.getStackTraceString(e), null);
						break;
					}
				}
				case "isSurfaceControlEnabled":
					FlutterJNI flutterJNI = ((PlatformViewsController) adapter.target).flutterJni;
					Boolean enabled = Boolean.valueOf(false);
					// Reports false when no FlutterJNI is attached.
					if (flutterJNI != null) {
						enabled = Boolean.valueOf(flutterJNI.IsSurfaceControlEnabled());
					}
					((ReplyResult) result).success(enabled);
					return;
				default:
					((ReplyResult) result).notImplemented();
					return;
			}
		}
	}

	@Override
	public void onPostMessage(WebView webView, InvocationHandler webMessage, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
		WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxies.cast(WebMessageBoundaryInterface.class, webMessage);
		InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
		ChannelAdapter[] portAdapters = new ChannelAdapter[ports.length];
		for (int i = 0; i < ports.length; i++) {
			ChannelAdapter portAdapter = new ChannelAdapter();
			portAdapter.target = (WebMessagePortBoundaryInterface) BoundaryProxies.cast(WebMessagePortBoundaryInterface.class, ports[i]);
			portAdapters[i] = portAdapter;
		}
		MessageData message = null;
		if (WebFeatures.messagePayload.isSupported()) {
			WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryProxies.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
			int type = webMessagePayloadBoundaryInterface.getType();
			// Payload type 0 is a string and 1 an array buffer; anything else leaves message null
			// and returns below.
			if (type != 0) {
				if (type == 1) {
					message = new MessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
				}
			} else {
				message = new MessageData(5, webMessagePayloadBoundaryInterface.getAsString());
			}
		} else {
			message = new MessageData(5, webMessageBoundaryInterface.getData());
		}
		if (message == null) {
			return;
		}
		JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryProxies.cast(JsReplyProxyBoundaryInterface.class, replyProxy);
		ReplyPeer peer = (ReplyPeer) jsReplyProxyBoundaryInterface.getOrCreatePeer(new ReplyPeerFactory(2, jsReplyProxyBoundaryInterface));
		// The delegate must be the ServiceBundle from the default constructor for this cast to
		// hold.
		JsSessionService sessionService = (JsSessionService) ((ServiceBundle) this.delegate).service;
		int messageType = message.type;
		// Only type 0 gets past this check; any other message type throws out of the listener.
		if (messageType != 0) {
			throw new IllegalStateException("Wrong data accessor type detected. " + (messageType != 0 ? messageType != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got String");
		}
		String text = (String) message.value;
		try {
			// For example, {"method":"startSession","data":{"adSessionId":"a1"}} starts session
			// a1, and finishSession finishes and removes a1 if present. Other methods are ignored,
			// and a missing key throws a JSONException that is logged.
			JSONObject object = new JSONObject(text);
			String method = object.getString("method");
			String sessionId = object.getJSONObject("data").getString("adSessionId");
			if (method.equals("startSession")) {
				sessionService.startSession(sessionId);
			} else if (method.equals("finishSession")) {
				JsSession session = (JsSession) sessionService.sessions.get(sessionId);
				if (session != null) {
					session.finish();
					sessionService.sessions.remove(sessionId);
				}
			}
		} catch (JSONException e) {
			ServiceLog.error("Error parsing JS message in JavaScriptSessionService.", e);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public final void onRequestInProgress() {
		((CallResult) this.delegate).error("permissionRequestInProgress", "Another permission request is already in progress", null);
	}

	@Override
	public final void onSuccess(Object result) {
		// Kinds mirror onFailure: 15 completes the future, 21 stores 1, 23 reports true, 27
		// resolves the loader, and any other kind records an initialization success.
		switch (this.kind) {
			case 15: {
				AbstractResult pending = ((ResultFuture) this.delegate);
				ResponseInfo response = (ResponseInfo) result;
				synchronized (pending) {
					// Completes with the response wrapped in a RoleWrapper of kind 29, under the
					// same lock onFailure uses.
					pending.complete(new RoleWrapper(29, response));
				}
				return;
			}
			case 21:
				((AtomicInteger) ((StatusHolder) this.delegate).state).set(1);
				return;
			case 23: {
				LoadResult loadResult = (LoadResult) result;
				((LoadTask) this.delegate).listener.setResult(true);
				return;
			}
			case 27: {
				AdLoader loader = (AdLoader) this.delegate;
				LoaderState state = loader.state;
				LoaderConfig config = (LoaderConfig) result;
				// The config is stored under the state's lock, and the pending result is then read
				// in a second, separate lock on the state.
				synchronized (state) {
					state.config = config;
				}
				LoaderState state2 = loader.state;
				SettableResult pendingResult = null;
				synchronized (state2) {
					pendingResult = state2.pendingResult;
				}
				// A found adapter is set on the pending result; if none is found, the result is
				// cancelled; with no pending result nothing happens.
				AdapterInfo adapterInfo = loader.lookup("Google", true);
				if (adapterInfo != null && pendingResult != null) {
					pendingResult.set(adapterInfo);
				} else if (pendingResult != null) {
					pendingResult.cancel(false);
				}
			}
				return;
			default: {
				String status = (String) result;
				synchronized (this) {
					InitTracker tracker = (InitTracker) this.delegate;
					tracker.done = true;
					AdServices.instance.clock.getClass();
					// Records success with an empty message and the same elapsed-time calculation
					// as onFailure.
					tracker.recordStatus("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - tracker.startTime), "", true);
					// The status string is handed to a task on the tracker's executor, queued
					// while still holding this adapter's lock.
					tracker.executor.execute(new AudioRunnable(19, this, status));
				}
			}
		}
	}
}
