/*
 * Runs work off the main thread through Android AsyncTask, always on the shared marketing
 * executor. A Task subclass supplies executeTask for the background step. Its return value or
 * thrown exception comes back as a single Object, and onPostExecute picks a callback by whether
 * that object is an Exception. The Runnable overload wraps the runnable in a Task whose callbacks
 * do nothing.
 */
package com.iap.ac.android.marketing.async;

import android.os.AsyncTask;

import com.iap.ac.android.marketing.ui.utils.LogUtils;

public class MarketingAsyncTaskManager {
    public static final String TAG = "MarketingAsyncTaskManager";

    public static <T> void asyncTask(Task<T> task) {
        task.executeOnExecutor(MarketingAsyncTaskExecutor.getInstance().getExecutor());
    }

    public static void asyncTask(final Runnable runnable) {

        new Task<Object>() {
            @Override
            public Object executeTask() throws Exception {
                runnable.run();
                return null;
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        }.executeOnExecutor(MarketingAsyncTaskExecutor.getInstance().getExecutor());
    }

    public static abstract class Task<T> extends AsyncTask<Void, Void, Object> {
        public static final String TAG = "MarketingAsyncTask";

        @Override
        public Object doInBackground(Void... params) {
            try {
                return executeTask();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage(), e);
                // The exception is returned instead of rethrown so onPostExecute can route it to
                // onFailure. A normal result that is itself an Exception instance would also go to
                // onFailure.
                return e;
            }
        }

        public abstract T executeTask() throws Exception;

        public abstract void onSuccess(T object);

        public abstract void onFailure(Exception exception);

        @Override
        public void onPostExecute(Object object) {
            if (object instanceof Exception) {
                LogUtils.d(TAG, "call back on failure");
                onFailure((Exception) object);
            } else {
                LogUtils.d(TAG, "call back on success");
                onSuccess((T) object);
            }
        }
    }

}
