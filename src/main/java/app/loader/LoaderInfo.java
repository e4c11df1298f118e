/*
 * Wraps one ContentLoader, registered with id 0 and no arguments, as LiveData that carries its
 * results to an observer. The constructor makes this object the loader's single listener. Becoming
 * active starts a fresh load. Becoming inactive only clears the started flag. setValue publishes a
 * result and then resets pendingLoader if one is set. owner and loader hold the lifecycle owner
 * and observer so redeliverResult can observe again and receive the current value once more.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import content.ContentLoader;

import androidx.loader.content.LoadTask;

import androidx.loader.app.LoaderObserver;

public final class LoaderInfo extends MutableLiveData {
   public final ContentLoader callbacks;
   public final int id;
   public final Bundle args;
   /**
    * An optional loader that is reset after the next delivered value and then dropped.
    */
   public ContentLoader pendingLoader;
   public LifecycleOwner owner;
   public LoaderObserver loader;

   public LoaderInfo(ContentLoader inLoader) {
      this.id = 0;
      this.args = null;
      this.callbacks = inLoader;
      this.pendingLoader = null;
      ContentLoader loader = this.callbacks;
      // A loader accepts only one listener. Wrapping the same ContentLoader twice throws
      // IllegalStateException.
      if (loader.listener != null) {
         throw new IllegalStateException("There is already a listener registered");
      } else {
         loader.listener = this;
         loader.id = 0;
      }
   }

   @Override
   public final void onActive() {
      ContentLoader loader = this.callbacks;
      loader.started = true;
      loader.reset = false;
      loader.abandoned = false;
      // Leftover permits are drained before a new task starts, so the new load does not see
      // permits from an earlier one.
      loader.semaphore.drainPermits();
      // Any running load is cancelled before its task is replaced, so at most one LoadTask is ever
      // executed at a time.
      loader.cancelLoad();
      loader.task = new LoadTask(loader);
      loader.executeTask();
   }

   @Override
   public final void onInactive() {
      ContentLoader loader = this.callbacks;
      loader.started = false;
   }

   @Override
   public final void removeObserver(Observer observer) {
      super.removeObserver(observer);
      // Forgetting owner and loader turns redeliverResult into a no-op until both are set again.
      this.owner = null;
      this.loader = null;
   }

   @Override
   public final void setValue(Object value) {
      super.setValue(value);
      ContentLoader loader = this.pendingLoader;
      if (loader != null) {
         // The pending loader is reset only after the value has reached observers, then cleared so
         // the reset happens once.
         loader.reset = true;
         loader.started = false;
         loader.abandoned = false;
         loader.contentChanged = false;
         this.pendingLoader = null;
      }
   }

   /**
    * Uses super.removeObserver rather than the override, because the override would clear owner and loader,
    * which the next line still needs. Does nothing unless both are set.
    */
   public final void redeliverResult() {
      LifecycleOwner owner = this.owner;
      LoaderObserver observer = this.loader;
      if (owner != null && observer != null) {
         super.removeObserver(observer);
         // Observing again with an owner that is at least started makes LiveData dispatch the
         // latest value to the observer right away.
         this.observe(owner, observer);
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(64);
      builder.append("LoaderInfo{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" #");
      builder.append(this.id);
      builder.append(" : ");
      androidx.core.util.DebugUtils.buildShortClassTag(this.callbacks, builder);
      return builder.append("}}").toString();
   }
}
