/*
 * ViewModel that owns LoaderInfo entries in a SparseArrayCompat. FACTORY is a shared
 * BarcodeScannerController built with 4. When the ViewModel is cleared, each entry's loader is
 * cancelled and abandoned, its observer is detached, and the entry is checked to be the loader's
 * registered listener before being unregistered. The loader flags are then reset. Afterwards the
 * array's value slots are nulled and its size set to 0.
 */
package app.loader;

import androidx.lifecycle.ViewModel;

import app.scanner2.BarcodeScannerController;

import androidx.collection.SparseArrayCompat;

import content.ContentLoader;

import androidx.loader.app.LoaderObserver;

import sync.ScanSyncState;

public final class ViewModelImpl extends ViewModel {
   public static final BarcodeScannerController FACTORY = new BarcodeScannerController(4);
   public final SparseArrayCompat loaderInfos = new SparseArrayCompat();
   public boolean active = false;

   // Destroys every loader, unregisters its listener and clears the list
   @Override
   public final void onCleared() {
      SparseArrayCompat loaders = this.loaderInfos;
      int count = loaders.size;

      LoaderInfo loaderInfo;
      ContentLoader loader;
      LoaderObserver observer;
      for(int i = 0; i < count; ++i) {
         // Values are read straight from the backing array by index up to size, which covers
         // exactly the live entries.
         loaderInfo = (LoaderInfo)loaders.values[i];
         loader = loaderInfo.callbacks;
         loader.cancelLoad();
         loader.abandoned = true;
         observer = loaderInfo.loader;
         if (observer != null) {
            loaderInfo.removeObserver(observer);
            if (observer.deliveredData) {
               ((ScanSyncState)observer.callbacks).getClass();
            }
         }

         ContentLoader current = loaderInfo.callbacks;
         LoaderInfo registered;
         // Unregistering fails loudly: a loader with no listener throws IllegalStateException, and
         // one whose listener is a different LoaderInfo throws IllegalArgumentException.
         if (current.listener != null) {
            registered = current.listener;
            if (registered != loaderInfo) {
               throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }

            current.listener = null;
            if (observer != null && observer.deliveredData) {
            }

            // After unregistering, the loader is left reset and stopped, with its abandoned and
            // content-changed flags cleared.
            current.reset = true;
            current.started = false;
            current.abandoned = false;
            current.contentChanged = false;
         } else {
            throw new IllegalStateException("No listener register");
         }
      }

      count = loaders.size;
      Object[] array = loaders.values;

      // Nulling each slot drops the references to the LoaderInfo objects, and setting size to 0
      // empties the array without reallocating it.
      for(int i = 0; i < count; ++i) {
         array[i] = null;
      }

      loaders.size = 0;
   }
}
