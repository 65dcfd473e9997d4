/*
 * Stores two untyped slots, first and second, whose actual types are fixed by the integer kind
 * that each constructor sets, and implements many unrelated callback and factory interfaces over
 * them. Each method casts the slots to the types one particular constructor stored, so a method
 * works only on an instance built by the matching constructor; any other kind fails with a
 * ClassCastException or reads the wrong object. Paths include mediation ad load results forwarded
 * to listeners, a chain of signal tasks run one after another on a collector's executor, a byte
 * scan that locates a target timestamp in a peeked stream, a weak-keyed map of throwable lists,
 * and key records built through a key type handler. The only state shared between calls is what
 * sits in the two slots, such as the scan buffer reused across searches or the lazily built
 * unmodifiable map.
 */
package app.wrapper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.appcompat.widget.SignalCompletionCallback;

import adapters.CustomEventListener;

import ads.AdEventListener;
import ads.AdEventRelay;
import ads.AdExecutors;
import ads.AdLoaderComponent;
import ads.AdLoaderHandle;
import ads.AdService;
import ads.AdStateListener;
import ads.AdStateProvider;
import ads.AdapterListener;
import ads.AnalyticsCallback;
import ads.AsyncResult;
import ads.BannerAdCallback;
import ads.BridgeListener;
import ads.ByteArrayHolder;
import ads.ByteArraySource;
import ads.ByteConstants;
import ads.ByteSequence;
import ads.ByteUtil;
import ads.DataStream;
import ads.EventFlags;
import ads.EventHandler;
import ads.EventInvoker;
import ads.EventReceiver;
import ads.EventTimestamp;
import ads.ExtractorSource;
import ads.FailureFallback;
import ads.HandlerBridge;
import ads.InvalidProtoException;
import ads.IterationFinishedListener;
import ads.JsonHandler;
import ads.KeyCreator;
import ads.KeyRecord;
import ads.KeyRecordBuilder;
import ads.KeyTypeHandler;
import ads.ListEntry;
import ads.ListenerBox;
import ads.MediationAdCallback;
import ads.MediationAdParcel;
import ads.MediationAdapterHolder;
import ads.MediationCallbackListener;
import ads.OutcomeCallback;
import ads.ParsableBytes;
import ads.PeekableInput;
import ads.PendingEvent;
import ads.ProtoMessage;
import ads.ScrReader;
import ads.ServerConfig;
import ads.ServerResponse;
import ads.ServiceCallback;
import ads.SignalBatch;
import ads.SignalCollector;
import ads.SignalSource;
import ads.SourceFactory;
import ads.SplitList;
import ads.TimestampConverter;
import ads.TimestampResult;
import ads.TimestampSearcher;
import ads.ValueConsumer;
import ads.ValueSource;
import ads.WeakThrowableKey;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.ServerResponseListener;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.mararma.screenvidrec.R;

import dynamic.WrappedObject;

import futures.ListenerRunnable;

import logging.AdLog;

import mediation.MediationAd;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import runners.SuccessRunnable;

import state.StateStore;

import store.ValueMap;

import tasks.EventRunnable;
import tasks.SignalTask;

import transform.Value;
import transform.ValueTransform;

import v2.AdFailure;

/**
 * Holds two values whose meaning depends on {@code kind}; each kind backs a different callback.
 */
public class ObjectHolder implements
        Callback,
        IterationFinishedListener,
        ServiceCallback,
        SourceFactory,
        ValueSource,
        EventInvoker,
        OutcomeCallback,
        ValueConsumer,
        TimestampSearcher,
        ValueTransform,
        com.google.android.gms.ads.mediation.MediationAdLoadCallback {
    /**
     * Selects which constructor built this instance; switch-based methods such as onAdLoaded,
     * onSuccess, onFailure and onAdFailedToLoad branch on it, and everything else relies on the
     * caller using the right kind.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Kind 4 leaves both slots null, kind 6 gets only a HashMap in first (second stays null until
     * getUnmodifiableMap fills it), kind 20 gets the map and ReferenceQueue that getThrowableList
     * needs, and every other number gets a ConcurrentHashMap with an AtomicInteger counter
     * starting at 0.
     */
    public ObjectHolder(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 6) {
                if (kind != 20) {
                    this.first = new ConcurrentHashMap<>();
                    this.second = new AtomicInteger(0);
                    return;
                }
                // A concurrency level of 10 with the default capacity and load factor; the
                // ReferenceQueue paired with it collects keys whose throwables were garbage
                // collected.
                this.first = new ConcurrentHashMap<>(16, 0.75F, 10);
                this.second = new ReferenceQueue<>();
                return;
            }
            this.first = new HashMap<>();
            return;
        }
    }

    @Override
    public Object onAdLoaded(Object result) {
        switch (this.kind) {
            case 8:
                {
                    // Kind 8 keeps the listener in first and the adapter holder in second.
                    MediationAd ad = (MediationAd) result;

                    // The ad is recorded on the holder before the listener is told, so anything
                    // the listener triggers can already read loadedAd.
                    try {
                        ((MediationAdapterHolder) this.second).loadedAd = ad;
                        ((AdapterListener) this.first).onAdLoaded();
                    } catch (RemoteException e) {
                        AdLog.warn("", e);
                    }

                    // Returned even when the notify call threw RemoteException; the failure is
                    // only logged.
                    return new BannerAdCallback((AdapterListener) this.first);
                }
            default:
                {
                    // Kind 9 path: first is the callback listener, second the adapter listener
                    // wrapped into the returned callback.
                    MediationAd ad = (MediationAd) result;
                    MediationAdCallback callback = null;
                    // A null ad is reported as a failure and null is returned, so no
                    // MediationAdCallback exists for that load.
                    if (ad == null) {
                        AdLog.error("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        try {
                            ((MediationCallbackListener) this.first).onFailure("Adapter returned null.");
                        } catch (RemoteException e) {
                            AdLog.warn("", e);
                        }
                    } else {
                        try {
                            ((MediationCallbackListener) this.first).onSuccess(new MediationAdParcel(ad));
                        } catch (RemoteException e) {
                            AdLog.warn("", e);
                        }
                        callback = new MediationAdCallback((AdapterListener) this.second);
                    }
                    return callback;
                }
        }
    }

    @Override
    public void invoke(Object listener, EventFlags flags) {
        l2_2 player = (l2_2) this.first;
        com.google.android.gms.internal.ads.a_2 events = (com.google.android.gms.internal.ads.a_2) this.second;
        AnalyticsCallback callback = (AnalyticsCallback) listener;
        SparseArray<EventTimestamp> timestamps = player.eventTimestamps;
        // Built with one slot per flag; each flagged index must have a timestamp in the player's
        // array, or requireNonNull throws NullPointerException and the loop stops at that index.
        final SparseArray flaggedTimestamps = new SparseArray<>(flags.size());

        for (int i = 0; i < flags.size(); ++i) {
            int idx = flags.get(i);
            EventTimestamp timestamp = timestamps.get(idx);
            Objects.requireNonNull(timestamp);
            flaggedTimestamps.append(idx, timestamp);
        }
    }

    @Override
    public ValueMap apply(Value value) {
        // The entry goes into the map returned by copy(), not into first directly, so repeated
        // apply calls each start from first's current contents rather than from the previous
        // result.
        ValueMap copy = ((ValueMap) this.first).copy();
        copy.put((String) this.second, value);
        return copy;
    }

    @Override
    public DataStream createSource() {
        SourceFactory factory = (SourceFactory) this.first;
        byte[] data = (byte[]) this.second;
        // A fresh inner stream is created on every call; the holder's byte array is shared by
        // every source this method returns.
        DataStream stream = factory.createSource();
        ByteArrayHolder holder = new ByteArrayHolder<>(data);
        return new ByteArraySource(holder, data.length, stream);
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 14:
                {
                    SignalBatch batch = (SignalBatch) result;
                    SignalCollector collector = (SignalCollector) this.second;
                    List<AsyncResult> tasks = batch.tasks;
                    OutcomeCallback callback = (OutcomeCallback) this.first;
                    // A null or empty task list skips chaining and reports success straight away
                    // on the collector's executor.
                    if (tasks != null && !tasks.isEmpty()) {
                        // Starts from an already completed future so the first task is chained
                        // exactly like the rest.
                        ListenableFuture<Object> pending = Futures.immediateFuture(null);
                        for (AsyncResult task : tasks) {
                            // Each task is chained after the previous step, so tasks run in list
                            // order; a failure from an earlier step passes through FailureFallback
                            // with the same callback before the next SignalTask is attached.
                            // Example: tasks A and B give catching(immediate) then A, then
                            // catching(that) then B.
                            pending = Futures.transformAsync(Futures.catchingAsync(pending, Throwable.class, new FailureFallback(callback), collector.executor),
                                    new SignalTask(collector, callback, task), collector.executor);
                        }
                        // Runs once the whole chain is done, whatever its outcome, on the same
                        // executor.
                        SignalCompletionCallback listener = new SignalCompletionCallback(collector, callback);
                        pending.addListener(new ListenerRunnable(pending, listener), collector.executor);
                    } else {
                        collector.executor.execute(new SuccessRunnable(callback));
                    }
                    return;
                }
            default:
                // Kind 17 path: the held response and config are handed to the listener passed in
                // as the result.
                ServerResponse response = (ServerResponse) this.first;
                ServerConfig config = (ServerConfig) this.second;
                ((ServerResponseListener) result).onServerResponse(response, config);
                return;
        }
    }

    @Override
    public AdLoaderHandle get() {
        y1_2 component = (y1_2) this.first;
        ValueSource source = (ValueSource) this.second;
        // Builds a new loader component on every call, pulling a fresh value from the held source
        // each time.
        return new AdLoaderComponent(component.p, source.get(), component.C, component.D, component, new AdStateProvider(component));
    }

    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            // The callback is told of the failure before the collector is finished; other kinds
            // ignore failures.
            case 14:
                ((OutcomeCallback) this.first).onFailure(error);
                SignalCollector.finish((SignalCollector) this.second);
                return;
            default:
                return;
        }
    }

    public ObjectHolder(CustomEventAdapter adapter, CustomEventListener listener) {
        // Kind 0 keeps the custom event adapter in first and its listener in second.
        this.kind = 0;

        this.first = adapter;
        this.second = listener;
    }

    @Override
    public void dispatch() {
        // The held box's listener must be an EventReceiver; the event is delivered synchronously
        // on the calling thread.
        ListenerBox holder = (ListenerBox) this.first;
        j0_2 event = (j0_2) this.second;
        ((EventReceiver) holder.listener).onEvent(event);
    }

    @Override
    public void onSeekFinished() {
        ((ParsableBytes) this.second).reset(ByteConstants.DEFAULT_DATA, 0);
    }

    @Override
    public TimestampResult searchForTimestamp(ExtractorSource input, long targetTimestamp) {
        long position = input.getPosition();
        // Peeks at most 20000 bytes past the current position. Example: position 1000 and length
        // 1500 give min(20000, 500) = 500 bytes.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ((ParsableBytes) this.second).reset(bytesToSearch);
        byte[] data = ((ParsableBytes) this.second).data;
        ((PeekableInput) input).peekFully(data, 0, bytesToSearch, false);
        ParsableBytes buffer = (ParsableBytes) this.second;
        // Offsets in the buffer of the last fully skipped pack and of the last accepted clock
        // value; -9223372036854775807L marks that no clock value was seen yet.
        int lastPackEnd = -1;
        long lastScrTime = -9223372036854775807L;
        int lastScrPosition = -1;

        // Scans one byte at a time until the four-byte marker 442 lines up at the read position;
        // fewer than 4 bytes left ends the scan.
        while (buffer.bytesLeft() >= 4) {
            if (ByteUtil.readInt(buffer.data, buffer.getPosition()) != 442) {
                buffer.skip(1);
                continue;
            }

            buffer.skip(4);
            // A value equal to -9223372036854775807L means no clock could be read here, so only
            // the pack skip below runs.
            long scr = ScrReader.readScr(buffer);
            if (scr != -9223372036854775807L) {
                long scrTime = ((TimestampConverter) this.first).convert(scr);
                // Passing the target: with no earlier value the target lies before this window, so
                // the estimate is reported as too high at the window start; otherwise the previous
                // value's offset is returned.
                if (scrTime > targetTimestamp) {
                    if (lastScrTime == -9223372036854775807L) {
                        return TimestampResult.overestimated(scrTime, position);
                    }

                    return TimestampResult.found(position + lastScrPosition);
                }

                // Values within 100000 below the target count as a hit. Example: target 5000000
                // and scrTime 4950000 give 5050000 > 5000000, so the current offset is returned.
                if (100000L + scrTime > targetTimestamp) {
                    return TimestampResult.found(position + buffer.getPosition());
                }

                lastScrPosition = buffer.getPosition();
                lastScrTime = scrTime;
            }

            // Skip the rest of this pack; fall back to the buffer limit when it cannot be parsed.
            int limit = buffer.limit();
            boolean atPackEnd = false;
            if (buffer.bytesLeft() >= 10) {
                // Skips the rest of the fixed header; the low three bits of the next byte give the
                // number of stuffing bytes, 0 to 7.
                buffer.skip(9);
                int stuffingLength = buffer.readUnsignedByte() & 7;
                if (buffer.bytesLeft() >= stuffingLength) {
                    buffer.skip(stuffingLength);
                    if (buffer.bytesLeft() >= 4) {
                        boolean headerFits = true;
                        // An optional block marked 443 carries its own two-byte length and is
                        // skipped whole; if that length runs past the data, headerFits stops the
                        // packet walk.
                        if (ByteUtil.readInt(buffer.data, buffer.getPosition()) == 443) {
                            buffer.skip(4);
                            int headerLength = buffer.readUnsignedShort();
                            if (buffer.bytesLeft() < headerLength) {
                                headerFits = false;
                            } else {
                                buffer.skip(headerLength);
                            }
                        }

                        while (headerFits) {
                            if (buffer.bytesLeft() < 4) {
                                atPackEnd = true;
                                break;
                            }

                            int code = ByteUtil.readInt(buffer.data, buffer.getPosition());
                            // Stops at a new pack marker, at marker 441, or at any word whose top
                            // three bytes are not 00 00 01 (code >>> 8 != 1); that point is
                            // treated as the end of this pack.
                            if (code == 442 || code == 441 || code >>> 8 != 1) {
                                atPackEnd = true;
                                break;
                            }

                            buffer.skip(4);
                            if (buffer.bytesLeft() < 2) {
                                // A packet code without room for its length leaves atPackEnd
                                // false, so the buffer moves to the limit.
                                break;
                            }

                            int packetLength = buffer.readUnsignedShort();
                            // Packet lengths are clamped to the limit so a truncated packet cannot
                            // move the position past the peeked data.
                            buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                        }
                    }
                }
            }

            // Any check that failed above abandons the rest of the window by moving to the limit,
            // which also ends the outer loop.
            if (!atPackEnd) {
                buffer.setPosition(limit);
            }

            lastPackEnd = buffer.getPosition();
        }

        // If only values below the target were found, the estimate is too low and the search
        // resumes after the last skipped pack; with none, NONE is returned.
        return lastScrTime != -9223372036854775807L
                ? TimestampResult.underestimated(lastScrTime, position + lastPackEnd)
                : TimestampResult.NONE;
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsCallback callback = (AnalyticsCallback) listener;
    }

    public ObjectHolder(Context context) {
        this.kind = 2;
        // Package name resolved from a resource compiled into this app, so getStringResource looks
        // names up in that resource's package.
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public ObjectHolder(Context context, Handler handler, BridgeListener listener) {
        this.kind = 3;
        this.first = context.getApplicationContext();
        // The bridge receives this holder together with the handler, so both refer to the same
        // instance.
        this.second = new HandlerBridge(this, handler, listener);
    }

    /**
     * Kind 21: a zero capacity yields Collections.emptyList(), which throws
     * UnsupportedOperationException on add, so addToFirst or addToSecond must not be used for that
     * side.
     */
    public ObjectHolder(int firstCapacity, int secondCapacity) {
        this.kind = 21;
        List list;
        if (firstCapacity == 0) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList(firstCapacity);
        }

        this.first = list;
        if (secondCapacity == 0) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList(secondCapacity);
        }

        this.second = list;
    }

    public ObjectHolder(Handler handler, EventHandler eventHandler) {
        this.kind = 5;
        // The handler is checked up front so postTask fails at construction rather than on first
        // post.
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = eventHandler;
    }

    public String getStringResource(String name) {
        int identifier = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
        // getIdentifier returns 0 when no string with that name exists in the package, and that
        // case yields null instead of a Resources exception.
        return identifier == 0 ? null : ((Resources) this.first).getString(identifier);
    }

    public void postTask(final PendingEvent event) {
        ((Handler) this.first).post(new EventRunnable(this, event));
    }

    public ObjectHolder(y1_2 component, ValueSource source) {
        this.kind = 12;
        this.first = component;
        this.second = source;
    }

    public ObjectHolder(l2_2 player, com.google.android.gms.internal.ads.a_2 events) {
        this.kind = 7;
        this.first = player;
        this.second = events;
    }

    public ObjectHolder(TimestampConverter converter) {
        this.kind = 22;
        this.first = converter;
        // Starts with an empty scan buffer that searchForTimestamp resizes for each window it
        // peeks.
        this.second = new ParsableBytes(0);
    }

    public ObjectHolder(SourceFactory factory, byte[] data) {
        this.kind = 11;
        this.first = factory;
        this.second = data;
    }

    /**
     * This kind stores the listener in `first` and the adapter holder in `second`. `onAdLoaded`
     * and `onAdFailedToLoad` cast the slots in that order.
     */
    public ObjectHolder(MediationAdapterHolder adapterHolder, AdapterListener listener) {
        this.kind = 8;
        this.second = adapterHolder;
        this.first = listener;
    }

    public ObjectHolder(MediationCallbackListener callbackListener, AdapterListener listener) {
        // Kind 9 is the default branch of onAdLoaded and onAdFailedToLoad.
        this.kind = 9;
        this.first = callbackListener;
        this.second = listener;
    }

    public ObjectHolder(SignalCollector collector, OutcomeCallback callback) {
        // Slots are swapped relative to the parameter order: the outcome callback sits in first
        // and the collector in second.
        this.kind = 14;
        this.second = collector;
        this.first = callback;
    }

    public ObjectHolder(EventTimestamp timestamp, String value) {
        this.kind = 13;
        this.first = timestamp;
        this.second = value;
    }

    public ObjectHolder(SignalSource source, ServerResponseListener target) {
        this.kind = 15;
        this.first = source;
        this.second = target;
    }

    public ObjectHolder(ListenerBox holder, j0_2 event) {
        this.kind = 18;
        this.first = holder;
        this.second = event;
    }

    public ObjectHolder(ServerResponse response, ServerConfig config) {
        this.kind = 17;
        this.first = response;
        this.second = config;
    }

    public ObjectHolder(KeyTypeHandler keyManager, Class primitiveClass) {
        this.kind = 19;
        Set supported = keyManager.supportedPrimitives();
        // Void.class passes this check even when unsupported; getPrimitive rejects it later with
        // GeneralSecurityException.
        if (!supported.contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s",
                    keyManager.toString(), primitiveClass.getName()));
        } else {
            this.first = keyManager;
            this.second = primitiveClass;
        }
    }

    public ObjectHolder(JSONObject json, JsonHandler handler) {
        this.kind = 16;
        this.first = json;
        this.second = handler;
    }

    public ObjectHolder(StateStore store, String value) {
        // Slots are swapped: the string goes in first and the store in second.
        this.kind = 24;

        this.second = store;
        this.first = value;
    }

    public ObjectHolder(ValueMap map, String key) {
        this.kind = 23;

        this.first = map;
        this.second = key;
    }

    public SplitList build() {
        // Joins the two lists built by the kind 21 constructor and its addToFirst and addToSecond
        // calls.
        return new SplitList<>((List) this.first, (List) this.second);
    }

    public ObjectHolder(Context context, String value) {
        this.kind = 10;
        this.first = context;
        this.second = value;
    }

    @Override
    public void onAdFailedToLoad(AdFailure error) {
        switch (this.kind) {
            case 8:
                try {
                    // The adapter's class name goes into the log; all three listener variants are
                    // then notified in turn, and a RemoteException from any of them skips the
                    // remaining ones.
                    String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
                    AdLog.info(canonicalName + "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = "
                            + error.message + ". ErrorDomain = " + error.domain);
                    ((AdapterListener) this.first).onAdFailedToLoadWithError(error.toParcel());
                    ((AdapterListener) this.first).onAdFailedToLoadWithMessage(error.code, error.message);
                    ((AdapterListener) this.first).onAdFailedToLoad(error.code);
                } catch (RemoteException e) {
                    AdLog.warn("", e);
                }
                return;
            default:
                try {
                    ((MediationCallbackListener) this.first).onFailureWithError(error.toParcel());
                } catch (RemoteException e) {
                    AdLog.warn("", e);
                }
                return;
        }
    }

    public List<Throwable> getThrowableList(Throwable throwable, boolean create) {
        while (true) {
            // Removes map entries whose throwables were collected, so the map does not keep
            // growing with dead keys.
            Reference reference = ((ReferenceQueue) this.second).poll();
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) this.first).remove(reference);
        }
        // A lookup key is not registered with the queue, since it is never stored.
        WeakThrowableKey key = new WeakThrowableKey(throwable, null);
        List list = (List) ((ConcurrentHashMap) this.first).get(key);
        // With create false, a missing entry returns null rather than a new list.
        if (!create) {
            return list;
        }
        if (list != null) {
            return list;
        }
        Vector<Throwable> vector = new Vector<>(2);
        // Two threads may race here; putIfAbsent keeps the first list stored and both callers
        // return that same list.
        List existing = (List) ((ConcurrentHashMap) this.first).putIfAbsent(
                new WeakThrowableKey(throwable, (ReferenceQueue) this.second), vector);
        if (existing == null) {
            return vector;
        }
        return existing;
    }

    public synchronized Map<String, String> getUnmodifiableMap() {
        // Built once from first's contents under the lock; later changes to first are not
        // reflected in the returned map.
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap((Map) this.first));
        }

        return (Map) this.second;
    }

    @Override
    public void onService(AdService service) {
        Context context = (Context) this.first;
        String value = (String) this.second;
        // The context goes through the wrapper, and its package name is passed alongside the
        // stored string.
        service.setup(new WrappedObject<>(context), value, context.getPackageName());
    }

    public ObjectHolder addToFirst(ListEntry entry) {
        ((List) this.first).add(entry);
        return this;
    }

    public ObjectHolder addToSecond(ListEntry entry) {
        ((List) this.second).add(entry);
        return this;
    }

    public Set<ListenerPair<AdEventListener>> createAdEventListenerSet(AdEventRelay relay) {
        // A one-element set pairing the relay with the default executor; every call builds a new
        // set.
        return Collections.singleton(new ListenerPair<>(relay, AdExecutors.DEFAULT));
    }

    public Set<ListenerPair<AdStateListener>> createAdStateListenerSet(AdEventRelay relay) {
        return Collections.singleton(new ListenerPair<>(relay, AdExecutors.DEFAULT));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the original throwable propagates unchanged; the
        // return type lets callers write throw rethrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }

    public ProtoMessage parseProto(ByteSequence format) {
        try {
            try {
                // A parse failure becomes GeneralSecurityException naming the format class, and
                // rethrow then lets that checked exception escape a method that declares none.
                return this.newKeyManager().createKey(format);
            } catch (InvalidProtoException e) {
                String name = ((KeyTypeHandler) this.first).keyFactory().formatClass.getName();
                throw new GeneralSecurityException("Failures parsing proto of type " + name, e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public KeyRecord newKeyData(ByteSequence format) throws GeneralSecurityException {
        try {
            ProtoMessage key = this.newKeyManager().createKey(format);
            KeyRecordBuilder builder = KeyRecord.newBuilder();
            String keyType = ((KeyTypeHandler) this.first).getKeyType();
            // Before each setter, a builder already marked built copies its instance and clears
            // the flag, so a record returned earlier is not altered by these writes.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            KeyRecord.setTypeUrl(builder.instance, keyType);
            ByteSequence value = key.toByteSequence();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            KeyRecord.setValue(builder.instance, value);
            int materialType = ((KeyTypeHandler) this.first).getMaterialType();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            KeyRecord.setMaterialType(builder.instance, materialType);
            return builder.build();
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    public Object getPrimitive(ProtoMessage key) {
        try {
            // Void is accepted by the constructor but cannot yield a primitive; the key is
            // validated before the primitive is created for the stored class.
            if (Void.class.equals(this.second)) {
                throw new GeneralSecurityException("Cannot create a primitive for Void");
            }
            ((KeyTypeHandler) this.first).validateKey(key);
            return ((KeyTypeHandler) this.first).createPrimitive(key, (Class) this.second);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public KeyCreator newKeyManager() {
        // A new creator around the handler's key factory is made on each call.
        return new KeyCreator(((KeyTypeHandler) this.first).keyFactory());
    }
}
