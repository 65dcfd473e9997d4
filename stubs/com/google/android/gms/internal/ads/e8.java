// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.android.gms.internal.ads;

import ads.AsyncResult;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Function;

public class e8 {
    public static AsyncResult a(Object value) {
        return new Result(Futures.immediateFuture(value));
    }

    public static AsyncResult k(AsyncResult future, Class<? extends Throwable> type,
            Function<Throwable, AsyncResult> fallback, Executor executor) {
        return new Result(Futures.catchingAsync(future, type, fallback::apply, executor));
    }

    public static AsyncResult m(AsyncResult future, Function<Object, AsyncResult> next, Executor executor) {
        return new Result(Futures.transformAsync(future, next::apply, executor));
    }

    private static final class Result extends AbstractFuture<Object> implements AsyncResult {
        Result(ListenableFuture<Object> future) {
            setFuture(future);
        }
    }
}
