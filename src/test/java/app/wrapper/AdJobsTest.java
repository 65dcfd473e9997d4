/*
 * Tests the ad jobs that an ObjectHolder runs, depending on what it is built from. These are
 * banner and mediation load reporting, signal collection over done futures, posting events to a
 * Handler, passing server responses on, building an ad loader component, dispatching events,
 * setting up an ad service and pairing listeners with executors. Recorder acts as every listener
 * and writes each call into calls, so a test compares the whole ordered list at once. Robolectric
 * supplies the Android main looper, log and application context.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.AdEventRelay;
import ads.AdExecutors;
import ads.AdLoaderComponent;
import ads.AdLoaderHandle;
import ads.AdapterListener;
import ads.AsyncResult;
import ads.BannerAdCallback;
import ads.EventReceiver;
import ads.ListenerBox;
import ads.MediationAdCallback;
import ads.MediationAdParcel;
import ads.MediationAdapterHolder;
import ads.MediationCallbackListener;
import ads.OutcomeCallback;
import ads.PendingEvent;
import ads.ServerConfig;
import ads.ServerResponse;
import ads.SignalBatch;
import ads.SignalCollector;

import com.google.android.gms.internal.ads.ServerResponseListener;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.common.util.concurrent.AbstractFuture;

import dynamic.WrappedObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import mediation.MediationAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import v2.AdFailure;

/**
 * Runs under Robolectric, so Handler, Looper, Log and the application context work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Holds each listener call in the order it arrived; it starts empty for each test because
     * JUnit creates a new instance per test.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * Compared by identity, so a test can tell this ad apart from any other.
     */
    private final MediationAd ad = new MediationAd() {};

    /** The caller's listeners, writing down each call they get. */
    private class Recorder implements AdapterListener, MediationCallbackListener, OutcomeCallback {
        /**
         * When set, the error callback records first and then throws, which shows where reporting
         * stops.
         */
        boolean remoteFails;

        @Override
        public void onAdLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onAdFailedToLoadWithError(AdFailure error) throws RemoteException {
            // Shares the text format with onFailureWithError, so both error paths record "error
            // code message domain".
            onFailureWithError(error);
            if (this.remoteFails) {
                throw new RemoteException();
            }
        }

        @Override
        public void onAdFailedToLoadWithMessage(int code, String message) {
            calls.add("message " + code + " " + message);
        }

        @Override
        public void onAdFailedToLoad(int code) {
            calls.add("code " + code);
        }

        @Override
        public void onSuccess(MediationAdParcel parcel) {
            calls.add(parcel.ad);
        }

        @Override
        public void onFailure(String message) {
            calls.add("failure " + message);
        }

        @Override
        public void onFailureWithError(AdFailure error) {
            calls.add("error " + error.code + " " + error.message + " " + error.domain);
        }

        @Override
        public void onSuccess(Object result) {
            calls.add("success " + result);
        }

        @Override
        public void onFailure(Throwable error) {
            // Forwards only the message, so a throwable is recorded as "failure <message>".
            onFailure(error.getMessage());
        }
    }

    /**
     * A future that is already done when built: a Throwable argument fails it, and anything else,
     * null included, becomes its value.
     */
    private static class Task extends AbstractFuture<Object> implements AsyncResult {
        Task(Object value) {
            if (value instanceof Throwable) {
                setException((Throwable) value);
            } else {
                set(value);
            }
        }
    }

    private final Recorder recorder = new Recorder();
    /**
     * Runnable::run runs each task on the caller's thread, so every callback has finished before
     * the test asserts.
     */
    private final SignalCollector collector = new SignalCollector(Runnable::run);

    @Test
    public void bannerLoadReportsTheAdAndEachFailure() {
        MediationAdapterHolder adapter = new MediationAdapterHolder(new Object());
        ObjectHolder holder = new ObjectHolder(adapter, recorder);
        assertSame(recorder, ((BannerAdCallback) holder.onAdLoaded(ad)).listener);
        assertSame(ad, adapter.loadedAd);
        holder.onAdFailedToLoad(new AdFailure(3, "no fill", "ads"));
        assertEquals(Arrays.asList("loaded", "error 3 no fill ads", "message 3 no fill", "code 3"), calls);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
                "java.lang.Objectfailed to load mediation ad: ErrorCode = 3. ErrorMessage = no fill. ErrorDomain = ads")));

        calls.clear();
        // Once the first error callback throws RemoteException, the message and code callbacks are
        // not reached, and no exception escapes to the test.
        recorder.remoteFails = true;
        holder.onAdFailedToLoad(new AdFailure(3, "no fill", "ads"));
        assertEquals(Arrays.asList("error 3 no fill ads"), calls);
    }

    @Test
    public void adLoadReportsANullAdTheAdAndAFailure() {
        ObjectHolder holder = new ObjectHolder(recorder, recorder);
        assertNull(holder.onAdLoaded(null));
        assertSame(recorder, ((MediationAdCallback) holder.onAdLoaded(ad)).listener);
        holder.onAdFailedToLoad(new AdFailure(1, "timeout", "net"));
        assertEquals(Arrays.asList("failure Adapter returned null.", ad, "error 1 timeout net"), calls);
    }

    /**
     * Wraps each argument as a done Task and hands the list, as one SignalBatch, to a holder of
     * the shared collector and the recorder.
     */
    private void collect(Object... tasks) {
        List<AsyncResult> list = new ArrayList<>();
        for (Object task : tasks) {
            list.add(new Task(task));
        }
        new ObjectHolder(collector, recorder).onSuccess(new SignalBatch(list));
    }

    @Test
    public void signalCollectionEndsWithTheLastTasksValue() {
        collect("a", "b");
        assertEquals(Arrays.asList("success b"), calls);
        assertTrue(collector.finished);
    }

    @Test
    public void signalCollectionReportsEachFailure() {
        collect("a", new Exception("first"), "c", new Exception("last"));
        assertEquals(Arrays.asList("failure first", "failure last"), calls);
        assertTrue(collector.finished);

        SignalCollector other = new SignalCollector(Runnable::run);
        // A failure of the batch itself is reported and finishes that collector too; it is the
        // third call, after the two above.
        new ObjectHolder(other, recorder).onFailure(new Exception("lost"));
        assertEquals("failure lost", calls.get(2));
        assertTrue(other.finished);
    }

    @Test
    public void signalCollectionWithoutTasksSucceedsWithNull() {
        collect();
        new ObjectHolder(collector, recorder).onSuccess(new SignalBatch(null));
        assertEquals(Arrays.asList("success null", "success null"), calls);
        assertFalse(collector.finished);
    }

    @Test
    public void postedEventReachesItsHandlerOnTheHandlersThread() {
        // The handler here is calls::add used as an EventHandler, so the event itself is what gets
        // recorded.
        new ObjectHolder(new Handler(Looper.getMainLooper()), calls::add).postTask(new PendingEvent());
        // Posting only queues the task; nothing runs until the looper is idled.
        assertTrue(calls.isEmpty());
        // Runs every queued task on the main looper, which delivers the one event.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
    }

    @Test
    public void serverResponseReachesItsTarget() {
        ServerResponse response = new ServerResponse();
        ServerConfig config = new ServerConfig();
        ServerResponseListener target = new ServerResponseListener();
        new ObjectHolder(response, config).onSuccess(target);
        assertSame(response, target.response);
        assertSame(config, target.config);
    }

    @Test
    public void adLoaderComponentIsBuiltFromItsParts() {
        // The y1_2 parts give p, c and d, and the supplier gives the handle. The same parts become
        // both the component and the state provider's component.
        y1_2 parts = new y1_2("p", "C", "D");
        AdLoaderHandle handle = new AdLoaderHandle() {};
        AdLoaderComponent component = (AdLoaderComponent) new ObjectHolder(parts, () -> handle).get();
        assertEquals(Arrays.asList("p", handle, "C", "D", parts, parts),
                Arrays.asList(component.p, component.handle, component.c, component.d, component.component,
                        component.stateProvider.component));
    }

    @Test
    public void eventReachesTheBoxesListener() {
        j0_2 event = new j0_2();
        // Dispatching hands the held j0_2 event to the EventReceiver inside the box.
        new ObjectHolder(new ListenerBox((EventReceiver) calls::add), event).dispatch();
        assertEquals(Arrays.asList(event), calls);
    }

    @Test
    public void adServiceIsSetUpWithTheWrappedContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The held context reaches setup wrapped in a WrappedObject, together with the held string
        // and the app's package name.
        new ObjectHolder(context, "config").onService((WrappedObject wrapped, String value, String packageName) ->
                calls.addAll(Arrays.asList(wrapped.value, value, packageName)));
        assertEquals(Arrays.asList(context, "config", "com.mararma.screenvidrec"), calls);
    }

    @Test
    public void listenerSetsPairTheRelayWithTheDefaultExecutor() {
        AdEventRelay relay = new AdEventRelay();
        // Built from an int alone; each listener set it makes must hold exactly one pair.
        ObjectHolder holder = new ObjectHolder(4);
        for (Set<? extends ListenerPair<?>> set : Arrays.asList(holder.createAdEventListenerSet(relay),
                holder.createAdStateListenerSet(relay))) {
            ListenerPair<?> pair = set.iterator().next();
            assertEquals(1, set.size());
            assertSame(relay, pair.listener);
            // The executor is checked by identity against AdExecutors.DEFAULT, not by how it runs
            // tasks.
            assertSame(AdExecutors.DEFAULT, pair.executor);
        }
    }
}
