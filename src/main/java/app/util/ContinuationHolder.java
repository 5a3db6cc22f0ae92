/*
 * Acts as a Continuation with an empty coroutine context. When resumed, it drops its delegate and
 * keeps the result for later reading.
 */
package app.util;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationHolder implements Continuation {
    public Job job;
    public Continuation delegate;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
