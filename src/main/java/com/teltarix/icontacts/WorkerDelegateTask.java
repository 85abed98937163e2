package com.teltarix.icontacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.teltarix.icontacts.myservece.activitys.ParentCallActivity;
import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.recent.FullDetailsActivity;
import com.teltarix.icontacts.recent.RecentCallDetailActivity;
import com.teltarix.icontacts.setting.Call_announcerActivity;
import com.teltarix.icontacts.setting.ChangeWallpaperActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * One Runnable that runs many small jobs. taskType picks the branch in run(), and target is cast
 * to the type that branch expects. A mismatched pair fails with ClassCastException when the task
 * runs.
 */
public final class WorkerDelegateTask implements Runnable {
    public final int taskType;
    public final Object target;

    public WorkerDelegateTask(int i, Object obj) {
        this.taskType = i;
        this.target = obj;
    }


    @Override
    public final void run() {
        // Every listed case returns, throws or loops. A type code not listed falls into default
        // and is treated as a wallpaper selection.
        int i = this.taskType;
        switch (i) {

            // Animation is switched on before invalidating, so the redraw it schedules sees the
            // animating state.
            case 2:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                animatedDrawable.setAnimating(true);
                animatedDrawable.invalidateSelf();
                return;
            case 6:
                ((StateHolder) this.target).setState(0);
                return;
            case 7: {
                // The close lock's read side is held while the ids are read, so the database is
                // not closed mid-query.
                InvalidationTracker tracker = (InvalidationTracker) this.target;
                Lock closeLock = tracker.mDatabase.mCloseLock.readLock();
                Set invalidatedTableIds = null;
                try {
                    closeLock.lock();
                    // Bails out if the tracker is not initialized, if no refresh is pending, or if
                    // the writable database is inside a transaction. The atomic compareAndSet lets
                    // only one run consume a pending refresh.
                    if (!tracker.ensureInitialization() || !tracker.mPendingRefresh.compareAndSet(true, false)
                            || ((SqliteDatabaseWrapper) tracker.mDatabase.mOpenHelper.getWritableDatabase()).database
                            .inTransaction()) {
                        return;
                    }
                    // With write-ahead logging, the read and the cleanup update in
                    // getInvalidatedTableIds commit together in one transaction.
                    if (tracker.mDatabase.mWriteAheadLoggingEnabled) {
                        SqliteDatabaseWrapper db =
                                (SqliteDatabaseWrapper) tracker.mDatabase.mOpenHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            invalidatedTableIds = getInvalidatedTableIds();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } else {
                        invalidatedTableIds = getInvalidatedTableIds();
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    // A closed or failing database is only logged. invalidatedTableIds stays null,
                    // so no observer is visited.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    closeLock.unlock();
                }
                if (invalidatedTableIds != null && !invalidatedTableIds.isEmpty()) {
                    SafeIterableMap observerMap = tracker.mObserverMap;
                    synchronized (observerMap) {
                        Iterator iterator = tracker.mObserverMap.iterator();
                        if (iterator.hasNext()) {
                            // Reaching a registered observer ends in a NullPointerException here.
                            ((TableObserverHolder) ((Map.Entry) iterator.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                return;
            }
            case 8:
                // Resets the scroll state to idle (0) before repopulating the pages.
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 9:
                Worker worker = (Worker) this.target;
                // Any Throwable from doWork, errors included, completes the future exceptionally,
                // so a waiter is never left pending.
                try {
                    WorkerResult result = worker.doWork();
                    worker.mFuture.set(result);
                    return;
                } catch (Throwable th) {
                    worker.mFuture.setException(th);
                    return;
                }
            case 10:
                delegateToWorker();
                return;
            case 13:

                // Posts the first UI step, loads contacts on this thread, then posts the second UI
                // step. When PrefsHelper.isUnavailable is true, both the load and the second step
                // are skipped.
                ContactListFragment contactListFragment = (ContactListFragment) this.target;
                contactListFragment.getActivity().runOnUiThread(new ContactListUiTask(this, 0));

                if (!PrefsHelper.isUnavailable(contactListFragment.getContext())) {

                    Log.e("vvvv----", "ContactFragment ======onCreateView=== ");
                    contactListFragment.contacts = new ContactLoader(contactListFragment.getActivity()).load();
                    contactListFragment.getActivity().runOnUiThread(new ContactListUiTask(this, 1));

                }

                return;
            case 14:
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
                // Runs only while the fragment is attached to an activity.
                if (favoritesFragment.getActivity() != null) {
                    favoritesFragment.getActivity().runOnUiThread(new FavoritesUiTask(this, 0));

                    // Load the starred contacts
                    ArrayList<ContactItem2> contacts = favoritesFragment.favorites;
                    // The favorites list is cleared and refilled in place, so any holder of the
                    // same list sees the new contents.
                    contacts.clear();

                    HashMap<String, String> data = new HashMap<String, String>();
                    HashSet<String> contactNames = new HashSet<String>();
                    final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

                    String[] fromColumns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, "display_name",
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, ContactsContract.CommonDataKinds.Phone.STARRED
                    };


                    // Only starred phone rows match. A contact with several starred numbers yields
                    // one row per number.
                    String selectionFavorite = ContactsContract.CommonDataKinds.Phone.STARRED + "='1'";


                    Cursor list = favoritesFragment.getActivity().getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, fromColumns, selectionFavorite, null,
                                    null);
                    // A null cursor leaves the list empty, but the second UI step is still posted.
                    if (list != null) {
                        while (list.moveToNext()) {

                            String _id = list.getString(list.getColumnIndex("contact_id"));
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(_id)));
                            String INTENT_URI = intent.toUri(0);
                            String displayName = list.getString(list.getColumnIndex("display_name"));
                            String number = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            String photo_uri = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                            String star_favourites = list.getString(list.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));


                            // URIs are keyed by display name, so a later row with the same name
                            // overwrites the earlier URI.
                            data.put(displayName, INTENT_URI);
                            // Duplicates are judged on the name with spaces removed, so "Ann Lee"
                            // and "AnnLee" count as one. Only the first row is kept, and the item
                            // stores the stripped name.
                            String name = displayName.replace(" ", "");
                            // skip contacts whose display name was already added
                            if (!contactNames.contains(name)) {
                                ContactItem2 item = new ContactItem2(_id, name, number, photo_uri, star_favourites);
                                contacts.add(item);
                                contactNames.add(name);
                            }

                        }
                        list.close();
                    }
                    favoritesFragment.getActivity().runOnUiThread(new FavoritesUiTask(this, 1));
                }
                return;
            case 20:
                // Runs on the UI thread, posted by case 21. It uses the static view, so the
                // wrapped target is not read.
                CallHistoryFragment.loadingView.setVisibility(View.VISIBLE);
                return;
            case 21:
                // Loads the call log rows for PostCallActivity.number, newest first, then hands
                // them to the fragment and posts DispatchRunnable2 code 17.
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) this.target;
                if (callHistoryFragment.getActivity() != null) {
                    callHistoryFragment.getActivity().runOnUiThread(new WorkerDelegateTask(20, this));
                    CallLogReader reader = CallLogReader.getInstance(callHistoryFragment.getContext());

                    String number = PostCallActivity.number;

                    ArrayList<CallLogEntry2> allSortCalls = new ArrayList<>();
                    Context context = reader.context;
                    if (!PrefsHelper.isUnavailable(context)) {
                        String[] projection = new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                                CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME, CallLog.Calls.GEOCODED_LOCATION};
                        // Matching is exact string equality on the stored number, so the same
                        // number written in another format is not found.
                        String selection = CallLog.Calls.NUMBER + "=?";
                        String[] selectionArgs = new String[]{number};
                        Cursor cursor = context.getApplicationContext().getContentResolver()
                                .query(CallLog.Calls.CONTENT_URI, projection, selection, selectionArgs,
                                        CallLog.Calls.DATE + " DESC");
                        if (cursor != null && cursor.getCount() != 0) {
                            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                                CallLogEntry2 item = new CallLogEntry2();
                                item.id = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
                                item.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                                item.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                item.type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
                                item.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                item.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                                allSortCalls.add(item);
                            }
                            cursor.close();
                        }
                    }
                    // The fragment gets a copy. With no matching rows, or when PrefsHelper reports
                    // unavailable, the list is empty.
                    callHistoryFragment.callLogs = new ArrayList<>(allSortCalls);
                    callHistoryFragment.getActivity().runOnUiThread(new DispatchRunnable2(this, 17, reader));
                }

                return;
            case 11:
                RequestManager requestManager = (RequestManager) this.target;
                requestManager.z.e(requestManager);
                return;
            case 19:
                // Shows the loading view through case 18, loads the full call log on this thread,
                // then posts DispatchRunnable2 code 16.
                RecentCallFragment fragmentRecentCall = (RecentCallFragment) this.target;
                if (fragmentRecentCall.getActivity() != null) {
                    fragmentRecentCall.getActivity().runOnUiThread(new WorkerDelegateTask(18, this));
                    CallLogReader reader = CallLogReader.getInstance(fragmentRecentCall.getContext());
                    reader.loadCallLog();
                    // The fragment shares the reader's allCalls list; it is not a copy.
                    fragmentRecentCall.callLogs = reader.allCalls;
                    fragmentRecentCall.getActivity().runOnUiThread(new DispatchRunnable2(this, 16, reader));
                }
                return;
            case 16:
                // Switches the call screen to conference mode: a fixed title, the account label in
                // place of a number, and the info button hidden.
                ParentCallActivity parentCallActivity = (ParentCallActivity) this.target;
                parentCallActivity.contactNameView.setText("Conference Call");
                parentCallActivity.contactNumberView.setText(parentCallActivity.accountLabel);
                parentCallActivity.conferenceInfoButton.setVisibility(View.GONE);
                parentCallActivity.userImageView.setImageResource(R.drawable.call_profile);
                return;
            case 18:
                RecentCallFragment.loadingView.setVisibility(View.VISIBLE);
                return;
            case 22:
                CallLogFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 23:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                if (callLogFragment.getActivity() != null) {
                    callLogFragment.getActivity().runOnUiThread(new WorkerDelegateTask(22, this));
                    CallLogReader reader = CallLogReader.getInstance(callLogFragment.getContext());

                    callLogFragment.getActivity().runOnUiThread(new DispatchRunnable2(this, 18, reader));
                }
                return;
            case 24:
                CallLogFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 26:
                CallLogListFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 27:
                CallLogListFragment secondFragment = (CallLogListFragment) this.target;
                secondFragment.getActivity().runOnUiThread(new WorkerDelegateTask(26, this));
                CallLogReader reader = CallLogReader.getInstance(secondFragment.getContext());

                secondFragment.getActivity().runOnUiThread(new DispatchRunnable2(this, 21, reader));
                return;
            case 25:
                FullDetailsActivity fullDetailsActivity = (FullDetailsActivity) this.target;
                fullDetailsActivity.runOnUiThread(new FullDetailsUiTask(this, 0));
                FullDetailsActivity.details = fullDetailsActivity.detailsRepository.load(RecentCallDetailActivity.T);
                fullDetailsActivity.runOnUiThread(new FullDetailsUiTask(this, 1));
                return;
            case 1:
                PanelHost panelHost = (PanelHost) this.target;
                Window.Callback callback = panelHost.callback;
                Menu menu = panelHost.getPanelMenu();
                MenuBuilder menuBuilder = null;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                }
                if (menuBuilder != null) {
                    // v() runs in finally, so it is always paired with this w() even when a
                    // callback throws.
                    menuBuilder.w();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared, so no half-built menu is
                    // shown.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null,
                            menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }

            case 5:
                // One auto-scroll frame. It reposts itself each frame until scrolling stops.
                ScrollController scrollController = (ScrollController) this.target;
                if (scrollController.scrolling) {
                    boolean expired = false;
                    // The first frame starts the scroller clock: start and last time are set to
                    // now, and there is no finish time yet (-1).
                    if (scrollController.firstScroll) {
                        scrollController.firstScroll = false;
                        Scroller scroller = scrollController.scroller;

                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.finishTime = -1;
                        scroller.lastTime = currentAnimationTimeMillis;
                        scroller.velocity = 0.5f;
                    }
                    Scroller scroller2 = scrollController.scroller;
                    // Once a finish time is set, scrolling stops dwell milliseconds after it.
                    if (scroller2.finishTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller2.finishTime + scroller2.dwell) {
                        expired = true;
                    }
                    if (expired || !scrollController.canScroll()) {
                        scrollController.scrolling = false;
                        return;
                    }
                    boolean pendingCancel = scrollController.cancelSent;
                    // A pending cancel is delivered once as a synthetic ACTION_CANCEL (3) at
                    // (0,0).
                    if (pendingCancel) {
                        scrollController.cancelSent = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollController.view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    Scroller scroller3 = scrollController.scroller;
                    // A lastTime of 0 means the scroller clock was never started.
                    if (scroller3.lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    } else {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float interpolate = scroller3.interpolate(currentAnimationTimeMillis2);
                        // delta = elapsed ms × (4i − 4i²) × scale. For example, i = 0.5 gives a
                        // factor of 1, so 16 ms at scale 2 gives 32. At i = 0 or i = 1 the factor
                        // is 0.
                        int delta = (int) ((currentAnimationTimeMillis2 - scroller3.lastTime) * ((((-4.0f) * interpolate) * interpolate) + (interpolate * 4.0f)) * scroller3.scale);
                        scroller3.lastTime = currentAnimationTimeMillis2;
                        OverScrollHelper.apply(scrollController.overscroll, delta);
                        View view = scrollController.view;
                        WeakHashMap viewTags = ViewStore.tags;
                        // Reposts this same task for the next animation frame.
                        ViewPoster.postOnAnimation(view, this);
                        return;
                    }
                } else {
                    return;
                }
            case 0:
                try {
                    androidx.activity.a.access$001((androidx.activity.a) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Only this exact onSaveInstanceState message is swallowed; any other
                    // IllegalStateException is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw e;
                    }
                }
            case 3:
                AnimatedView animatedView = (AnimatedView) this.target;
                // pendingDrawable is cleared before the state refresh, so the refresh no longer
                // sees it.
                animatedView.pendingDrawable = null;
                animatedView.drawableStateChanged();
                return;
            case 4:
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                // If the menu view or its presenter is null, nothing is hidden.
                if (actionMenuView != null) {
                    OverflowPresenter overflowPresenter = actionMenuView.mPresenter;
                    if (overflowPresenter != null) {
                        overflowPresenter.hideOverflowMenu();
                    }
                }
                return;
            case 15:
                // The target is a DispatchRunnable2, and its own target is the PostCallActivity.
                PostCallActivity postCallActivity = (PostCallActivity) ((DispatchRunnable2) this.target).target;
                postCallActivity.onMainListReady(PostCallActivity.getMainList(postCallActivity));
                return;
            case 17:
                // Skipped only when the "isOpen" preference is exactly "0".
                if (!PrefsHelper.getString("isOpen").equals("0")) {
                    DelayedAction delayedAction = (DelayedAction) this.target;
                    CallHolder callHolder = delayedAction.host;
                    String tag = delayedAction.tag;
                    CallHolder.attach(callHolder, tag);
                    // The same tag that was just attached is scheduled after delay.
                    delayedAction.host.schedule(delayedAction.delay, tag);
                }
                return;
            case 12:
                RefCleaner cleaner = (RefCleaner) this.target;
                // Never returns: it blocks on the reference queue and handles each dequeued
                // reference.
                while (true) {
                    try {
                        cleaner.handle((Ref) cleaner.queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 28:
                ((Vibrator) ((Call_announcerActivity) ((TtsInitListener) this.target).target).getSystemService("vibrator")).cancel();
                return;
            default:
                WallpaperSelection wallpaperSelection = (WallpaperSelection) this.target;
                // The chosen id is saved under both "wallpaper" and "selected". Only the previous
                // and the new rows are redrawn.
                PrefsHelper.putInt(wallpaperSelection.wallpaperId, "wallpaper");
                ((ItemAdapter) wallpaperSelection.adapter).resetSelection();
                ItemAdapter adapter1 = (ItemAdapter) wallpaperSelection.adapter;
                // This is read after resetSelection(), so it holds whatever that call left in
                // selection.
                int previousSelection = adapter1.selection;
                adapter1.selection = wallpaperSelection.wallpaperId;
                PrefsHelper.putInt(wallpaperSelection.wallpaperId, "selected");
                ((ItemAdapter) wallpaperSelection.adapter).recycler.notifyItemChanged(previousSelection);
                ((ItemAdapter) wallpaperSelection.adapter).recycler.notifyItemChanged(((ItemAdapter) wallpaperSelection.adapter).selection);
                Toast toast = Toast.makeText((ChangeWallpaperActivity) ((ItemAdapter) wallpaperSelection.adapter).host, "Complete", Toast.LENGTH_SHORT);
                toast.show();
        }


    }
    /**
     * Starts the delegate worker named in the input data only when its WorkSpec's constraints are
     * met. Paths that do not set the future end in worker.a().
     */
    private void delegateToWorker() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        Object obj = worker.getInputData().mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String className = obj instanceof String ? (String) obj : null;
        // A missing, empty or non-string class name goes straight to worker.a().
        if (TextUtils.isEmpty(className)) {
            IntArrayUtils.getLogger().warning(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
        } else {
            worker.mDelegate =
                worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.mWorkerParameters);
            if (worker.mDelegate == null) {
                IntArrayUtils.getLogger().info(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
            } else {
                WorkSpec workSpec =
                    WorkManagerImpl.getInstance(worker.getApplicationContext()).mWorkDatabase.workSpecDao()
                        .getWorkSpec(worker.getId().toString());
                // A missing WorkSpec also falls through to worker.a().
                if (workSpec != null) {
                    ConstraintsTracker tracker =
                        new ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(),
                            worker);
                    // Constraints are tracked for this one WorkSpec only.
                    tracker.replace(Collections.singletonList(workSpec));
                    // Unmet constraints resolve the future with a retry result; the delegate is
                    // not started.
                    if (!tracker.areConstraintsMet(worker.getId().toString())) {
                        IntArrayUtils.getLogger().info(ConstraintTrackingWorker.TAG,
                            String.format("Constraints not met for delegate %s. Requesting retry.",
                                className));
                        RetryResult result = new RetryResult();
                        worker.mFuture.set(result);
                        return;
                    } else {
                        IntArrayUtils.getLogger().info(ConstraintTrackingWorker.TAG,
                            String.format("Constraints met for delegate %s", className));
                        try {
                            WorkFuture innerFuture = worker.mDelegate.startWork();
                            // The delegate's result is handled on the background executor by
                            // DispatchRunnable2 code 10.
                            innerFuture.addListener(new DispatchRunnable2(worker, 10, innerFuture),
                                worker.getBackgroundExecutor());
                            return;
                        } catch (Throwable th) {
                            IntArrayUtils.getLogger().info(ConstraintTrackingWorker.TAG,
                                String.format("Delegated worker %s threw exception in startWork.",
                                    className), th);
                            // Under mLock: if constraints became unmet, the throw is reported as a
                            // retry; otherwise worker.a() is called.
                            synchronized (worker.mLock) {
                                if (worker.mAreConstraintsUnmet) {
                                    IntArrayUtils.getLogger().info(ConstraintTrackingWorker.TAG,
                                        "Constraints were unmet, Retrying.");
                                    RetryResult result2 = new RetryResult();
                                    worker.mFuture.set(result2);
                                } else {
                                    worker.a();
                                }
                                return;
                            }
                        }

                    }
                }
            }
        }
        worker.a();
    }

    /**
     * Collects column 0 of every row flagged invalidated. The cleanup statement runs only when a
     * row was found, so an unchanged database gets no write. Case 7 calls this while holding the
     * close lock.
     */
    public final HashSet getInvalidatedTableIds() {

        HashSet hashSet = new HashSet();
        Cursor query = ((InvalidationTracker) this.target).mDatabase.query(new SimpleQuery(
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (query.moveToNext()) {
                hashSet.add(Integer.valueOf(query.getInt(0)));
            }
        } finally {
            query.close();
        }
        if (!hashSet.isEmpty()) {
            ((InvalidationTracker) this.target).mCleanupStatement.executeUpdateDelete();
        }
        return hashSet;

    }
}
