package com.zenbevio.secure.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background task of the SDK in the AsyncTask manner: onPreExecute and the result callbacks on
 * the main thread, doInBackground on a worker. The argument array is passed through as given
 * (tasks cast it to String[]).
 */
public abstract class PaySession {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    protected abstract Object doInBackground(Object... args);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object result) {
    }

    protected void onCancelled() {
    }

    public final PaySession execute(final Object... args) {
        onPreExecute();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(args);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }

    public final PaySession startTask(String[] args) {
        return execute((Object[]) args);
    }

    public final boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }

    public final boolean isAborted() {
        return cancelled;
    }
}
