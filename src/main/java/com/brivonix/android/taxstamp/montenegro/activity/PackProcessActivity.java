/*
 * Screen for one packing process, pairing a processing fragment with a scanner pane that holds
 * either the camera scan fragment or, on wtk devices, a hardware scanner fragment. onCreate wires
 * the packages view model's LiveData to the screen, prepares an error sound and places both
 * fragments on a fresh start, then sizes the pane and the floating button from what
 * TrustConceptApp.hasFragment reports. Barcodes arriving as an intent extra, in onCreate or
 * onNewIntent, are removed from the intent and submitted to the view model. The options menu
 * switches the scanner source and toggles between add and remove modes, kept in the view model's
 * prefetched flag; matching keys run a StartScanTask on key down and a ScannerTask on key up
 * against the scan fragment.
 */
package com.brivonix.android.taxstamp.montenegro.activity;

import app.order.BaseItem;
import androidx.lifecycle.ViewModelProvider;
import app.order.PackProcess;
import app.order.PackagingBundleSummary;
import app.scan.PackScanFragment;
import app.scan.ProcessingFragment;
import app.scan.ScanFragment;
import app.scan.ScannerTask;
import app.scan.StartScanTask;
import app.ui.BaseActivity;
import app.ui.ClickListener;
import app.ui.FabEnabledObserver;
import app.ui.dispatch.TaggedDispatcher;
import ui.packages.PackagesViewModel;

import app.util.DelayedRunnable;

import app.action.RunnableAction;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.io.IOException;

import com.brivonix.android.taxstamp.montenegro.R;

public class PackProcessActivity extends BaseActivity {

    public PackagesViewModel viewModel;

    /**
     * Read from the packProcessType extra; the activity must be started with extras because
     * getExtras() is dereferenced directly. It is passed as process_type to each fragment created
     * here and with each submitted barcode.
     */
    public int processType;

    /**
     * The switch-scanner item; null until onCreateOptionsMenu runs, which is why updateTitle
     * returns early on null.
     */
    public MenuItem titleMenuItem;

    /**
     * Error sound player; stays null after recreation from saved state or when loading the sound
     * throws, and onDestroy checks for that.
     */
    public MediaPlayer mediaPlayer;

    public static final int DEFAULT_FLAG = 0;

    public final Handler handler = new Handler();
    public final DelayedRunnable periodicTask = new DelayedRunnable(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pack_process);
        super.onCreate(savedInstanceState);
        enableHomeButton();
        processType = getIntent().getExtras().getInt("packProcessType");
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = (PackagesViewModel) viewModelProvider.get(PackagesViewModel.class);
        // Each observer is bound to this activity's lifecycle, so it only receives values while
        // the activity is active; the loading observer and the action-enabled dispatcher both act
        // on the floating button.
        viewModel.stateData.observe(this, new RunnableAction(12, this));
        viewModel.messages.observe(this, new TaggedDispatcher(9, this));
        viewModel.loading.observe(this, new FabEnabledObserver(fab));
        viewModel.actionEnabled.observe(this, new TaggedDispatcher(10, fab));
        View frameLayout = findViewById(R.id.main_fragment);
        if (savedInstanceState == null) {
            // Set up only on a fresh start; prepareAsync returns at once, so the player may not be
            // ready right after this line. An IOException leaves mediaPlayer null and no sound
            // plays.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.error_sound);
            try {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setLooping(false);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.prepareAsync();
                mediaPlayer = player;
            } catch (IOException ignored) {
            }
            Fragment processingFragment = new ProcessingFragment();
            Bundle processArgs = new Bundle();
            processArgs.putInt("process_type", processType);
            processingFragment.setArguments(processArgs);
            replaceFragment(R.id.process_fragment, processingFragment);
            // With no camera the scanner pane is hidden and only the processing fragment is shown.
            if (Camera.getNumberOfCameras() > 0) {
                PackScanFragment scanFragment = new PackScanFragment();
                Bundle scanArgs = new Bundle();
                scanArgs.putInt("process_type", processType);
                scanFragment.setArguments(scanArgs);
                replaceFragment(R.id.main_fragment, scanFragment);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }
        // Disabled on every creation, including recreation, before the view model's observers
        // deliver their values.
        fab.setEnabled(false);
        fab.setOnClickListener(new ClickListener(0, this));
        // Recomputed on every creation, restored or fresh; when hasFragment is true the pane's
        // weight becomes 0 and the button is shown disabled, otherwise the pane gets weight 1 and
        // the button is hidden.
        boolean showProgress = TrustConceptApp.hasFragment(getSupportFragmentManager());
        applyLayoutWeight(frameLayout, showProgress);
        if (showProgress) {
            fab.setEnabled(false);
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        // The extra is removed once read, so the intent no longer carries it for any later check.
        if (intent.hasExtra("com.motorolasolutions.emdk.datawedge.data_string")) {
            String barcode = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.data_string");
            intent.removeExtra("com.motorolasolutions.emdk.datawedge.data_string");
            viewModel.submitUrl(processType, barcode);
        }
    }
    /**
     * Replaces the view's layout params with new LinearLayout params, so any margins set earlier
     * are dropped. In portrait the zero, weighted dimension is the height, otherwise the width;
     * weight 1 lets the pane share space with its siblings, while weight 0 with a zero size leaves
     * it no space, which is what hasSecondFragment true gives.
     */
    public static void applyLayoutWeight(View view, boolean hasSecondFragment) {
        LinearLayout.LayoutParams params;

        if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        } else {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        float weight = hasSecondFragment ? 0.0F : 1.0F;
        params.weight = weight;
        view.setLayoutParams(params);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.process_menu, menu);
        titleMenuItem = menu.findItem(R.id.action_switch_scanner);
        // Only wtk devices can switch the scanner source, so the item is hidden everywhere else;
        // its title gets the camera or scanner source name from hasFragment.
        if (TrustConceptApp.isWtkDevice()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            boolean secondFragmentExists = TrustConceptApp.hasFragment(fragmentManager);
            updateTitle(secondFragmentExists);
            titleMenuItem.setVisible(true);
        } else {
            titleMenuItem.setVisible(false);
        }
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        MenuItem scanAllItem = menu.findItem(R.id.action_remove_mode);
        PackProcess state = (PackProcess) viewModel.stateData.getValue();
        // With no process or a finished one, remove mode is turned off and the mode item and
        // subtitle are cleared, so the next process shown starts in add mode.
        if (state == null || state.isFinished()) {
            viewModel.prefetched = false;
            scanAllItem.setVisible(false);
            supportActionBar.setSubtitle(null);
            return true;
        }
        scanAllItem.setVisible(true);
        // prefetched true means remove mode, so the icon and subtitle show the mode that is
        // currently active.
        if (viewModel.prefetched) {
            scanAllItem.setIcon(R.drawable.ic_scan_remove);
            supportActionBar.setSubtitle(R.string.subtitle_remove_mode);
        } else {
            scanAllItem.setIcon(R.drawable.ic_scan_add);
            supportActionBar.setSubtitle(R.string.subtitle_add_mode);
        }
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fm = getSupportFragmentManager();
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_switch_scanner) {
            // The pane gets the camera scan fragment when hasFragment is true and the wtk scanner
            // fragment otherwise.
            boolean secondFragmentExists = TrustConceptApp.hasFragment(fm);
            showProcessFragment(this, fm, secondFragmentExists, processType);
        } else if (id == R.id.action_remove_mode) {
            PackagesViewModel vm = viewModel;
            PackProcess pack = (PackProcess) vm.stateData.getValue();
            if (pack != null) {
                // Leaving remove mode is always allowed; entering it needs at least one shipped
                // stamp.
                if (vm.prefetched) {
                    vm.prefetched = !vm.prefetched;
                    invalidateOptionsMenu();
                    return true;
                }
                // Sums stampsShipped over every packaging of every item. Example: one item whose
                // packagings shipped 3 and 0 stamps plus one with 2 gives 5, so remove mode turns
                // on; a total of 0, or no process at all, falls through to the nothing-to-remove
                // toast.
                int totalItems = 0;
                for (int i = 0; i < pack.items.size(); i++) {
                    BaseItem item2 = (BaseItem) pack.items.get(i);
                    int n = 0;
                    for (int j = 0, len = item2.packagings.size(); j < len; j++) {
                        n += ((PackagingBundleSummary) item2.packagings.get(j)).stampsShipped;
                    }
                    totalItems += n;
                }
                if (totalItems != 0) {
                    vm.prefetched = !vm.prefetched;
                    invalidateOptionsMenu();
                    return true;
                }
            }
            Toast.makeText(this, R.string.msg_nothing_to_remove, Toast.LENGTH_SHORT).show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Without the camera, a wtk device switches to its hardware scanner; true when there is none,
     * and the caller then finishes with the error.
     */
    public static boolean handleMissingPermission(AppCompatActivity activity, FragmentManager fragmentManager, boolean findFragment, int processType) {
        // showProcessFragment returns false only on a non-wtk device, so on a wtk device it
        // returns true here and the result is false; on any other device the result is true
        // without touching any view.
        return !TrustConceptApp.isWtkDevice() || !showProcessFragment(activity, fragmentManager, findFragment, processType);
    }

    /**
     * Returns false only when findFragment is false on a non-wtk device, after showing a toast and
     * finishing the activity. The pane is made visible first, undoing the GONE that onCreate sets
     * when no camera exists.
     */
    public static boolean showProcessFragment(AppCompatActivity activity, FragmentManager fragmentManager, boolean findFragment, int processType) {
        View fabView = activity.findViewById(R.id.fab);
        View frameLayout = activity.findViewById(R.id.main_fragment);
        frameLayout.setVisibility(View.VISIBLE);
        boolean isWtkDevice = TrustConceptApp.isWtkDevice();
        if (findFragment) {
            PackScanFragment fragment = new PackScanFragment();
            Bundle args = new Bundle();
            args.putInt("process_type", processType);
            fragment.setArguments(args);
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            fragmentTransaction.g(R.id.main_fragment, fragment);
            fragmentTransaction.d(true);
            // The camera hint is shown and the scanner hint hidden; either view may be absent from
            // the layout, so both are null-checked.
            View content = activity.findViewById(R.id.camera_hint);
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            }
            View multiWindowContent = activity.findViewById(R.id.scanner_hint);
            if (multiWindowContent != null) {
                multiWindowContent.setVisibility(View.GONE);
            }
        } else {
            if (isWtkDevice) {
                Fragment fragment = new ScanFragment();
                Bundle args = new Bundle();
                args.putInt("process_type", processType);
                fragment.setArguments(args);
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                fragmentTransaction.g(R.id.main_fragment, fragment);
                fragmentTransaction.d(true);
                // The mirror of the camera branch: the scanner hint is shown and the camera hint
                // hidden.
                View content = activity.findViewById(R.id.camera_hint);
                if (content != null) {
                    content.setVisibility(View.GONE);
                }
                View multiWindowContent = activity.findViewById(R.id.scanner_hint);
                if (multiWindowContent != null) {
                    multiWindowContent.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.msg_scanner_unavailable), Toast.LENGTH_SHORT).show();
                activity.finish();
                return false;
            }
        }
        // The button appears only with the wtk scanner fragment, where it starts disabled; for
        // example wtk with findFragment false gives true here, and the same value drops the pane's
        // weight to 0, as onCreate does.
        boolean showScanButton = isWtkDevice && !findFragment;
        if (showScanButton) {
            fabView.setEnabled(false);
            fabView.setVisibility(View.VISIBLE);
        } else {
            fabView.setVisibility(View.GONE);
        }
        applyLayoutWeight(frameLayout, showScanButton);
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling as in onCreate, for barcodes delivered while the activity is already
        // running.
        if (intent.hasExtra("com.motorolasolutions.emdk.datawedge.data_string")) {
            String barcode = intent.getStringExtra("com.motorolasolutions.emdk.datawedge.data_string");
            intent.removeExtra("com.motorolasolutions.emdk.datawedge.data_string");
            viewModel.submitUrl(processType, barcode);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops and releases the error sound only if onCreate created it.
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        player.stop();
        mediaPlayer.release();
    }

    public final void updateTitle(boolean findFragment) {
        if (titleMenuItem == null) return;
        // findFragment true puts the camera source name into the title format string, otherwise
        // the scanner source name.
        String source = findFragment ? getString(R.string.source_camera) : getString(R.string.source_scanner);
        String title = String.format(getString(R.string.switch_scanner_title), source);
        titleMenuItem.setTitle(title);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        ScanFragment fragment = TrustConceptApp.findFragment(getSupportFragmentManager());
        // A key goes to the scan fragment only when one exists, the code is one of those listed,
        // the event is not a repeat and no result is pending; anything else falls through to the
        // default handling. Key up accepts one code fewer than key down, so code 66 starts a scan
        // on down but runs no task on up.
        if (fragment == null || !(keyCode == 280 || keyCode == 139) || event.getRepeatCount() != 0 || fragment.resultPending) {
            return super.onKeyUp(keyCode, event);
        }
        new ScannerTask(0, fragment).execute(new String[0]);
        return true;
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ScanFragment fragment = TrustConceptApp.findFragment(getSupportFragmentManager());
        if (fragment == null || !(keyCode == 280 || keyCode == 139 || keyCode == 66) || event.getRepeatCount() != 0 || fragment.resultPending) {
            return super.onKeyDown(keyCode, event);
        }
        new StartScanTask(fragment).execute(new String[0]);
        return true;
    }
}
