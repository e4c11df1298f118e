/*
 * Routes many unrelated framework and library callbacks through one class: each instance carries a
 * fixed kind and a mutable target, and every interface method casts target to the one type that
 * method expects. A caller therefore has to hand an instance only to the callback slot that
 * matches its target, or the cast fails with ClassCastException. Only onChanged reads kind,
 * picking one of four LiveData handlers for kinds 9, 10, 14 and 15 and a dialog-fragment handler
 * for all others. The other methods act on target alone: they forward to layout, menu, toolbar,
 * floating-button, app-bar, content-provider and ContentInfo builder objects, or, in decode and
 * onFrameData, do the work themselves. The special constructors fix kind and build target in the
 * same step.
 */
package app.ui.dispatch;

import com.google.zxing.common.reedsolomon.GaloisField;
import com.google.zxing.common.reedsolomon.GaloisFieldPoly;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import androidx.core.view.ContentInfoApi31Impl;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ShowSoftInputRunnable;
import androidx.core.view.WindowInsetsCompat;

import adapters.GroupHeader;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertParams;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.LayoutManager;
import androidx.recyclerview.widget.LayoutParams;
import androidx.recyclerview.widget.ViewBoundsCheck;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.internal.Preconditions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;
import com.brivonix.android.taxstamp.montenegro.activity.ScanResultActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import app.ui.BaseActivity;
import app.ui.DismissClickListener;
import app.ui.PackDismissListener;

import entries.ItemEntry;
import entries.ListEntry;
import entries.PalletEntry;

import ui.packages.AlertDialogConfig;

import app.scan.CameraFragment;
import app.scan.DecoderTask;
import fragments.GroupListFragment;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.SubMenuHoverRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;

import app.order.BaseItem;
import app.order.PackProcess;
import app.order.PackagingBundleSummary;
import app.order.PackagingShipment;

import app.network.CheckResult;

import androidx.core.content.res.ResourcesCompat;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Shared callback implementation; {@link #kind} selects the role an instance plays and
 * {@link #target} holds the object that role works on.
 */
public class TaggedDispatcher implements
        app.tasks2.ResultCallback,
        androidx.core.view.BuilderCompat,
        androidx.core.view.OnApplyWindowInsetsListener,
        ExtendedFloatingActionButton.Size,
        OnCompleteListener,
        androidx.lifecycle.Observer,
        OnSuccessListener,
        Z1.e_2,
        ViewBoundsCheck.Callback,
        app.tasks.CursorSource,
        MenuItemHoverListener,
        MenuPresenter.Callback,
        k.b0_2,
        MenuBuilder.Callback,
        io.sentry.context.ContextManager {

    /**
     * Set once at construction and read only by onChanged; values 9, 10, 14 and 15 select
     * dedicated branches and every other value, including 1, 2, 6 and 27 from the convenience
     * constructors, reaches the default branch.
     */
    public final int kind;
    /**
     * Public and reassignable, so a caller can attach the target after construction; methods that
     * dereference it throw NullPointerException while it is null, and only focusView, query and
     * close check for null first.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign it before any callback arrives.
     */
    public TaggedDispatcher(int i)
    {
        kind = i;
    }

    /**
     * Serves ViewBoundsCheck.Callback together with getParentStart, getParentEnd, getChildStart
     * and getChildEnd, each reading the LayoutManager held in target.
     */
    @Override
    public View getChildAt(int paramInt)
    {
        return ((LayoutManager) target).getChildAt(paramInt);
    }


    /**
     * LiveData observer; the runtime type of the value depends on kind, and each branch casts it
     * to that type.
     */
    @Override
    public void onChanged(final Object callbackDispatcher) {
        switch (kind) {
            // Shows one dialog per AlertDialogConfig published to the activity's view model, then
            // clears that LiveData so the same config is not shown again.
            case 9: {
                AlertDialogConfig cb = (AlertDialogConfig) callbackDispatcher;
                if (cb != null) {
                    PackProcessActivity a = (PackProcessActivity) target;
                    // Converts the 8 dp icon padding to pixels, e.g. density 2.0 gives
                    // Math.round(16.0) = 16 px.
                    float density = BaseActivity.DENSITY;
                    String message = cb.message;
                    MaterialAlertDialogBuilder builder;
                    // Style 0 builds a custom title with a success icon, style 1 delegates to the
                    // shared rationale dialog, and style 2 schedules the activity's periodicTask
                    // 100 ms later and uses an error icon; any other style leaves builder null.
                    if (cb.style == 0) {
                        builder = new MaterialAlertDialogBuilder(a, R.style.MessageDialogTheme);
                        TextView view = BaseActivity.createRationaleTextView(a, message);
                        Drawable drawable = ResourcesCompat.getDrawable(a.getResources(), R.drawable.ic_success, a.getTheme());
                        view.setCompoundDrawablePadding(Math.round(density * 8.0F));
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        ((AlertParams) builder.P).mCustomTitleView = view;
                    } else if (cb.style == 1) {
                        builder = BaseActivity.createRationaleDialog(a, message);
                    } else if (cb.style == 2) {
                        // Posted before the dialog is built, so the task runs even if building or
                        // showing the dialog later fails.
                        a.handler.postDelayed(a.periodicTask, 100L);
                        builder = new MaterialAlertDialogBuilder(a, R.style.MessageDialogTheme);
                        TextView view = BaseActivity.createRationaleTextView(a, message);
                        Drawable drawable = ResourcesCompat.getDrawable(a.getResources(), R.drawable.ic_error, a.getTheme());
                        view.setCompoundDrawablePadding(Math.round(density * 8.0F));
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        ((AlertParams) builder.P).mCustomTitleView = view;
                    } else {
                        // Unknown dialog types show nothing
                        builder = null;
                    }
                    // A null builder skips showing, but the LiveData is still cleared below, so an
                    // unknown style is consumed silently.
                    if (builder != null) {
                        AlertParams params = (AlertParams) builder.P;
                        String title = cb.title;
                        // For styles 0 and 2 cb.message is already in the custom title view, so
                        // cb.title fills the dialog's body text; a null title leaves the body
                        // empty.
                        if (title != null) {
                            params.mMessage = title;
                        }
                        // The dismiss listener receives the config, so whatever it does on dismiss
                        // applies to this exact message.
                        params.mOnDismissListener = new PackDismissListener(a, 0, cb);
                        int positiveTextId = cb.positiveLabel;
                        // A label id above zero is treated as a string resource with the caller's
                        // listener; zero or negative falls back to an OK button with
                        // DismissClickListener(0).
                        if (positiveTextId > 0) {
                            builder.setPositiveButton(positiveTextId, cb.positiveListener);
                        } else {
                            builder.setPositiveButton(R.string.ok, new DismissClickListener(0));
                        }
                        int negativeTextId = cb.negativeLabel;
                        // The negative button is set on the params directly, resolving the label
                        // text through the dialog context, and is omitted entirely when the id is
                        // not positive.
                        if (negativeTextId > 0) {
                            params.mNegativeButtonText = params.mContext.getText(negativeTextId);
                            params.mNegativeButtonListener = cb.negativeListener;
                        }
                        builder.create().show();
                    }
                    // Clearing re-enters onChanged with null, which the cb != null check ignores;
                    // without it the stored config would stay as the LiveData's latest value and
                    // be delivered again to any later observer.
                    a.viewModel.messages.setValue(null); // reset
                }
                return;
            }
            // Kind 10: the Boolean value enables or disables the button; a null value throws on
            // unboxing.
            case 10: { ((FloatingActionButton) target).setEnabled((Boolean) callbackDispatcher); return; }
            // Kind 14: stores the inverse of the observed Boolean, so true clears resultPending
            // and false sets it.
            case 14: { ((app.scan.ScanFragment) target).resultPending = !(Boolean) callbackDispatcher; return; }
            // Kind 15: rebuilds the fragment's expandable group list from a PackProcess and, for
            // orders, restores the previous selection.
            case 15: {
                PackProcess scannedDevicesCallback = (PackProcess) callbackDispatcher;
                GroupListFragment onlinePairingFragment1 = (GroupListFragment) target;
                if (scannedDevicesCallback == null) {
                    return;
                }

                // A fragment detached from its activity has nothing to title or render, so the
                // update is dropped.
                var activity = onlinePairingFragment1.getActivity();
                if (activity == null) {
                    return;
                }

                var onlinePairingFragment = onlinePairingFragment1;
                List<BaseItem> allGroups = scannedDevicesCallback.items;
                // Collects each distinct packagingUnitId across all items, skipping the "no_pu"
                // marker; contains keeps duplicates out at a linear cost per check.
                var foundServers = new ArrayList<String>();
                for (int groupI = 0, groupCount = allGroups.size(); groupI < groupCount; ++groupI) {
                    final List<PackagingBundleSummary> devices = allGroups.get(groupI).packagings;
                    for (int deviceI = 0, deviceCount = devices.size(); deviceI < deviceCount; ++deviceI) {
                        String serverAddress = devices.get(deviceI).packagingUnitId;
                        if (!serverAddress.equals("no_pu") && !foundServers.contains(serverAddress)) {
                            foundServers.add(serverAddress);
                        }
                    }
                }

                // Refuses to render when the data names more distinct units than the process
                // lists, e.g. 3 distinct ids against 2 packagingUnits leaves the list unchanged.
                if (foundServers.size() > scannedDevicesCallback.packagingUnits.size()) {
                    return;
                }

                // Orders and non-orders use different title resources, both formatted with the
                // sequence number.
                var subtitleId = scannedDevicesCallback.isOrder() ? R.string.group_title_selected : R.string.group_title;
                activity.setTitle(onlinePairingFragment.getResources().getString(subtitleId, scannedDevicesCallback.sequenceNumber));

                var adapter = onlinePairingFragment.adapter;
                // Groups and children are cleared together so the two collections stay aligned by
                // position and id.
                adapter.groups.clear();
                adapter.children.clear();
                int devicesCount = 0;

                for (int i = 0, allGroupsSize = allGroups.size(); i < allGroupsSize; i++) {
                    final BaseItem allDevices = allGroups.get(i);
                    // One header per item, built from its id, product name and stamp type name.
                    final var newGroup = new GroupHeader(allDevices.id, allDevices.product.name, allDevices.stampType.name);
                    int groupSize = 0;
                    int devicesSize = allDevices.packagings.size();
                    var deviceList = new ArrayList<ListEntry>(devicesSize);
                    for (int j = 0; j < devicesSize; j++) {

                        PackagingBundleSummary device = (PackagingBundleSummary) allDevices.packagings.get(j);
                        // The group total sums every packaging's stampsShipped before the zero
                        // rows are skipped below; zeros add nothing, so e.g. shipments of 5, 0 and
                        // 3 give a total of 8 with two rows.
                        groupSize += device.stampsShipped;

                        // Order mode requires each packaging to be a PackagingShipment and adds
                        // requested counts through PalletEntry; otherwise ItemEntry rows carry
                        // shipped counts only.
                        if (scannedDevicesCallback.isOrder()) {
                            PackagingShipment palletDevice = (PackagingShipment) device;
                            if (palletDevice.stampsShipped == 0) {
                                continue;
                            }
                            deviceList.add(new PalletEntry(palletDevice.stampsShipped, palletDevice.stampsRequested, palletDevice.bundlesShipped, device.packagingUnitId, palletDevice.bundleIds));
                        } else {
                            if (device.stampsShipped == 0) {
                                continue;
                            }
                            deviceList.add(new ItemEntry(device.stampsShipped == 0 ? 1 : device.stampsShipped, device.bundlesShipped, device.packagingUnitId, device.bundleIds));
                        }
                    }

                    adapter.groups.add(newGroup);
                    // Children are keyed by item id, so two items sharing an id both keep a header
                    // but share whichever row list was put last.
                    adapter.children.put(allDevices.id, deviceList);
                    devicesCount += groupSize;
                }

                // devicesCount is the grand total of stampsShipped across every group, shown in
                // the summary view.
                scannedDevicesCallback.setCountText(activity, onlinePairingFragment.summaryView, devicesCount);

                // Only orders restore selection: the active item's group is expanded and checked,
                // and every other group is collapsed and unchecked.
                if (scannedDevicesCallback.isOrder()) {
                    BaseItem previouslySelectedGroup = scannedDevicesCallback.findActiveItem();
                    // indexOf returns -1 when the active item is absent from the list, in which
                    // case the loop collapses and unchecks every group.
                    int previouslySelectedIndex = allGroups.indexOf(previouslySelectedGroup);
                    for (int i = 0; i < allGroups.size(); i++) {
                        if (i == previouslySelectedIndex) {
                            onlinePairingFragment.listView.expandGroup(i);
                            onlinePairingFragment.listView.setItemChecked(i, true);
                            int selectedDeviceIndex = -1;
                            // Searches the active item's packagings for the first one equal to
                            // selectedItem; if none matches, the whole group is selected instead
                            // of a child.
                            for (int j = 0, devices = previouslySelectedGroup.packagings.size(); j < devices; j++) {
                                PackagingBundleSummary device = (PackagingBundleSummary) previouslySelectedGroup.packagings.get(j);
                                if (device.equals(scannedDevicesCallback.selectedItem)) {
                                    selectedDeviceIndex = j;
                                    break;
                                }
                            }

                            if (selectedDeviceIndex >= 0) {
                                onlinePairingFragment.listView.setSelectedChild(i, selectedDeviceIndex, false);
                            } else {
                                onlinePairingFragment.listView.setSelectedGroup(i);
                            }
                        } else {
                            onlinePairingFragment.listView.collapseGroup(i);
                            onlinePairingFragment.listView.setItemChecked(i, false);
                        }
                    }
                }
                // Notifies once after all groups, children and list-view states are in place.
                adapter.notifyDataSetChanged();
                return;

            }
            // Any other kind: attaches the fragment's view as the content of its dialog once a
            // non-null LifecycleOwner is observed.
            default: {
                androidx.lifecycle.LifecycleOwner data = (androidx.lifecycle.LifecycleOwner) callbackDispatcher;
                if (data == null) {
                    return;
                }

                androidx.fragment.app.DialogFragment k = (androidx.fragment.app.DialogFragment) target;
                // Nothing happens unless the fragment's c0 flag is set.
                if (!k.c0) {
                    return;
                }
                View view = k.requireView();
                // A view that already has a parent cannot also become dialog content, so it is
                // rejected with IllegalStateException.
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                // When g0 is null the view is left unattached; the debug log runs only when
                // FragmentManager debug logging is enabled.
                if (k.g0 != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + k.g0);
                    }
                    k.g0.setContentView(view);
                }
            }
        }
    }

    /**
     * Serves ExtendedFloatingActionButton.Size along with getPaddingStart, getWidth, getHeight and
     * getLayoutParams, all reading the button held in target.
     */
    @Override
    public int getPaddingEnd()
    {
        return ((com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) target).A;
    }

    /**
     * setFlags, setExtras, setLinkUri and build all act on the platform ContentInfo.Builder
     * created by the ClipData constructor.
     */
    @Override
    public void setFlags(int i) {
        ContentInfoApi31Impl.setFlags((android.view.ContentInfo.Builder) target, i);
    }

    /**
     * Reed-Solomon error correction over the field held in {@link #target};
     * corrects {@code received} in place using {@code twoS} check symbols.
     */
    public void decode(int[] received, int twoS) throws ReedSolomonException {
        // An empty word has no polynomial, so it is rejected with IllegalArgumentException.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int[] poly;
        int max = received.length;
        // Leading zero coefficients are dropped so poly[0] is the true highest-degree term, e.g.
        // [0, 0, 5, 7] becomes [5, 7] and all zeros become [0]; without leading zeros, poly is
        // received itself.
        if (max > 1 && received[0] == 0) {
            int noZero = 1;
            while (noZero < max && received[noZero] == 0) {
                noZero++;
            }
            if (noZero == max) {
                poly = new int[]{0};
            } else {
                poly = new int[max - noZero];
                System.arraycopy(received, noZero, poly, 0, poly.length);
            }
        } else {
            poly = received;
        }

        // Syndromes: evaluate the received polynomial at successive field powers
        int[] syndromeCoefficients = new int[twoS];
        // All arithmetic uses this field's exp, log and inverse tables; target must be a
        // GaloisField.
        GaloisField field = (GaloisField) target;
        boolean noError = true;
        for (int i2 = 0; i2 < twoS; i2++) {
            // The i-th syndrome is the received polynomial evaluated at alpha raised to
            // generatorBase + i.
            int point = field.expTable[field.generatorBase + i2];
            int evaluationResult;
            // Point 0 yields the constant term, point 1 the XOR of all coefficients (their sum in
            // characteristic 2), and any other point uses Horner's rule from the highest
            // coefficient.
            if (point == 0) {
                evaluationResult = poly[poly.length - 1];
            } else if (point == 1) {
                evaluationResult = 0;
                for (int coefficient : poly) {
                    evaluationResult ^= coefficient;
                }
            } else {
                evaluationResult = poly[0];
                for (int j = 1; j < poly.length; j++) {
                    evaluationResult = field.multiply(point, evaluationResult) ^ poly[j];
                }
            }
            // Coefficients are stored highest degree first, so syndrome i sits at index twoS - 1 -
            // i; with twoS = 4, syndrome 0 lands at index 3 as the constant term.
            syndromeCoefficients[twoS - 1 - i2] = evaluationResult;
            if (evaluationResult != 0) {
                noError = false;
            }
        }
        // All-zero syndromes mean no detectable error, and received is returned untouched.
        if (noError) {
            return;
        }
        GaloisFieldPoly syndrome = new GaloisFieldPoly(field, syndromeCoefficients);
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Builds x^twoS as [1, 0, ..., 0] of length twoS + 1, e.g. twoS = 4 gives x^4, the first
        // operand of the extended Euclidean algorithm.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        GaloisFieldPoly monomial = new GaloisFieldPoly(field, monomialCoefficients);

        // Euclidean algorithm; rLast starts as the polynomial of higher degree
        GaloisFieldPoly rLast = syndrome;
        GaloisFieldPoly r = monomial;
        // Puts the higher-degree polynomial in rLast; the loop's opening swap then makes it the
        // dividend r with the other as divisor rLast.
        if (r.getDegree() >= rLast.getDegree()) {
            GaloisFieldPoly temp = r;
            r = rLast;
            rLast = temp;
        }
        GaloisFieldPoly zero = field.zero;
        GaloisFieldPoly tLast = zero;
        GaloisFieldPoly t = field.one;
        // Each pass divides r by rLast, leaves the remainder in r and updates t; the next swap
        // makes that remainder the new divisor, stopping once its degree drops below twoS / 2,
        // e.g. below 2 when twoS is 4.
        while (true) {
            GaloisFieldPoly temp = r;
            r = rLast;
            rLast = temp;
            if (rLast.getDegree() < twoS / 2) {
                break;
            }
            // A zero divisor before the stopping degree means the word cannot be decoded.
            if (rLast.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // Inverting the divisor's leading coefficient once lets each quotient term be found
            // with a single multiplication.
            int dltInverse = field.inverse(rLast.getCoefficient(rLast.getDegree()));
            GaloisFieldPoly quotient = zero;
            GaloisFieldPoly term;
            // Long division: each step subtracts scale·x^degreeDiff·rLast to cancel r's leading
            // term, and ends when r is zero or of lower degree than rLast, leaving r as the
            // remainder.
            for (; r.getDegree() >= rLast.getDegree() && !r.isZero(); r = r.addOrSubtract(term)) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GaloisFieldPoly quotientTerm;
                if (scale == 0) {
                    quotientTerm = zero;
                } else {
                    // A single leading coefficient followed by degreeDiff zeros is the monomial
                    // scale·x^degreeDiff.
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    quotientTerm = new GaloisFieldPoly(field, termCoefficients);
                }
                quotient = quotient.addOrSubtract(quotientTerm);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GaloisField rLastField = rLast.field;
                if (scale == 0) {
                    term = rLastField.zero;
                } else {
                    int[] coefficients = rLast.coefficients;
                    int length = coefficients.length;
                    // Appending degreeDiff trailing zeros to the scaled coefficients multiplies
                    // rLast by x^degreeDiff, since the array runs highest degree first.
                    int[] scaled = new int[degreeDiff + length];
                    for (int i2 = 0; i2 < length; i2++) {
                        scaled[i2] = rLastField.multiply(coefficients[i2], scale);
                    }
                    term = new GaloisFieldPoly(rLastField, scaled);
                }
            }
            GaloisField tField = t.field;
            GaloisField quotientField = quotient.field;
            if (!quotientField.equals(tField)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            GaloisFieldPoly quotientTimesT;
            // Schoolbook polynomial product, with XOR as field addition; a zero factor
            // short-circuits to the field's zero polynomial.
            if (!quotient.isZero() && !t.isZero()) {
                int[] A = quotient.coefficients;
                int aLength = A.length;
                int[] B = t.coefficients;
                int bLength = B.length;
                int[] product = new int[(aLength + bLength) - 1];
                for (int i2 = 0; i2 < aLength; i2++) {
                    int aCoeff = A[i2];
                    for (int j = 0; j < bLength; j++) {
                        product[i2 + j] ^= quotientField.multiply(aCoeff, B[j]);
                    }
                }
                quotientTimesT = new GaloisFieldPoly(quotientField, product);
            } else {
                quotientTimesT = quotientField.zero;
            }
            // t is updated as quotient·t + tLast; subtraction equals addition in characteristic 2,
            // so addOrSubtract serves both.
            GaloisFieldPoly nextT = quotientTimesT.addOrSubtract(tLast);
            // A remainder not strictly lower in degree than the divisor would stall the algorithm,
            // so it throws instead.
            if (r.getDegree() >= rLast.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            tLast = t;
            t = nextT;
        }
        // A zero constant term cannot be normalised to 1, so the word is rejected.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        // Calculate sigma
        int inverse = field.inverse(sigmaTildeAtZero);
        // Scaling by the inverse of sigmaTilde(0) makes the error locator sigma have constant term
        // 1; omega, the error evaluator, is scaled by the same factor.
        GaloisFieldPoly[] sigmaOmega = new GaloisFieldPoly[]
                { t.multiply(inverse) , rLast.multiply(inverse)};

        // Find error locations
        GaloisFieldPoly sigma = sigmaOmega[0];
        GaloisFieldPoly omega = sigmaOmega[1];
        // The locator's degree is the number of errors to find.
        int errorCount = sigma.getDegree();
        int[] errorLocations = new int[errorCount];
        // With one error, sigma is 1 + X·x, so the location X is simply its x coefficient.
        if (errorCount == 1) {
            errorLocations[0] = sigma.getCoefficient(1);
        } else {
            int errorPos = 0;
            // Tries every nonzero field element as a root; each root's inverse is an error
            // location, and the search stops once errorCount roots are found.
            for (int i2 = 1; i2 < field.size && errorPos < errorCount; i2++) {
                if (sigma.evaluateAt(i2) == 0) {
                    errorLocations[errorPos] = field.inverse(i2);
                    errorPos++;
                }
            }
            // Fewer roots than the degree means sigma does not describe the errors, so decoding
            // fails.
            if (errorPos != errorCount) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }

        // Find magnitudes of errors
        int errorsCount = errorLocations.length;
        int[] errorMagnitudes = new int[errorsCount];
        // Forney's formula: each magnitude is omega at the inverse location divided by the product
        // over the other errors of (1 + X_j / X_i).
        for (int i2 = 0; i2 < errorsCount; i2++) {
            int reciprocate = field.inverse(errorLocations[i2]);
            int errorSolver = 1;
            for (int j = 0; j < errorsCount; j++) {
                if (i2 != j) {
                    int swap = field.multiply(errorLocations[j],reciprocate);
                    // Toggling bit 0 adds 1 in a binary extension field, so this factor is 1 +
                    // swap; e.g. swap 6 becomes 7 and 7 becomes 6.
                    errorSolver = field.multiply(errorSolver,(swap & 1) == 0 ? (swap | 1) : (swap & ~1));
                }
            }

            errorMagnitudes[i2] = (field.multiply(omega.evaluateAt(reciprocate), field.inverse(errorSolver)));
            // With a nonzero generator base the magnitude is additionally multiplied by the
            // inverse location.
            if (field.generatorBase != 0) {
                errorMagnitudes[i2] = field.multiply(errorMagnitudes[i2],reciprocate);
            }
        }

        for (int i2 = 0; i2 < errorLocations.length; i2++) {
            var loc = errorLocations[i2];
            // Location 0 has no logarithm, so it is rejected with IllegalArgumentException.
            if (loc == 0) {
                throw new IllegalArgumentException();
            } else {
                // The log of the location counts positions from the end of the original array,
                // including any stripped leading zeros, e.g. length 10 and log 3 give index 6; a
                // negative index means the location lies outside the word.
                int position = received.length - 1 - field.logTable[loc];
                if (position < 0) {
                    throw new ReedSolomonException("Bad error location");
                } else {
                    // XOR with the magnitude corrects that symbol in place, which is how the
                    // caller receives the result.
                    received[position] = received[position] ^ errorMagnitudes[i2];
                }
            }
        }
    }
    /**
     * Handles one decoded camera frame: ignores it while busy or duplicate, otherwise maps the
     * code's corner points into view coordinates, derives zoom and lock state, and hands the text
     * on.
     */
    public void onFrameData(com.google.zxing.Result result, byte[] frameData) {
        app.scan.BaseScanFragment fragment = (app.scan.BaseScanFragment) target;
        // Frames arriving while an earlier result is still being handled are dropped entirely.
        if (fragment.decoding) {
            return;
        }

        // The raw frame is kept even when the result is later rejected as a repeat.
        fragment.previewData = frameData;

        // Check scan result
        var scanText = result.getText();
        long now = System.currentTimeMillis();

        // Repeats of a recent code, judged with the current time, and frames arriving during a
        // restart are skipped before any state changes.
        if (fragment.restarting || fragment.isSameResult(now, scanText)) {
            return;
        }

        // decoding is set and the decoder stopped before the heavy work, so later frames return at
        // the first check.
        fragment.decoding = true;
        fragment.decoder.stopProcessing();
        fragment.scanPaused = false;

        PointF point = new PointF();
        for (int i = 0, l = result.getResultPoints().length; i < l; ++i) {
            final var resultPoint = result.getResultPoints()[i];
            Rect rect = fragment.viewRect;
            // Rotate coordinates if needed
            switch (fragment.frameRotation) {
                case 0:
                    point.set(Math.round(resultPoint.getX() / fragment.zoomLevel + (float) rect.left),
                            Math.round(resultPoint.getY() / fragment.zoomLevel + (float) rect.top));
                    break;
                case 180:
                    point.set(Math.round((float) rect.right - resultPoint.getX() / fragment.zoomLevel),
                            Math.round((float) rect.bottom - resultPoint.getY() / fragment.zoomLevel));
                    break;
                case 270:
                    point.set(Math.round(resultPoint.getY() / fragment.zoomLevel + (float) rect.left),
                            Math.round((float) rect.height() - resultPoint.getX() / fragment.zoomLevel + (float) rect.top));
                    break;
                default:
                    point.set(Math.round((float) rect.width() - resultPoint.getY() / fragment.zoomLevel + (float) rect.left),
                            Math.round(resultPoint.getX() / fragment.zoomLevel + (float) rect.top));
                    break;
            }

            // Assign to our corners
            switch (i) {
                // Only the first three result points are used; any further ones are ignored. A QR
                // code's reader gives its finder patterns as bottom-left, top-left, top-right.
                case 0:
                    fragment.cornerBottomLeft.set(point);
                    break;
                case 1:
                    fragment.cornerTopLeft.set(point);
                    break;
                case 2:
                    fragment.cornerTopRight.set(point);
                    break;
                default:
                    break;
            }
        }

        // zoom is the distance between the top-left and bottom-left corners; with fewer than three
        // points, corners keep their previous values.
        fragment.zoom = app.geometry.GeometryUtils.distance(fragment.cornerTopLeft, fragment.cornerBottomLeft);

        // Angle of the code in degrees, normalised to [0, 360)
        float angle = (float) Math.toDegrees(app.geometry.GeometryUtils.angle(fragment.cornerTopLeft, fragment.cornerTopRight) + Math.PI / 2);
        if (angle < 0.0F) {
            angle += 360.0F;
        }
        // locked is true within 45 degrees of upright, e.g. 330 or 20, and false for 60 or 300.
        fragment.locked = angle > 315.0F || angle < 45.0F;

        // The frame is decoded into the preview bitmap before the fragment is notified, so
        // onPreviewBitmap sees this frame.
        fragment.scanResult.decodeInto(frameData, fragment.previewBitmap);
        fragment.onPreviewBitmap(fragment.previewBitmap);

        // A null from rememberResult keeps scanning: the overlay corners are updated and a
        // DecoderTask is scheduled 500 ms later; otherwise onScanResult decides the scanning flag.
        scanText = fragment.rememberResult(now, scanText);
        fragment.lastCode = scanText;

        if (scanText == null) {
            fragment.overlayView.post(new app.scan.UpdateCornersRunnable(fragment));
            fragment.overlayView.postDelayed(new DecoderTask(fragment, 1), 500L);
        } else {
            fragment.scanning = fragment.onScanResult(now, scanText);
        }
    }

    /**
     * Chooses a view to receive the soft keyboard: the target itself if it is a text editor or in
     * edit mode, else the focused view in its window, else the window's content view.
     */
    public void focusView()
    {
        View View = (View) target;
            if (View == null) {
                return;
            }
        View v;
            if (View.isInEditMode() || View.onCheckIsTextEditor()) {
                View.requestFocus();
                v = View;
            } else {
                v = View.getRootView().findFocus();
            }
            if (v == null) {
                v = View.getRootView().findViewById(android.R.id.content);
            }
            // The keyboard request is posted only when the chosen view's window has focus.
            if (v != null && v.hasWindowFocus()) {
                v.post(new ShowSoftInputRunnable(0, v));
            }

    }

    /**
     * Closing a submenu first closes the whole root menu, then the presenter's own callback is
     * told, if one is set.
     */
    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean isVisible) {
            if (menu instanceof SubMenuBuilder) {
                ((SubMenuBuilder)menu).mParentMenu.getRootMenu().close(false);
            }
            MenuPresenter.Callback p1 = ((ActionMenuPresenter) target).mCallback;
            if (p1 != null) {
                p1.onCloseMenu(menu, isVisible);
            }
    }


    /**
     * Handles the app-update availability check: hides the progress view, shows a failure dialog
     * on an unsuccessful task, and otherwise may start the update.
     */
    @Override
    public void onComplete(Task result)
    {

        MainActivity activity = (MainActivity) target;
                activity.progressView.setVisibility(View.GONE);
                if (!result.isSuccessful()) {
                    activity.showUpdateDialog(activity.getString(R.string.update_check_failed_title), activity.getString(R.string.update_check_failed_message), true);
                    return;
                }

                // getResult is read only after success, so a failed task never reaches this cast.
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result.getResult();
                // Value 3 starts the update at once; value 2 starts it only when
                // getUpdateIntent(updateOptions) returns non-null; anything else does nothing.
                if (appUpdateInfo.updateAvailability == 3) {
                    MainActivity.startUpdate(activity, appUpdateInfo);
                } else if (appUpdateInfo.updateAvailability == 2) {
                    var updateOptions = AppUpdateOptions.defaultOptions();
                    if (appUpdateInfo.getUpdateIntent(updateOptions) != null) {
                        MainActivity.startUpdate(activity, appUpdateInfo);
                    }
                }
    }

    @Override
    public void g(int i) {
    }

    @Override
    public void r(int i, float v) {
    }

    @Override
    public void z(int i) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // The client may be null when no provider matched the uri, in which case no query is made.
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) return null;
        try {
            // The selection is fixed to "query = ?", so selectionArgs must hold exactly the value
            // for that one placeholder.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // A provider that died or failed is logged and reported as a null cursor rather than
            // an exception.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Stores a value from the response in the static TrustConceptApp.credential before forwarding
     * the same response to the wrapped listener, so that listener already sees the stored value.
     */
    @Override
    public void onSuccess(Object result) {
        CredentialRequestResponse conn = (CredentialRequestResponse) result;
        TrustConceptApp.credential = ((CredentialRequestResult)conn.a).b;
        ((OnSuccessListener)target).onSuccess(conn);
    }

    @Override
    public int getHeight()
    {
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public int getParentEnd() {
        LayoutManager layout = (LayoutManager) target;
        return layout.n - layout.F();
    }

    @Override
    public ContentInfoCompat build()
    {
        // Wraps the platform ContentInfo built from target so callers receive the compat type.
        return new ContentInfoCompat(new t0.i_2(((ContentInfo.Builder) target).build()));
    }

    @Override
    public int getChildStart(View child) {
        // The child's start edge includes its decoration inset and left margin, e.g. left 100 with
        // inset 8 and margin 4 gives 88.
        ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
        return child.getLeft() - ((LayoutParams)child.getLayoutParams()).mDecorInsets.left - params.leftMargin;
    }

    @Override
    public void close()
    {
        // Releases the client acquired by the Context and Uri constructor; a null client is
        // skipped.
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi31Impl.setExtras((android.view.ContentInfo.Builder) target, bundle);
    }

    /**
     * Cancels every pending hover action, then schedules one for the menu that was hovered,
     * passing along the menu shown after it if there is one.
     */
    @Override
    public void onItemHoverEnter(final MenuBuilder menu, final MenuItemImpl item) {
            // Posts the delayed hover handling for the submenu's menu
            CascadingMenuPopup.CascadingMenuInfo nextGroup = null;
            CascadingMenuPopup circle = (CascadingMenuPopup) target;
            circle.mSubMenuHoverHandler.removeCallbacksAndMessages(null);
            final var layoutFragment = circle.mShowingMenus;
        // When the menu is not among the showing menus, nothing is posted, though the earlier
        // cancellations still apply.
        for (int i = 0, currentGroups = layoutFragment.size(); i < currentGroups; ++i) {
            if (menu == layoutFragment.get(i).menu) {
                int currentLocation = i;

                if (++currentLocation < layoutFragment.size()) {
                    nextGroup = layoutFragment.get(currentLocation);
                }

                final var mag = new SubMenuHoverRunnable(this, nextGroup, item, menu);
                final var time = SystemClock.uptimeMillis() + 200L;
                // Posted with menu as token so onItemHoverExit() can cancel it for that menu alone; fires 200 ms
                // after now.
                circle.mSubMenuHoverHandler.postAtTime(mag, menu, time);
                break;
            }

        }
    }

    @Override
    public io.sentry.context.Context getContext()
    {
        // Returns the Sentry context created by the no-argument constructor.
        return ((io.sentry.context.Context) target);
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) target).z;
    }

    /**
     * Runs each registered menu provider's hook only while no overflow menu is showing, then
     * forwards the change to the toolbar's own callback.
     */
    @Override
    public void onMenuModeChange(final MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) target;
            ActionMenuPresenter expandedMenu = toolbar.mMenuView.mPresenter;

            // Listeners run only when there is no expanded menu or its isOverflowMenuShowing() returns false.
            if (!(expandedMenu != null && expandedMenu.isOverflowMenuShowing())) {
                // The providers are held in a CopyOnWriteArrayList, so iterating here tolerates
                // providers being added or removed during the loop.
                for (androidx.fragment.app.FragmentManagerMenuProvider listener : (CopyOnWriteArrayList<androidx.fragment.app.FragmentManagerMenuProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
                    listener.a.s();
                }
            }

            MenuBuilder.Callback onMenuItemSelectedListener = toolbar.mMenuBuilderCallback;
            if (onMenuItemSelectedListener != null) {
                onMenuItemSelectedListener.onMenuModeChange(menu);
            }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItemImpl menuItem) {
        CascadingMenuPopup circle = (CascadingMenuPopup) target;
        // Cancels only actions posted with this menu as token by onItemHoverEnter, leaving other
        // menus' pending hovers intact.
        circle.mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem menuItem) {
        Toolbar toolbar = (Toolbar) target;
            MenuBuilder.Callback onMenuItemClickListener = toolbar.mMenuBuilderCallback;
            // Without a toolbar callback the selection is reported as unhandled.
            return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemSelected(menu, menuItem);
    }

    @Override
    public int getChildEnd(View child) {
        ViewGroup.MarginLayoutParams params = (LayoutParams) child.getLayoutParams();
        // The end edge adds the right decoration inset and margin, e.g. right 300 with inset 8 and
        // margin 4 gives 312.
        return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right + params.rightMargin;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams()
    {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) target;
        // Measured width minus both collapsed paddings plus z and A, e.g. 200 - 2·16 + 12 + 20 =
        // 200.
        return fab.getMeasuredWidth() - fab.getCollapsedPadding() * 2 + fab.z + fab.A;
    }


    @Override
    public void setLinkUri(Uri uri)
    {
        ContentInfoApi31Impl.setLinkUri((android.view.ContentInfo.Builder) target, uri);
    }

    @Override
    public int getParentStart()
    {
        LayoutManager layout = (LayoutManager) target;
        return layout.E();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenter layout = (ActionMenuPresenter) target;
            // The layout's own menu mMenu always gives false without reaching mCallback.
            if (menu == layout.mMenu) {
                return false;
            } else {
                ((SubMenuBuilder)menu).mItem.getClass();

                if (layout.mCallback != null) {
                    return layout.mCallback.onOpenSubMenu(menu);
                } else {
                    return false;
                }
            }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBar = (AppBarLayout) target;
        // Insets are kept only when the app bar fits system windows; otherwise null is stored.
        WindowInsetsCompat applied = appBar.getFitsSystemWindows() ? insets : null;
        // Work is done only when the stored insets change, which avoids a layout pass for
        // identical insets; the insets are returned unconsumed either way.
        if (!Objects.equals(appBar.g, applied)) {
            appBar.g = applied;
            appBar.setWillNotDraw(!(appBar.u != null && appBar.getTopInset() > 0));
            appBar.requestLayout();
        }
        return insets;
    }

    @Override
    public void onResult(CheckResult result) {
        // target is a DeferredAction whose own target is the CameraFragment that started the
        // check.
        app.tasks.DeferredAction activity = (app.tasks.DeferredAction) target;
        CameraFragment fragment = (CameraFragment) activity.target;

        // Results that arrive once isAdded() is false are dropped without any dialog.
        if (!fragment.isAdded()) {
            return;
        }

        CameraFragment scanFragment = (CameraFragment) activity.target;
        androidx.appcompat.app.AppCompatActivity a = (androidx.appcompat.app.AppCompatActivity) scanFragment.getActivity();

        // Status ordinal 0 opens the scan result screen and hides the overlay; ordinals 1 to 3
        // each show a specific error, and any other ordinal shows the generic check error.
        switch (app.support.EnumSupport.ordinal(result.status)) {
            case 0:
                Intent intent = ScanResultActivity.createIntent(a, result.stamp, null, 1);
                scanFragment.startActivity(intent);
                scanFragment.overlayView.setVisibility(View.GONE);
                break;
            case 1:
                CameraFragment.showErrorDialog(scanFragment, a, R.string.msg_bundle_no_product);
                break;
            case 2:
                CameraFragment.showErrorDialog(scanFragment, a, R.string.msg_bundle_unknown);
                break;
            case 3:
                CameraFragment.showErrorDialog(scanFragment, a, R.string.msg_invalid_response);
                break;
            default:
                CameraFragment.showErrorDialog(scanFragment, a, R.string.msg_bundle_check_error);
                break;
        }
    }

    public TaggedDispatcher(int i, Object o)
    {
        kind = i;
        target = o;
    }

    public TaggedDispatcher()
    {
        // Kind 27 pairs with getContext, which returns this freshly created Sentry context.
        kind = 27;
        target = new io.sentry.context.Context();
    }

    public TaggedDispatcher(TextView view)
    {
        kind = 6;
        // A null view is rejected before the emoji helper is created.
        Preconditions.checkNotNull(view, "textView cannot be null");
        target = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(view);
    }

    public TaggedDispatcher(Context context, Uri uri)
    {
        // Kind 1 pairs with query and close; the acquired client can be null, and close must be
        // called to release it.
        kind = 1;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TaggedDispatcher(ClipData data, int i)
    {
        // Kind 2 pairs with setFlags, setExtras, setLinkUri and build, which all act on this
        // builder.
        kind = 2;
        target = ContentInfoApi31Impl.newBuilder(data, i);
    }

}
