package com.beltatro.commonlibrary.core;

/**
 * A Runnable for Handler.postDelayed: when it runs it calls execute, with the result given to the
 * constructor (null without one).
 */
public abstract class DelayedTask implements Runnable {

    private final Object result;

    public DelayedTask() {
        this(null);
    }

    public DelayedTask(Object result) {
        this.result = result;
    }

    /**
     * Final, so subclasses put their work in execute and always receive the constructor's result.
     */
    @Override
    public final void run() {
        execute(result);
    }

    protected abstract void execute(Object result);
}
