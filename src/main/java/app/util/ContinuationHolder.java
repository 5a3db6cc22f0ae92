package app.util;

import e6.t_2;

import k4.c_2;
import k4.h_2;
import k4.i_2;

public final class ContinuationHolder implements c_2 {
    public t_2 job;
    public c_2 delegate;
    public Object result;

    @Override
    public final h_2 getContext() {
        return i_2.b;
    }

    /**
     * Keeps only the result and drops the delegate reference. Nothing is resumed from here.
     */
    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
