/*
 * Lets one class stand in for many callback and adapter roles, where the constructor fixes an
 * integer tag and an untyped value, and each method casts that value to the single type its role
 * expects. Constructors are the only setup step, and every method afterwards reads the same value
 * field, so calling a method meant for another role fails at the cast. The roles include: retrying
 * or failing a JavaScript engine load, applying a remote config response to registered targets and
 * listeners, styling and binding a native ad template, and forwarding surface calls to a
 * SurfaceProducer. Others keep a bounded deque of timed entries and scale timestamps into sample
 * indexes. Only release changes value after construction, by setting it to null.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.Surface
import android.widget.ImageView

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAdView

import io.flutter.view.TextureRegistry.SurfaceProducer

import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.Optional

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

// The tag chosen at construction selects which behaviour applies to the held value.
class TaggedHolder : ConnectionFailedListener, ResultCallback, EngineLoadCallback, SurfaceHandle, InstanceProvider,
    ReplyTrigger, TimestampScaler, SeiConsumer, ErrorForwarder, ResultTransform, MethodCallListener,
    NativeAdLoadedListener, ByteSourceFactory, TargetConsumer, EngineFailureCallback, FailureCallback {

    /**
     * Shared fallback used by the (tag, Byte) constructor when the descriptor factory cannot be
     * obtained by reflection.
     */
    companion object {
        @JvmField
        val defaultFactory = BasicInfoFactory(1)
    }

    /**
     * Set exactly once by every constructor; only onEngineLoadFailed and the (tag, Byte)
     * constructor branch on it, while the other methods rely solely on the runtime type of value.
     */
    @JvmField
    val tag: Int

    /**
     * Untyped payload whose expected type depends on the role; release is the only method that
     * reassigns it, and the (tag, Char) and messenger constructors leave it null.
     */
    @JvmField
    var value: Any? = null

    /**
     * With tag 21 the failure is recorded as a latency sample and another load is scheduled; with
     * any other tag the pending EngineRequest is failed instead.
     */
    override fun onEngineLoadFailed() {
        when (tag) {
            21 -> {
                val tracker = value as EngineLoadTracker
                val currentTimeMillis = System.currentTimeMillis()
                val startTimeMs = tracker.startTimeMs
                val latencies = tracker.latencies
                // The sample is measured from the tracker's start, e.g. start 1000 and now 1250
                // appends 250, and the same startTimeMs and latencies list are handed to the next
                // task so samples accumulate across retries.
                latencies.add(currentTimeMillis - startTimeMs)
                val latency = latencies.last().toString()
                val length = latency.length
                // The 52 only presizes the builder for the fixed text around the latency; the
                // output is not truncated to it.
                AdLog.debug(StringBuilder(length + 52).append("LoadNewJavascriptEngine(onEngLoaded) latency is ").append(latency).append(" ms.").toString())
                // The retry runs on the UI handler after a delay read from the flags, which is
                // cast to Int and widened to Long for postDelayed.
                AdThreads.uiHandler.postDelayed(EngineLoadTask(
                    tracker.host, tracker.options, tracker.listener, latencies,
                    startTimeMs, 1), (AdClient.instance.flags.read(Flags.engineReloadDelay) as Int).toLong())
            }
            else -> {
                val exception = EngineException("Cannot get Javascript Engine")
                val request = value as EngineRequest
                request.fail(exception)
            }
        }
    }

    /**
     * Both settings methods pass their argument straight to the WebSettingsBoundaryInterface held
     * in value.
     */
    fun setWebauthnSupport(support: Int) {
        val settings = value as WebSettingsBoundaryInterface
        settings.setWebauthnSupport(support)
    }

    fun setPaymentRequestEnabled(enabled: Boolean) {
        val settings = value as WebSettingsBoundaryInterface
        settings.setPaymentRequestEnabled(enabled)
    }

    /**
     * The Byte only selects this overload; tag 18 gets an empty deque for peekTimestamp and
     * pushTimestamps, and any other tag gets a composite info factory.
     */
    constructor(tag: Int, marker: Byte) {
        this.tag = tag
        when(tag) {
            18 -> {
                value = ArrayDeque<TimedEntry>()
            }
            else -> {
                val descriptorFactory = try {
                    // Any Exception from the lookup or the static call, including a missing class,
                    // falls back to defaultFactory.
                    val factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    val instanceMethod = factoryClass.getDeclaredMethod("getInstance")
                    instanceMethod.invoke(null) as InfoFactory
                } catch (e: Exception) {
                    defaultFactory
                }

                // The generated factory is placed first and the descriptor or fallback factory
                // second.
                val factories = arrayOf<InfoFactory>(BasicInfoFactory.generatedInstance, descriptorFactory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                value = composite
            }
        }
    }

    /**
     * Leaves value null, so only methods that never read value can be used on such an instance.
     */
    constructor(tag: Int, marker: Char) {
        this.tag = tag
    }

    constructor(tag: Int, value: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * Walks the response entries in order, gives each one to a matching target or else to a
     * matching listener, and returns the same response object unchanged.
     */
    override fun applyRemoteConfig(input: Any): Any {
        val applier = value as RemoteConfigApplier
        val response = input as ConfigResponse
        val registry = applier.handlers
        val entries = response.payload.entries as ArrayList<*>
        val size = entries.size
        var index = 0
        while (index < size) {
            val entry = entries[index] as ConfigEntry
            // The index moves forward before the body runs, so the continue below cannot repeat an
            // entry.
            index++
            val targets = registry.targets
            val key = entry.key
            val settings = entry.settings
            // Entries with null settings are skipped by both branches, and a key found in targets
            // is never also offered to listeners.
            if (targets.containsKey(key) && settings != null) {
                val handler = targets[key] as ConfigTarget
                // Kind 0 stores the raw settings, kind 1 updates device tiers, and every other
                // kind updates the non-personalized-ads consent state.
                when(handler.kind) {
                    0 -> {
                        // When the flag is off, settings for kind 0 are dropped without any other
                        // effect.
                        if(AdClient.instance.flags.read(Flags.storeRemoteSettings) as Boolean) {
                            val holder = handler.receiver as SettingsHolder
                            // The assignment is made under the holder's monitor so readers that
                            // lock the same holder see a complete update.
                            synchronized(holder) {
                                holder.settings = settings
                            }
                        }
                    }
                    1 -> {
                        if (settings.has("AvailableMemoryTier")) {
                            // Missing or unknown codes leave the tier unchanged, e.g. a value of 7
                            // that matches no tier code sets nothing; the same holds for the
                            // processor tier.
                            val code = settings.optInt("AvailableMemoryTier", -1)
                            val memoryTier = AvailableMemoryTier.values().firstOrNull{tier -> tier.code == code}
                            if (memoryTier != null) {
                                (handler.receiver as DeviceTierStore).availableMemoryTier.set(memoryTier)
                            }
                        }
                        if (settings.has("AvailableProcessorTier")) {
                            val code = settings.optInt("AvailableProcessorTier", -1)
                            val processorTier = ProcessorTier.values().firstOrNull{tier -> tier.code == code}
                            if (processorTier != null) {
                                (handler.receiver as DeviceTierStore).processorTier.set(processorTier)
                            }
                        }
                        if (settings.has("AdvertisedMemoryTier")) {
                            val code = settings.optInt("AdvertisedMemoryTier", -1)
                            var advertisedTier: AdvertisedMemoryTier? = null
                            // Same first-match search as the firstOrNull calls above, written as a
                            // loop.
                            for (tier in AdvertisedMemoryTier.values()) {
                                if(tier.code == code) {
                                    advertisedTier = tier
                                    break
                                }
                            }
                            if (advertisedTier != null) {
                                val store = handler.receiver as DeviceTierStore
                                // The tier is set and persisted under the store's lock; apply()
                                // writes the preference asynchronously.
                                synchronized(store) {
                                    store.advertisedMemoryTier.set(advertisedTier)
                                    val context = store.context
                                    context.getSharedPreferences("admob", Context.MODE_PRIVATE).edit().
                                            putInt("advertised_memory_tier", advertisedTier.code).apply()
                                }
                            }
                        }
                    }
                    else -> {
                        // optLong yields 0 when "timestamp" is absent.
                        val timestamp = settings.optLong("timestamp")
                        val npaReset = settings.optBoolean("npa_reset")
                        // -1 when the flag was reset, otherwise 1 or 0
                        var npa = -1
                        if (!npaReset) {
                            npa = if (settings.optBoolean("npa")) 1 else 0
                        }
                        ((handler.receiver as ConsentHolder).store as NpaStore).update(timestamp, npa)
                    }
                }
                // Prevents an entry already handled by a target from also reaching a listener with
                // the same key.
                continue
            }
            val listeners = registry.listeners
            if (listeners.containsKey(key) && settings != null) {
                val listener = listeners[key] as ConfigMapListener
                // Copies every settings key as a string so the listener receives a plain map
                // instead of the JSON object.
                val map = HashMap<String, String>()
                val iterator = settings.keys()
                while (iterator.hasNext()) {
                    val name = iterator.next()
                    val setting = settings.optString(name)
                    if (setting != null) {
                        map[name] = setting
                    }
                }
                listener.onConfig(map)
            }
        }
        return response
    }

    /**
     * The holder is reached through a weak reference, so if it has been collected the loaded ad is
     * ignored and the manager is never notified.
     */
    override fun bindNativeAd(nativeAd: LoadedNativeAd) {
        // tag 4
        val weakReference = value as WeakReference<*>
        val held = weakReference.get()
        if (held != null) {
            val holder = held as NativeAdHolder
            val manager = holder.manager
            val options = holder.style
            val layoutId = options.templateType.layoutId
            val layoutInflater = holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent; the view is only stored on the holder and is never attached
            // here.
            val templateView = layoutInflater.inflate(layoutId, null) as TemplateView
            val tertiaryStyle = options.tertiaryTextStyle
            val secondaryStyle = options.secondaryTextStyle
            val primaryStyle = options.primaryTextStyle
            val callToActionStyle = options.callToActionStyle
            // Only non-null style fields are copied, so anything unset keeps the TemplateStyle
            // default.
            val templateStyle = TemplateStyle()
            val mainBackground = options.mainBackground
            if (mainBackground != null) {
                templateStyle.mainBackground = mainBackground
            }
            if (callToActionStyle != null) {
                val background = callToActionStyle.backgroundColor
                if (background != null) {
                    templateStyle.callToActionBackground = background
                }
                val textColor = callToActionStyle.textColor
                if (textColor != null) {
                    templateStyle.callToActionTextColor = textColor.getColor()
                }
                val fontStyle = callToActionStyle.fontStyle
                if (fontStyle != null) {
                    templateStyle.callToActionTypeface = fontStyle.typeface()
                }
                if (callToActionStyle.fontSize() != null) {
                    templateStyle.callToActionTextSize = callToActionStyle.fontSize()
                }
            }
            if (primaryStyle != null) {
                val background = primaryStyle.backgroundColor
                if (background != null) {
                    templateStyle.primaryBackground = background
                }
                val textColor = primaryStyle.textColor
                if (textColor != null) {
                    templateStyle.primaryTextColor = textColor.getColor()
                }
                val fontStyle = primaryStyle.fontStyle
                if (fontStyle != null) {
                    templateStyle.primaryTypeface = fontStyle.typeface()
                }
                if (primaryStyle.fontSize() != null) {
                    templateStyle.primaryTextSize = primaryStyle.fontSize()
                }
            }
            if (secondaryStyle != null) {
                val background = secondaryStyle.backgroundColor
                if (background != null) {
                    templateStyle.secondaryBackground = background
                }
                val textColor = secondaryStyle.textColor
                if (textColor != null) {
                    templateStyle.secondaryTextColor = textColor.getColor()
                }
                val fontStyle = secondaryStyle.fontStyle
                if (fontStyle != null) {
                    templateStyle.secondaryTypeface = fontStyle.typeface()
                }
                if (secondaryStyle.fontSize() != null) {
                    templateStyle.secondaryTextSize = secondaryStyle.fontSize()
                }
            }
            if (tertiaryStyle != null) {
                val background = tertiaryStyle.backgroundColor
                if (background != null) {
                    templateStyle.tertiaryBackground = background
                }
                val textColor = tertiaryStyle.textColor
                if (textColor != null) {
                    templateStyle.tertiaryTextColor = textColor.getColor()
                }
                val fontStyle = tertiaryStyle.fontStyle
                if (fontStyle != null) {
                    templateStyle.tertiaryTypeface = fontStyle.typeface()
                }
                if (tertiaryStyle.fontSize() != null) {
                    templateStyle.tertiaryTextSize = tertiaryStyle.fontSize()
                }
            }
            // Styles are applied before the ad is set on the view.
            templateView.setStyles(templateStyle)
            holder.templateView = templateView
            templateView.setNativeAd(nativeAd)
            // A failure to register the paid-event listener is only logged, so the load
            // notification below is still sent.
            val paidListener = PairHolder(6, manager, holder)
            try {
                nativeAd.delegate.setOnPaidEventListener(PaidEventListenerWrapper(paidListener))
            }
            catch (remoteException: RemoteException) {
                AdLog.warn("Failed to setOnPaidEventListener", remoteException)
            }
            manager.onNativeAdLoaded(holder.adId, nativeAd.responseInfo())
        }
    }

    /**
     * Hands the caption payload and timestamp to CaptionUtil together with every output of the
     * held SeiReader.
     */
    override fun deliverFrame(timestamp: Long, data: ParsableBytes) {
        CaptionUtil.consume(timestamp, data, (value as SeiReader).outputs as Array<SampleOutput>)
    }

    /**
     * Failures are reported only while the error-reporting flag is on; otherwise they are dropped.
     */
    override fun onFailure(error: Throwable?) {
        if (AdClient.instance.flags.read(Flags.omidErrorReporting) as Boolean) {
            AdServices.instance.errorReporter.report("omid native display exp", error)
        }
    }

    /**
     * Takes the event from the first argument: a null event is skipped, while an empty list or a
     * wrong type is caught and reported under the same flag.
     */
    override fun onDisplayEvent(args: Any) {
        val list = args as List<*>
        try {
            val event = list[0] as DisplayEvent?
            if(event != null) {
                val dispatcher = value as DisplayEventDispatcher
                // The event is run on the dispatcher's executor rather than on the calling thread.
                val task = DisplayEventTask(event, 5)
                val executor = dispatcher.executor
                executor.execute(task)
            }
        } catch (ex: IndexOutOfBoundsException) {
            if (AdClient.instance.flags.read(Flags.omidErrorReporting) as Boolean) {
                AdServices.instance.errorReporter.report("omid native display exp", ex)
            }
        } catch (ex: ClassCastException) {
            if (AdClient.instance.flags.read(Flags.omidErrorReporting) as Boolean) {
                AdServices.instance.errorReporter.report("omid native display exp", ex)
            }
        }
    }

    /**
     * Answers only the string-resource method; other methods get notImplemented and malformed
     * arguments get an error reply.
     */
    override fun onMethodCall(call: ChannelCall, result: ChannelResult) {
        val holder = value as PairHolder
        if (holder.second != null) {

            if (call.method == "Localization.getStringResource") {
                try {
                    val arguments =  call.arguments as JSONObject
                    val key = arguments.getString("key")
                    // Locale is optional and passed as null when absent.
                    val locale = if (arguments.has("locale")) {
                        arguments.getString("locale")
                    } else {
                        null
                    }

                    val localizedString = (holder.second as StringResourceProvider).getStringResource(key, locale)
                    (result as MethodReply).success(localizedString)

                } catch (e: JSONException) {
                    (result as MethodReply).error("error", e.message, null)
                }
            }
            else {
                (result as MethodReply).notImplemented()
            }
        }
    }

    /**
     * Tag 20; a null delegate makes the !! throw, which is caught and logged, and then no media
     * view is attached.
     */
    constructor(delegate: RemoteAdDelegate?) {
        tag = 20
        value = delegate
        var context: Context?
        try {
            context = WrappedObject.unwrap(delegate!!.getContextWrapper()) as Context?
        } catch (e: NullPointerException) {
            AdLog.warn("", e)
            context = null
        } catch (e: RemoteException) {
            AdLog.warn("", e)
            context = null
        }
        // A media view is created and handed to the delegate only when a context was recovered.
        if (context != null) {
            val mediaView = AdMediaView(context)
            try {
                (value as RemoteAdDelegate).setMediaView(WrappedObject(mediaView))
            } catch (e: RemoteException) {
                AdLog.warn("", e)
            }
        }
    }

    constructor(owner: ListenerOwner, listener: RemoteErrorListener) {
        tag = 23
        value = listener
    }

    /**
     * Tag 4; the weak reference keeps this listener from holding the ad holder alive.
     */
    constructor(holder: NativeAdHolder) {
        tag = 4
        value = WeakReference(holder)
    }

    /**
     * Tag 9; registers a handler for the scribe channel that refers back to this instance, while
     * value stays null.
     */
    constructor(messenger: ChannelMessenger) {
        tag = 9
        val handler = ScribeCallHandler(this)
        PlatformChannel(messenger, "flutter/scribe", JsonCallCodec.instance).setHandler(handler)
    }

    /**
     * Tag 6; the wrapped array starts zero-filled with the given size.
     */
    constructor(size: Int) {
        tag = 6
        value = IntArrays.wrap(IntArray(size))
    }

    /**
     * Builds an adapter around the application taken from the held AppContextHolder.
     */
    override fun createAdapter(): Any {
        val application = (value as AppContextHolder).application as Application
        return ApplicationAdapter(application)
    }

    /**
     * Each call wraps the same held byte array in a new source.
     */
    override fun createByteSource(): ByteSource {
        return ByteArraySource(value as ByteArray)
    }

    /**
     * Pushes the held payload to the given receiver.
     */
    override fun sendToChannel(target: Any) {
        val receiver = target as PayloadReceiver
        receiver.receive(value as ChannelPayload)
    }

    /**
     * Completes the held reply with a null result.
     */
    override fun releaseTexture() {
        (value as MethodReply).success(null)
    }

    /**
     * Declared to return Nothing, so it only ends by suspending forever or by throwing.
     */
    suspend fun collect(collector: ValueCollector): Nothing = (value as SharedValueFlow).collect(collector)

    /**
     * Clears the pending call and client under the lock, then wakes every thread waiting on it;
     * notifyAll must stay inside the synchronized block or it throws IllegalMonitorStateException.
     */
    override fun resetSessionState(failure: FailureInfo?) {
        val state = value as ConnectionState
        synchronized(state.lock) {
            state.pendingCall = null
            if (state.client != null) {
                state.client = null
            }
            (state.lock as java.lang.Object).notifyAll()
        }
    }

    /**
     * This and the surface methods below forward directly to the held SurfaceProducer.
     */
    override fun scheduleFrame() {
        (value as SurfaceProducer).scheduleFrame()
    }

    /**
     * Converts a microsecond timestamp to a sample index clamped to 0 to totalSamples − 1, e.g.
     * 500000 at 44100 Hz gives 22050, or 9999 if totalSamples is 10000; with totalSamples 0 the
     * result is 0.
     */
    override fun scaleTimestamp(timestamp: Long): Long {
        val info = value as StreamInfo
        val scaled = timestamp * info.sampleRate
        val totalSamples = info.totalSamples
        return maxOf(0L, minOf(scaled / 1000000L, totalSamples - 1L))
    }

    override fun getHeight(): Int {
        return (value as SurfaceProducer).getHeight()
    }

    override fun getId(): Long {
        return (value as SurfaceProducer).id()
    }

    override fun getSurface(): Surface {
        return (value as SurfaceProducer).getSurface()
    }

    override fun getWidth(): Int {
        return (value as SurfaceProducer).getWidth()
    }

    /**
     * Clearing value afterwards makes any later SurfaceProducer call on this instance fail at the
     * cast.
     */
    override fun release() {
        (value as SurfaceProducer).release()
        value = null
    }

    /**
     * Returns the most recently pushed entry without removing it and throws the supplier's error
     * when the deque is empty.
     */
    fun peekTimestamp(): TimedEntry {
        @Suppress("UNCHECKED_CAST")
        val deque = value as ArrayDeque<TimedEntry>
        val entry = Optional.ofNullable(deque.peek())
        return entry.orElseThrow(EmptyEntryError.supplier)
    }

    /**
     * Refuses the push with EntryLimitException once the size reaches the limit, leaving the deque
     * unchanged; push adds at the head, so peekTimestamp sees the newest entry.
     */
    fun pushTimestamps(first: Long, second: Long, third: Long) {
        // The stack size limit is decoded from these constants.
        val codes = intArrayOf(1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
            452867621)
        val code0 = codes[0]
        val code1 = codes[1]
        val code2 = codes[2]
        val code3 = codes[3]
        val code4 = codes[4]
        val code5 = codes[5]
        val code6 = codes[6]
        val code7 = codes[7]
        val decoded = ConstantDecoder.decode((code1 and code0.inv()) or code2, (code0 and code3) or code4, code5, code6)
        val remainder = code7 % 452867621
        val entry = TimedEntry(first, second, third)
        @Suppress("UNCHECKED_CAST")
        val deque = value as ArrayDeque<TimedEntry>
        // The limit is the decoded value XORed with the remainder and is recomputed on every call.
        if (deque.size >= (decoded xor remainder)) {
            throw EntryLimitException()
        }
        deque.push(entry)
    }

    /**
     * The error is converted to a parcel for the remote listener, and a RemoteException is logged
     * and swallowed.
     */
    override fun sendRequestToDelegate(request: AdErrorInfo) {
        try {
            (value as RemoteErrorListener).onError(request.toParcel())
        }
        catch(ex: RemoteException) {
            AdLog.warn("", ex)
        }
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        (value as SurfaceProducer).setSize(width, height)
    }

    /**
     * Sends nothing when the view's p field or the requested scale type is null; a remote failure
     * is only logged.
     */
    fun setMediaViewImageScaleType(scaleType: ImageView.ScaleType?) {
        val nativeAdView = value as NativeAdView
        val delegate = nativeAdView.p
        if (delegate != null && scaleType != null) {
            try {
                delegate.setMediaViewScaleType(WrappedObject(scaleType))
            }
            catch (exception: RemoteException) {
                AdLog.warn("Unable to call setMediaViewImageScaleType on delegate", exception)
            }
        }
    }
}
