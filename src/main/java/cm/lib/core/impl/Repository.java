/*
 * At construction, gathers the application Context, a thread executor, an HTTP client and two
 * read/write locks.
 */
package cm.lib.core.impl;

import android.content.Context;

import cm.lib.AppFactory;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.RepositoryInterface;
import cm.lib.core.in.ThreadExecutorInterface;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Repository implements RepositoryInterface {
    private Context context = null;
    private ThreadExecutorInterface executor = null;
    private HttpClientInterface httpClient = null;

    private ReadWriteLock lockOne = null;
    private ReadWriteLock lockTwo = null;

    public Repository() {
        // Read from AppFactory, so AppFactory.init must run first or this field stays null.
        context = AppFactory.getContext();

        init();
    }

    private void init() {
        executor = AppFactory.getInstance().createInstance(ThreadExecutorInterface.class);
        httpClient = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        lockOne = new ReentrantReadWriteLock();
        lockTwo = new ReentrantReadWriteLock();
    }
}
