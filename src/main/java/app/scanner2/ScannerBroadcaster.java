/*
 * Drives a scanner service by sending system broadcasts. Each settings method builds an Intent
 * with a fixed action string and one or two extras, sends it through the given Context, and does
 * nothing when the Context is null. enableFunction and disableFunction also block the caller for
 * 100 ms after sending. The same object serves as an SLF4J logger factory that hands out a no-op
 * logger, and as a profile-installer diagnostics callback that logs result codes. ScannerDelegate
 * creates the shared instance and uses it as the scanner target below API 28.
 */
package app.scanner2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.util.Log;

import app.api.Query;
import androidx.profileinstaller.DiagnosticsCallback;
import app.common.CallbackTarget;
import app.scannerapi.ScannerSettings;

import java.io.Serializable;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public class ScannerBroadcaster implements ScannerSettings, ILoggerFactory, DiagnosticsCallback, CallbackTarget {
   /**
    * Shared singleton, created on first need by ScannerDelegate(int) for any mode other than 1 or
    * 2 inside a double-checked block locked on this class.
    */
   public static ScannerBroadcaster instance;

   /**
    * Rejects every input, including null, since the argument is never read.
    */
   public boolean accepts(CharSequence location) {
      return false;
   }

   /**
    * Builds a path with a single straight segment; for (0, 0, 10, 5) it moves to (0, 0) and draws
    * a line to (10, 5).
    */
   public static Path createLine(float startX, float startY, float endX, float endY) {
      Path path = new Path();
      path.moveTo(startX, startY);
      path.lineTo(endX, endY);
      return path;
   }

   @Override
   public void disableVibrate(Context context) {
      // Every broadcast method in this class skips a null Context silently instead of throwing, so
      // callers get no signal that nothing was sent.
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.VIBRATE_BARCODE_RFID");
         // False turns vibration off; no method here sends true for this action.
         intentBroadcast.putExtra("vibrate", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void clearSuffix(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SUFFIX_CHARACTER_BARCODE_RFID");
         // An empty string replaces whatever suffix the service appends, which clears it; the
         // prefix and filter methods below work the same way.
         intentBroadcast.putExtra("suffix", "");
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public Object resolve(Query key) {
      // Returns null for every key, so callers resolving through this object always get nothing
      // back.
      return null;
   }

   @Override
   public void startScan(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.START_BARCODE_RFID");
         // startScan, stopScan, enableFunction and disableFunction all send the same function
         // value 2; keep them in step when changing it.
         intentBroadcast.putExtra("function", 2);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void stopScan(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.STOP_BARCODE_RFID");
         intentBroadcast.putExtra("function", 2);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void clearFilter(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.FILTER_CHARACTER_BARCODE_RFID");
         intentBroadcast.putExtra("chars", "");
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public Logger getLogger(String name) {
      // The name is ignored and one shared no-op logger is returned, so anything logged through
      // this factory is discarded.
      return NOPLogger.NOP_LOGGER;
   }

   @Override
   public void requestScanResult(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SCAN_RESULT_BROADCAST");
         // Both extras are fixed strings, so callers cannot choose the result action or the data
         // key.
         intentBroadcast.putExtra("resultAction", "com.scanner.broadcast");
         intentBroadcast.putExtra("data", "data");
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void setZebraParam(Context context, int paramId, int paramValue) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SCAN_ZEBRA_PARAM_SET");
         // Both ints are forwarded without any range check; validating them is left to the
         // receiving service.
         intentBroadcast.putExtra("paramId", paramId);
         intentBroadcast.putExtra("paramValue", paramValue);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void clearPrefix(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.PREFIX_CHARACTER_BARCODE_RFID");
         intentBroadcast.putExtra("prefix", "");
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableReleaseScan(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SCAN_RELEASESCAN");
         intentBroadcast.putExtra("enable", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableFunction(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.DISABLE_FUNCTION_BARCODE_RFID");
         intentBroadcast.putExtra("function", 2);
         context.sendBroadcast(intentBroadcast);

         try {
            // Blocks the calling thread for 100 ms after the broadcast; on the main thread that
            // stalls the UI for that long. An interrupt is only printed, and the thread's
            // interrupted flag is left cleared.
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public void disableEnterKey(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.ENABLE_ENTER_BARCODE_RFID");
         intentBroadcast.putExtra("enter", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void setFormat(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.FORMAT_BARCODE");
         // Always sends format 0; there is no parameter to choose another.
         intentBroadcast.putExtra("format", 0);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableSuccessSound(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SUCCESS_SOUND_BARCODE_RFID");
         intentBroadcast.putExtra("successSound", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void onEvent(int msgId, Serializable obj) {
      // Ids without a case, such as 9 or 12, keep this empty string and are logged at debug level
      // with an empty message.
      String msgStr = "";
      switch(msgId) {
         case 1:
            msgStr = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            msgStr = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            msgStr = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            msgStr = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            msgStr = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            msgStr = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            msgStr = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            msgStr = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            msgStr = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            msgStr = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            break;
      }

      // Results 6 to 8 are failures and carry the causing throwable.
      if (msgId != 6 && msgId != 7 && msgId != 8) {
         // For non-failure ids the obj argument is ignored.
         Log.d("ProfileInstaller", msgStr);
      } else {
         // The cast throws ClassCastException if obj for these ids is not a Throwable; a null obj
         // logs the name without a stack trace.
         Log.e("ProfileInstaller", msgStr, (Throwable)obj);
      }
   }

   @Override
   public void setOutputMode(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.OUTPUT_BARCODE_RFID");
         // Output mode is fixed at 2 for every call.
         intentBroadcast.putExtra("mode", 2);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableTab(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.ENABLE_TAB_BARCODE_RFID");
         intentBroadcast.putExtra("tab", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableFailureSound(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.FAIL_SOUND_BARCODE_RFID");
         intentBroadcast.putExtra("failureSound", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void disableContinuousScan(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.CONTINUOUS_SCAN_BARCODE_RFID");
         intentBroadcast.putExtra("isContinuous", false);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void setTimeout(Context context, int time) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.TIMEOUT_BARCODE_RFID");
         // The timeout is passed through as given; no unit conversion or bounds check happens
         // here.
         intentBroadcast.putExtra("time", time);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void reset() {
      // Logs the same fixed diagnostic on every call and keeps no state to reset.
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void trimLeft(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.TRIM_LEFT_CHARACTER_BARCODE_RFID");
         // Sends a count of 0; trimRight below does the same for the other end.
         intentBroadcast.putExtra("num", 0);
         context.sendBroadcast(intentBroadcast);
      }
   }

   @Override
   public void enableFunction(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.ENABLE_FUNCTION_BARCODE_RFID");
         intentBroadcast.putExtra("function", 2);
         context.sendBroadcast(intentBroadcast);

         try {
            // Same 100 ms blocking pause as disableFunction, with the interrupt handled the same
            // way.
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public void trimRight(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID");
         intentBroadcast.putExtra("num", 0);
         context.sendBroadcast(intentBroadcast);
      }
   }

   public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
      // Flag 64 is PackageManager.GET_SIGNATURES; an unknown package raises NameNotFoundException
      // to the caller.
      return pm.getPackageInfo(packageName, 64).signatures;
   }

   @Override
   public void enableFailureBroadcast(Context context) {
      if (context != null) {
         Intent intentBroadcast = new Intent("android.intent.action.SCAN_FAILURE_BROADCAST");
         // Unlike most methods here, this one switches a feature on, sending true.
         intentBroadcast.putExtra("enable", true);
         context.sendBroadcast(intentBroadcast);
      }
   }
}
