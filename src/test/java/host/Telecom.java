/*
 * Plays Telecom for CallService under Robolectric. bind() clears commands and the stale bus
 * observers and creates the service; it must come before add(). add() builds a real Call whose
 * adapter is a proxy. The proxy records every command the app sends, then posts react() to the
 * main looper. react() maps a command to setState(), which updates the call's shadow and details,
 * fires state callbacks and removes disconnected calls. The commands list and nextId are static
 * and shared by every binding.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.Phone;

import com.android.internal.telecom.IInCallAdapter;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.teltarix.icontacts.myservece.service.CallService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a live call under Robolectric, which has no Telecom: binds CallService as
 * Telecom does while the app is the default dialer, hands it calls (onCallAdded), and answers the
 * app's commands on a call as a phone's Telecom would, on the main looper: answer and unhold make
 * it ACTIVE, hold HOLDING, reject and disconnect end and remove it. Every command is recorded in
 * {@link #commands} ("answerCall", "rejectCall true text", "playDtmfTone 5", ...).
 */
public final class Telecom {
    /**
     * Static and shared by every test. Only bind() clears it.
     */
    public static final List<String> commands = new ArrayList<>();
    /**
     * Never reset, so call ids stay unique across bindings: call1, call2, and so on.
     */
    private static int nextId;

    private Telecom() {
    }

    public static CallService bind() {
        commands.clear();
        // The call screen's "update_call_list" observer (observeForever) lives until the screen is
        // destroyed, and tests leave their screens alive: forget those of screens of an earlier binding,
        // which would reload that service's leftover calls.
        ((Map<?, ?>) ReflectionHelpers.getField(LiveEventBusCore.get(), "bus")).remove("update_call_list");
        return Robolectric.buildService(CallService.class).create().get();
    }

    public static Call incoming(CallService service, String number) {
        return add(service, number, Call.STATE_RINGING);
    }

    public static Call outgoing(CallService service, String number) {
        return add(service, number, Call.STATE_DIALING);
    }

    public static Call add(CallService service, String number, int state) {
        // The proxy is built before the Call exists, so it reaches the call through this holder.
        // The holder is filled before onCallAdded, which comes before any command the app can
        // send.
        Call[] holder = new Call[1];
        IInCallAdapter telecom = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    // Drops each command's first argument, so rejectCall(id, true, "text") is
                    // recorded as "rejectCall true text". A command with no arguments is recorded
                    // by its name alone.
                    List<Object> rest = args == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(args).subList(1, args.length));
                    commands.add((method.getName() + " " + joined(rest)).trim());
                    // Posted rather than run inline, so the state change reaches the app after its
                    // command returns, on the next looper idle, much as real Telecom answers
                    // asynchronously.
                    new Handler(Looper.getMainLooper()).post(() -> react(service, holder[0], method.getName()));
                    return null;
                });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(IInCallAdapter.class, telecom));
        Phone phone = ReflectionHelpers.getField(service, "mPhone");
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(Phone.class, phone),
                ClassParameter.from(String.class, "call" + (++nextId)), ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, service.getPackageName()), ClassParameter.from(int.class, 34));
        holder[0] = call;
        // The state is set both on the call and in its details, since the app may read either.
        shadowOf(call).setState(state);
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setState(state)
                .setHandle(Uri.fromParts("tel", number, null)).build());
        // Registered with the service before onCallAdded, so the service's call list already holds
        // the call when the callback runs.
        shadowOf(service).addCall(call);
        service.onCallAdded(call);
        return call;
    }

    /** Moves call to state and tells its callbacks; a disconnected call is then removed. */
    public static void setState(CallService service, Call call, int state) {
        shadowOf(call).setState(state);
        CallDetailsBuilder details = CallDetailsBuilder.newBuilder(call.getDetails()).setState(state);
        // Set only when there is no connect time yet, so answer, hold, unhold keeps the time of
        // the answer.
        if (state == Call.STATE_ACTIVE && call.getDetails().getConnectTimeMillis() == 0) {
            details.setConnectTimeMillis(System.currentTimeMillis());
        }
        shadowOf(call).setDetails(details.build());
        // Fires the registered Call.Callback onStateChanged with the new state.
        shadowOf(call).triggerStateChanged(state);
        if (state == Call.STATE_DISCONNECTED) {
            // Removed after the callbacks, so they still find the call in the service's list.
            shadowOf(service).removeCall(call);
            service.onCallRemoved(call);
        }
    }

    private static void react(CallService service, Call call, String command) {
        switch (command) {
            case "answerCall":
            case "unholdCall":
                setState(service, call, Call.STATE_ACTIVE);
                break;
            case "holdCall":
                setState(service, call, Call.STATE_HOLDING);
                break;
            case "rejectCall":
            case "disconnectCall":
                setState(service, call, Call.STATE_DISCONNECTED);
                break;
            // Other commands, such as DTMF or mute, are only recorded.
            default:
        }
    }

    private static String joined(List<Object> args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            // A space goes only between arguments, so [true, text] gives "true text". A null
            // argument appears as "null".
            text.append(text.length() == 0 ? "" : " ").append(arg);
        }
        return text.toString();
    }
}
