/*
 * Runs a subclass's doInBackground on a new thread and delivers onPostExecute through a Handler,
 * with cancel able to suppress that delivery. execute calls onPreExecute on the caller's thread,
 * then starts the worker. When the work returns, the worker, holding mLockObject, either wakes a
 * waiting cancel or posts mTaskFinishedRunnable. The volatile status is shared by both threads.
 */
package com.torridex.commonlib.asynctask;

import android.os.Handler;

public abstract class MhmAsyncTask {
   private Object mLockObject = new Object();
   public static final int STATUS_IDLE = 0;
   public static final int STATUS_RUNNING = 1;
   public static final int STATUS_STOPPING = 2;
   private volatile int mStatus = STATUS_IDLE;
   private Thread mWorkThread = null;
   /**
    * Built with the constructing thread's Looper, so onPostExecute runs on whichever thread
    * created the task.
    */
   private Handler mHandler = new Handler();

   private Runnable mTaskFinishedRunnable = new Runnable() {
      @Override
      public void run() {
         mWorkThread = null;
         onPostExecute();
      }
   };

   public void execute() {
      if (mStatus == STATUS_RUNNING) {
         // A still-running task is cancelled first, which blocks here until its doInBackground
         // returns.
         cancel();
      }
      mStatus = STATUS_IDLE;
      onPreExecute();
      mWorkThread = new Thread() {
         @Override
         public void run() {
            try {
               doInBackground();
            }
            catch (Exception e) {

            }
            synchronized (mLockObject) {
               try {
                  // A pending cancel() is waiting on the lock; wake it instead of posting the result.
                  if (mStatus == STATUS_STOPPING) {
                     mStatus = STATUS_IDLE;
                     mLockObject.notify();
                  }
                  else {
                     mStatus = STATUS_IDLE;
                     mHandler.post(mTaskFinishedRunnable);
                  }
               }
               catch (Exception e) {

               }
            }
         }
      };
      try {
         // Set before start(), since the worker may finish and set the task idle first.
         mStatus = STATUS_RUNNING;
         mWorkThread.start();
      }
      catch (Exception e) {

      }
   }

   protected abstract void doInBackground();

   protected void onPreExecute() {
   }
   
   protected void onPostExecute() {
   }

   public void cancel() {
      synchronized (mLockObject) {
         // Dropping an already posted runnable means a result that finished just before cancel is
         // never delivered.
         mHandler.removeCallbacks(mTaskFinishedRunnable);
         if (mStatus != STATUS_IDLE) {
            try {
               mStatus = STATUS_STOPPING;
               // The worker is not interrupted; this waits until it sees STOPPING and sets the
               // status back to idle.
               while (mStatus == STATUS_STOPPING) {
                  mLockObject.wait();
               }
            }
            catch (Exception e) {

            }
            mStatus = STATUS_IDLE;
            mWorkThread = null;
         }
      }
   }
}
