package com.teltarix.icontacts;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Dispatches on kind, and target holds an object of a different type per kind. Each method casts
 * target to the type its kind expects, so calling a method under another kind throws
 * ClassCastException.
 */
public final class ObjectWrapper
        implements MenuCallback,
        InsetsListener,
        DismissAction,
        ServiceBindingCallback,
        Rewinder,
        LoaderFactory,
        EventLogger,
        DigestFactory,
        ImageTypeReader,
        TypefaceListener,
        UriFetcherFactory,
        OverlayEventListener,
        ViewDismissHandler,
        PathEffectApplier {
    public final int kind;
    public Object target;

    /**
     * Kind 9 starts with an empty ArrayList and kind 20 with a null target. Any other kind gets an
     * insets builder picked by SDK level: 30 and up, 29, or older.
     */
    public ObjectWrapper(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind == 20) {
                this.target = null;
            } else {
                int i = Build.VERSION.SDK_INT;
                this.target = i >= 30 ? new InsetsBuilderApi30() : i >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderLegacy();
            }
        } else {
            this.target = new ArrayList();
        }
    }

    public ObjectWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ObjectWrapper(int kind, Object target, int extra) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 6. On API 31 and up the platform-backed builder is used, and below that the
     * legacy one.
     */
    public ObjectWrapper(ClipData clipData, int flags) {
        this.kind = 6;
        this.target = Build.VERSION.SDK_INT >= 31 ? new ContentInfoBuilderApi31(clipData, flags) : new ContentInfoBuilderLegacy(clipData, flags);
    }

    /**
     * Always kind 11. The descriptor is held in a ValueHolder, and read() rewinds it through
     * rewindDescriptor().
     */
    public ObjectWrapper(ParcelFileDescriptor descriptor) {
        this.kind = 11;
        this.target = new ValueHolder(10, descriptor);
    }

    /**
     * Always kind 7. This picks the same SDK split as the kind-less constructor, seeded with the
     * given insets.
     */
    public ObjectWrapper(WindowInsetsWrapper insets) {
        this.kind = 7;
        int i = Build.VERSION.SDK_INT;
        this.target = i >= 30 ? new InsetsBuilderApi30(insets) : i >= 29 ? new InsetsBuilderApi29(insets) : new InsetsBuilderLegacy(insets);
    }

    // Decodes the payload of a "data:image/...;base64,..." URL.
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is ','. Only the first comma splits the header from the payload.
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // "data:image/png;base64,iVBO..." passes. "data:image/svg+xml,<svg" fails because its
        // header has no ";base64".
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Step past the comma so it is not decoded as payload.
        commaIndex++;
        // Flag 0 is Base64.DEFAULT. Malformed payload makes Base64.decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex), 0);
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusClosing) {
        // Kind 2 forwards to the CompatDelegate. Every other kind treats target as an
        // ActionMenuController.
        switch (this.kind) {
            case 2:
                ((CompatDelegate) this.target).closeActionMenu(menu);
                return;
            default:
                // Closing a submenu also closes its root menu.
                if (menu instanceof SubMenuModel) {
                    menu.getRootMenu().close(false);
                }
                MenuCallback callback = ((ActionMenuController) this.target).menuCallback;
                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusClosing);
                    return;
                }
                return;
        }
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(ImageHeaderReader reader) throws IOException {
        // The reset in finally runs even when parsing throws, so the shared stream goes back to
        // its mark for the next reader.
        try {
            return reader.getType((InputStream) this.target);
        } finally {
            ((InputStream) this.target).reset();
        }
    }

    @Override
    public final void onAppEvent(ConnectionStatus status) {
        PlayServicesClient client = (PlayServicesClient) this.target;
        // Only status code 0 goes on to request the service with the client's current scopes. Any
        // other code is handed to onConnectionFailed, if callbacks are set.
        if (status.statusCode == 0) {
            client.requestService(null, client.getScopes());
            return;
        }
        ConnectionCallbacks callbacks = client.connectionCallbacks;
        if (callbacks != null) {
            callbacks.onConnectionFailed(status);
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        boolean hasTopInset;
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Identical insets are ignored, so a repeated dispatch causes no relayout.
        if (!ObjectsHelper.areEqual(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            int topInset = insets.getTopInset();
            boolean willNotDraw = true;
            int i = 0;
            if (topInset > 0) {
                hasTopInset = true;
            } else {
                hasTopInset = false;
            }
            layout.mDrawStatusBarBackground = hasTopInset;
            // Drawing stays on while there is a top inset strip to paint or a background, and is
            // off otherwise.
            if (hasTopInset || layout.getBackground() != null) {
                willNotDraw = false;
            }
            layout.setWillNotDraw(willNotDraw);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                while (true) {
                    if (i < childCount) {
                        View childAt = layout.getChildAt(i);
                        WeakHashMap viewMap = ViewCompatHelper.viewMap;
                        if (FitsSystemWindowsHelper.fitsSystemWindows(childAt) && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public final DataLoader build(LoaderRegistry registry) {
        switch (this.kind) {
            case 14:
                // Kind 14 builds its loader on the registry's Uri-to-ParcelFileDescriptor loader.
                // Other kinds wrap this object.
                return new ResourceUriLoader((Resources) this.target, registry.getLoader(Uri.class, ParcelFileDescriptor.class));
            default:
                return new UriModelLoader(this);
        }
    }

    public final boolean isDebugLoggable() {
        String appId = ((AnalyticsRuntime) this.target).appId;
        // True only when appId is empty and the logger's tag is loggable at level 3 (Log.DEBUG).
        if (TextUtils.isEmpty(appId)) {
            AnalyticsLogger logger = ((AnalyticsRuntime) this.target).logger;
            AnalyticsRuntime.checkInitialized(logger);
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean performDismiss(View view) {
        boolean dismissToLeft;
        if (((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            boolean isRtl = true;
            if (LayoutDirectionHelper.getLayoutDirection(view) != 1) {
                isRtl = false;
            }
            int direction = ((SwipeDismissBehavior) this.target).swipeDirection;
            // Swipe direction 0 under RTL, or 1 under LTR, slides the view left. Otherwise it
            // slides right. A 300 px wide view is offset by -300 or +300.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                dismissToLeft = true;
            } else {
                dismissToLeft = false;
            }
            int width = view.getWidth();
            if (dismissToLeft) {
                width = -width;
            }
            ViewCompatHelper.offsetHorizontally(view, width);
            view.setAlpha(0.0f);
            ObjectWrapper listener = ((SwipeDismissBehavior) this.target).listener;
            if (listener != null) {
                listener.hideAndNotify(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final UriFetcher createDataFetcher(Uri uri) {
        return new FileDescriptorLoader((ContentResolver) this.target, uri, 1);
    }

    @Override
    public final boolean onSubMenuSelected(MenuModel menu) {
        switch (this.kind) {
            case 2:
                Window.Callback callback = ((CompatDelegate) this.target).getWindowCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
            default:
                // The controller's own root menu is not treated as a submenu.
                if (menu == ((ActionMenuController) this.target).menu) {
                    return false;
                }
                ((SubMenuModel) menu).parentItem.getClass();
                MenuCallback menuCallback = ((ActionMenuController) this.target).menuCallback;
                if (menuCallback != null) {
                    return menuCallback.onSubMenuSelected(menu);
                }
                return false;
        }
    }

    @Override
    public final void logEvent(String name, Bundle bundle) {
        // An empty name is dropped after logging an error, if the runtime exists. A non-empty name
        // is posted to the worker instead of being logged on the calling thread.
        if (TextUtils.isEmpty(name)) {
            AnalyticsRuntime runtime = ((AnalyticsService) this.target).runtime;
            if (runtime != null) {
                AnalyticsLogger logger = runtime.logger;
                AnalyticsRuntime.checkInitialized(logger);
                logger.errorChannel.log("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        ((AnalyticsService) this.target).getWorker().post(new LogEventTask(this, name, bundle));
    }

    /**
     * Returns the stored id when it lies in 0..maxId. Otherwise the stored next id is reset to 1
     * and 0 is returned. With maxId 1000 and a returned 1001, the caller gets 0 and the next call
     * gets 1. The class lock serializes this across instances.
     */
    public final int nextJobSchedulerId(int maxId) {
        synchronized (ObjectWrapper.class) {
            int nextId = incrementIdPref("next_job_scheduler_id");
            if (nextId >= 0 && nextId <= maxId) {
                return nextId;
            }
            PreferenceStore preferenceStore = ((WorkDatabase) this.target).preferenceDao();
            PreferenceEntry entry = new PreferenceEntry("next_job_scheduler_id", 1);
            LocalDatabase database = preferenceStore.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                preferenceStore.preferenceInserter.insert(entry);
                database.setTransactionSuccessful();
                return 0;
            } finally {
                database.endTransaction();
            }
        }
    }

    public final void onOverlayEvent(OverlayEvent event) {
        OverlayTracker tracker = (OverlayTracker) this.target;
        tracker.getClass();
        int code = event.code;
        String token = event.token;
        // The token is kept only when it is non-empty and the config flag is off.
        if (!TextUtils.isEmpty(token) && !((Boolean) AdsSettings.instance.flags.read(AdsConfigKeys.OVERLAY_TOKEN_FLAG)).booleanValue()) {
            tracker.overlayToken = token;
        }
        // 8152, 8153 and 8155 send events, 8157 clears overlay state, and 8160 to 8162 report
        // failure with the code as "error". Every other code is ignored.
        switch (code) {
            case 8152:
                tracker.sendEvent("onLMDOverlayOpened");
                return;
            case 8153:
                tracker.sendEvent("onLMDOverlayClicked");
                return;
            case 8154:
            case 8156:
            case 8158:
            case 8159:
            default:
                return;
            case 8155:
                tracker.sendEvent("onLMDOverlayClose");
                return;
            case 8157:
                tracker.overlayToken = null;
                tracker.overlayState = null;
                tracker.overlayOpen = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(code));
                tracker.sendEventWithParams("onLMDOverlayFailedToOpen", hashMap);
                return;
        }
    }

    @Override
    public final Object read() {
        // Both branches rewind before returning, so each read sees the content from the start.
        switch (this.kind) {
            case 11:
                return rewindDescriptor();
            default:
                ((Buffer) (ByteBuffer) this.target).position(0);
                return (ByteBuffer) this.target;
        }
    }

    public final ParcelFileDescriptor rewindDescriptor() {
        try {
            ValueHolder holder = (ValueHolder) this.target;
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) holder.value;
            try {
                // ErrnoException becomes IOException, and rethrow lets it escape this method
                // unchecked.
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return parcelFileDescriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        CollapsingTextState state = (CollapsingTextState) this.target;
        FontCallback fontCallback = state.fontCallback;
        if (fontCallback != null) {
            // Any pending font callback is marked cancelled before the explicit typeface is
            // applied.
            fontCallback.cancelled = true;
        }
        // Recalculate only when the typeface actually changes.
        if (state.typeface != typeface) {
            state.typeface = typeface;
            state.recalculate(false);
        }
    }

    /**
     * Returns the stored value, or 0 if absent, and stores value + 1. Stored 5 returns 5 and
     * stores 6. The outer transaction makes the read and the write one unit.
     */
    public final int incrementIdPref(String key) {
        ((WorkDatabase) this.target).beginTransaction();
        try {
            Long value = ((WorkDatabase) this.target).preferenceDao().getLongValue(key);
            int intValue = value != null ? value.intValue() : 0;
            PreferenceStore preferenceStore = ((WorkDatabase) this.target).preferenceDao();
            // After Integer.MAX_VALUE the stored value wraps to 0 instead of overflowing to a
            // negative number.
            PreferenceEntry entry = new PreferenceEntry(key, intValue != Integer.MAX_VALUE ? intValue + 1 : 0);
            LocalDatabase database = preferenceStore.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                preferenceStore.preferenceInserter.insert(entry);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            ((WorkDatabase) this.target).setTransactionSuccessful();
            return intValue;
        } finally {
            ((WorkDatabase) this.target).endTransaction();
        }
    }

    @Override
    public final Object createMessageDigest() {
        try {
            // Every Java platform must support SHA-256, so the checked exception is only wrapped.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public final void hideAndNotify(View view) {
        // Hide only while the view is still attached. The dismiss with code 0 is dispatched either
        // way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((DismissibleBar) this.target).dispatchDismiss(0);
    }

    public final void applyTrimPath(Path path) {
        // Iterates from last to first and skips null or flagged entries. first and second are
        // divided by 100 and third by 360, so 25 becomes 0.25 and 90 becomes 0.25.
        for (int size = ((List) this.target).size() - 1; size >= 0; size--) {
            MergedSourceSet mergedSourceSet = (MergedSourceSet) ((List) this.target).get(size);
            PathCache pathCache = TrimPathUtils.pathCache;
            if (!(mergedSourceSet == null || mergedSourceSet.flag)) {
                TrimPathUtils.trimPath(path, mergedSourceSet.first.floatValue() / 100.0f, mergedSourceSet.second.floatValue() / 100.0f, mergedSourceSet.third.floatValue() / 360.0f);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 17:
                return super.toString() + "{fragment=" + ((FragmentEntry) this.target) + "}";
            default:
                return super.toString();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
