/*
 * Runs ThreadCallback work on a fixed-size background pool and routes results back to the main
 * thread through one Handler. execute runs runInBackground on a pool thread, then sends a message
 * with what 4096 so that runOnMainThread follows on the main looper. postMessage wraps a caller's
 * Message so the callback's handleMessage receives it on the main thread with its original obj
 * restored.
 */
package cm.lib.core.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cm.lib.core.in.ThreadCallback;
import cm.lib.core.in.ThreadExecutorInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutor implements ThreadExecutorInterface {
    private ThreadPoolExecutor executor = null;
    private Handler handler = null;

    public ThreadExecutor() {
        init();
    }

    private void init() {
        int coreThreadCount = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are both twice the CPU count, e.g. 8 threads on 4 cores. The
        // unbounded queue holds any extra tasks, and allowCoreThreadTimeOut lets idle threads exit
        // after 60 seconds.
        executor = new ThreadPoolExecutor(
                2 * coreThreadCount,
                2 * coreThreadCount,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                r -> new Thread(r, "\u200bcm.lib.core.im.CMThreadPool"));
        executor.allowCoreThreadTimeOut(true);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (null == msg.obj) {
                    return;
                }

                TaskHolder holder = (TaskHolder)msg.obj;
                // 4096: 后台任务执行完毕,回到主线程
                if (4096 == msg.what) {
                    if (null != holder.callback) {
                        holder.callback.runOnMainThread();
                    }
                    return;
                }

                // Restores the caller's original obj before passing the message on, so callbacks
                // never see the TaskHolder wrapper.
                msg.obj = holder.payload;
                if (null != holder.callback) {
                    holder.callback.handleMessage(msg);
                }

            }
        };
    }

    @Override
    public void execute(ThreadCallback callback) {
        if (null == callback){
            return;
        }

        Runnable command = new Runnable() {
            @Override
            public void run() {
                callback.runInBackground();

                Message msg = new Message();
                msg.what = 4096;
                TaskHolder holder = new TaskHolder();
                holder.callback = callback;
                msg.obj = holder;
                handler.sendMessage(msg);
            }
        };
        executor.execute(command);
    }

    @Override
    public void postMessage(ThreadCallback callback, Message msg) {
        // what 4096 is reserved for execute's completion signal, so such messages are rejected
        // instead of being routed to runOnMainThread.
        if (null == msg || msg.what == 4096){
            return;
        }

        TaskHolder holder = new TaskHolder();
        holder.callback = callback;
        holder.payload = msg.obj;

        msg.obj = holder;
        handler.sendMessage(msg);
    }

    class TaskHolder {
        public ThreadCallback callback = null;
        public Object payload = null;
    }
}
