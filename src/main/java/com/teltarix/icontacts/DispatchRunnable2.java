package com.teltarix.icontacts;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.teltarix.icontacts.myservece.activitys.PostCallActivity;
import com.teltarix.icontacts.myservece.service.CallService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/** Runs one of several deferred actions, selected by {@code kind}. */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable2(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OverflowMenuPresenter target = (OverflowMenuPresenter) this.target;
                AppMenu menu = target.menu;
                if (menu != null) {
                    AppMenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuClosed(menu);
                    }
                }
                View view = (View) target.anchorView;
                if (!(view == null || view.getWindowToken() == null)) {
                    OverflowPopup popup = (OverflowPopup) this.argument;
                    if (!popup.isShowing()) {
                        if (popup.anchor == null) {
                            popup = null;
                        } else {
                            popup.show(0, 0, false, false);
                        }
                    }
                    if (popup != null) {
                        target.popup = popup;
                    }
                }
                target.pendingPopup = null;
                break;
            }
            case 2: {
                ((RecreationCallbacks) this.argument).listener = this.target;
                break;
            }
            case 3: {
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.target);
                break;
            }
            case 4: {
                Object target2 = this.target;
                Object argument = this.argument;
                try {
                    Method method = RecreateHelper.performStopWithReason;
                    if (method != null) {
                        method.invoke(argument, target2, false, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop.invoke(argument, target2, false);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e2) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e2);
                }
                break;
            }
            case 5: {
                ((DisabledTask) this.target).getClass();
                throw null;
            }
            case 6: {
                Object target2 = this.target;
                try {
                    ((Runnable) this.argument).run();
                } catch (Throwable e) {
                    ResourceReleaser.release(target2);
                    throw null;
                }
                ResourceReleaser.release(target2);
                throw null;
            }
            case 7: {
                IntArrayUtils utils = IntArrayUtils.getInstance();
                String tag = WorkDelayTracker.TAG;
                Object[] objArr = new Object[1];
                WorkSpecRecord workSpec = (WorkSpecRecord) this.argument;
                objArr[0] = workSpec.id;
                utils.debug(tag, String.format("Scheduling work %s", objArr));
                ((WorkDelayTracker) this.target).scheduler.schedule(workSpec);
                break;
            }
            case 8: {
                for (StateListener listener : (List<StateListener>) this.argument) {
                    Object holder = this.target;
                    Object state = listener.state = ((StateHolder) holder).currentState;
                    listener.dispatch(listener.callback, state);
                }
                break;
            }
            case 9: {
                Object tracker = this.argument;
                try {
                    ((Runnable) this.target).run();
                } finally {
                    ((ExecutionTracker) tracker).finish();
                }
                break;
            }
            case 10: {
                notifyConstraintsUpdate();
                break;
            }
            case 11: {
                EditTextHolder holder = (EditTextHolder) this.argument;
                holder.editText.requestFocus();
                Context context = ((KeyboardHelper) this.target).context;
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(holder.editText, 1);
                }
                break;
            }
            case 12: {
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.argument).run();
                break;
            }
            case 13: {
                Object target2 = this.target;
                PostCallActivity.reloadCallLog((PostCallActivity) target2);
                ((Handler) this.argument).post(new IndexedRunnable(15, this));
                break;
            }
            case 14: {
                try {
                    ((CallService) this.argument)._lambda$createIncomingNotification$1((IncomingCallInfo) this.target);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            }
            case 15: {
                if (!PrefStore.getString("isOpen").equals("0"))
                    NumberHandler.bindNumber((NumberHandler) this.target, (String) this.argument);
                break;
            }
            case 16: {
                RecentCallFragment.progressBar.setVisibility(8);
                RecentCallsAdapter adapter = RecentCallFragment.adapter;
                Object owner = this.target;
                ArrayList arrayList = ((RecentCallFragment) ((IndexedRunnable) owner).target).calls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                CallLogStore store = (CallLogStore) this.argument;
                store.refresh();
                if (store.allCalls.size() == 0) {
                    ((RecentCallFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(0);
                } else {
                    ((RecentCallFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(8);
                }
                adapter.notifyChanged();
                break;
            }
            case 17: {
                CallHistoryFragment.progressBar.setVisibility(8);
                RecentCallsAdapter adapter = CallHistoryFragment.adapter;
                Object owner = this.target;
                ArrayList arrayList = ((CallHistoryFragment) ((IndexedRunnable) owner).target).calls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                CallLogStore store = (CallLogStore) this.argument;
                store.refresh();
                if (store.allCalls.size() == 0) {
                    ((CallHistoryFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(0);
                } else {
                    ((CallHistoryFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(8);
                }
                adapter.notifyChanged();
                break;
            }
            case 18: {
                CallLogFragment.progressBar.setVisibility(8);
                CallLogAdapter adapter = CallLogFragment.adapter;
                CallLogStore store = (CallLogStore) this.argument;
                store.refresh();
                ArrayList arrayList = store.allCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                CallLogStore store2 = (CallLogStore) this.argument;
                store2.refresh();
                int size = store2.allCalls.size();
                Object owner = this.target;
                if (size == 0) {
                    ((CallLogFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(0);
                    RecentCallsFragment.clearText.setVisibility(8);
                    RecentCallsFragment.doneText.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(8);
                } else if (!PrefStore.getBoolean("editclick")) {
                    ((CallLogFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(0);
                } else {
                    ((CallLogFragment) ((IndexedRunnable) owner).target).noDataView.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(8);
                }
                adapter.notifyChanged();
                CallLogFragment fragment = (CallLogFragment) ((IndexedRunnable) owner).target;
                CallLogHost host = new CallLogHost(this);
                fragment.getClass();
                adapter.host = host;
                break;
            }
            case 19: {
                CallLogFragment.progressBar.setVisibility(8);
                CallLogAdapter adapter = CallLogFragment.adapter;
                CallLogStore store = (CallLogStore) this.argument;
                store.refresh();
                ArrayList arrayList = store.allCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(arrayList);
                adapter.notifyChanged();
                break;
            }
            case 20: {
                Activity activity = (Activity) this.argument;
                activity.runOnUiThread(new IndexedRunnable(24, this));
                CallLogStore store = CallLogStore.getInstance((Context) this.target);
                activity.runOnUiThread(new DispatchRunnable2(this, 19, store));
                break;
            }
            case 21: {
                MissedCallFragment.progressBar.setVisibility(8);
                CallLogAdapter adapter = ((MissedCallFragment) ((IndexedRunnable) this.target).target).adapter;
                CallLogStore store = (CallLogStore) this.argument;
                ArrayList arrayList = store.allCalls;
                store.refresh();
                ArrayList missedCalls = CallLogStore.missedCalls;
                List list = (List) adapter.items;
                list.clear();
                list.addAll(missedCalls);
                if (CallLogStore.missedCalls.size() == 0) {
                    ((MissedCallFragment) ((IndexedRunnable) this.target).target).noDataView.setVisibility(0);
                    RecentCallsFragment.clearText.setVisibility(8);
                    RecentCallsFragment.doneText.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(8);
                } else if (!PrefStore.getBoolean("editclick")) {
                    ((MissedCallFragment) ((IndexedRunnable) this.target).target).noDataView.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(0);
                } else {
                    ((MissedCallFragment) ((IndexedRunnable) this.target).target).noDataView.setVisibility(8);
                    RecentCallsFragment.editText.setVisibility(8);
                }
                ((MissedCallFragment) ((IndexedRunnable) this.target).target).adapter.notifyChanged();
                ((MissedCallFragment) ((IndexedRunnable) this.target).target).adapter.host = new IndexedHost(18, this);
                break;
            }
            case 22: {
                NativeAdContainer container = (NativeAdContainer) this.argument;
                WrappedObject wrapped = (WrappedObject) this.target;
                container.getClass();
                View view2 = (View) WrapperUtils.unwrap(wrapped);
                container.content.addView(view2);
                break;
            }
            case 23: {
                BackgroundSetter setter = (BackgroundSetter) this.argument;
                Drawable drawable = (Drawable) this.target;
                ((OverlayHost) setter.owner).activity.getWindow().setBackgroundDrawable(drawable);
                break;
            }
            case 24: {
                ClickTaggingBridge transport = (ClickTaggingBridge) this.argument;
                String str = (String) this.target;
                transport.getClass();
                Uri parse = Uri.parse(str);
                try {
                    parse = transport.clickSignal.appendSignal(parse, transport.signalData, transport.signalKey, null);
                } catch (SignalAppendException e6) {
                    AdsLogger.warn("Failed to append the click signal to URL: ", e6);
                    AppComponent.instance.crashReporter.report("TaggingLibraryJsInterface.recordClick", e6);
                }
                transport.urlHandler.load(parse.toString(), null);
                break;
            }
            case 25: {
                TaskQueueOwner queueOwner = (TaskQueueOwner) this.argument;
                TaskInput[] inputs = (TaskInput[]) this.target;
                queueOwner.getClass();
                TaskInput input = inputs[0];
                if (input != null) {
                    PendingResult task = TaskConverter.toTask(input);
                    queueOwner.taskQueue.add(task);
                }
                break;
            }
            case 26: {
                AdLoaderClient loaderClient = (AdLoaderClient) this.argument;
                AdRequestData requestData = (AdRequestData) this.target;
                loaderClient.getClass();
                try {
                    loaderClient.proxy.loadAd(AdRequestParcelBuilder.build(loaderClient.context, requestData));
                } catch (RemoteException e7) {
                    AdsLogger.error("Failed to load ad.", e7);
                }
                break;
            }
            case 27: {
                BaseAdLayout adView = (BaseAdLayout) this.argument;
                AdRequestWrapper requestWrapper = (AdRequestWrapper) this.target;
                try {
                    adView.adManager.loadAd(requestWrapper.request);
                } catch (IllegalStateException e8) {
                    ContextErrorReporter.forContext(adView.getContext()).report("BaseAdView.loadAd", e8);
                }
                break;
            }
            case 28:
                onServiceConnected();
                return;
            default:
                onTimeout();
                return;
        }
    }

    private final void onServiceConnected() {
        MessengerConnection connection = (MessengerConnection) this.argument;
        IBinder iBinder = (IBinder) this.target;
        synchronized (connection) {
            if (iBinder == null) {
                connection.fail(0, "Null service connection");
                return;
            }
            try {
                connection.service = new MessengerProxy(iBinder);
                connection.state = 2;
                ((ScheduledExecutorService) connection.dependencies.executor).execute(
                        new ConnectionTask(connection, 1));
            } catch (RemoteException e) {
                connection.fail(0, e.getMessage());
            }
        }
    }

    private final void onTimeout() {
        MessengerConnection connection = (MessengerConnection) this.argument;
        int i = ((PendingRequest) this.target).requestId;
        synchronized (connection) {
            PendingRequest request = (PendingRequest) connection.requests.get(i);
            if (request != null) {
                Log.w(
                        "MessengerIpcClient",
                        new StringBuilder(31).append("Timing out request: ").append(i).toString());
                connection.requests.remove(i);
                request.fail(new IpcException("Timed out waiting for response", null));
                connection.finishIfIdle();
            }
        }
    }

    private void notifyConstraintsUpdate() {
        synchronized (((ConstraintTrackingWorker) this.target).D) {
            if (((ConstraintTrackingWorker) this.target).E) {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                RetryResult v = new RetryResult();
                constraintTrackingWorker.F.j(v);
            } else {
                ((ConstraintTrackingWorker) this.target).F.l((ResultFuture) this.argument);
            }
            return;
        }
    }

}
