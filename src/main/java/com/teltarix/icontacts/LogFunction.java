/*
 * Script function named "log" that evaluates its arguments and sends a level, a message and up to
 * three extra strings to the target's sink. It also passes the persist and flush flags fixed at
 * construction. With exactly one argument, that argument is the message and the level is 3. With
 * two or more, the first argument is a level ordinal that is mapped to an internal level, and the
 * second is the message.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NamedFunction {
    public final LogTarget handler;
    public final boolean persist;
    public final boolean flush;

    @Override
    public final ScriptValue run(ScriptContext context, List list) {
        ScriptArgs.requireCount("log", 1, list);
        int size = list.size();
        ScriptValue undefined = ScriptValue.UNDEFINED;
        LogTarget target = this.handler;
        if (size == 1) {
            String message = context.evaluate((ScriptValue) list.get(0)).asString();
            AdRequestConfig adRequestConfig = (AdRequestConfig) target.sink;
            adRequestConfig.log(3, message, Collections.emptyList(), this.persist, this.flush);
            return undefined;
        }
        int i;
        // Maps the script's level ordinal to the internal log level
        switch (ScriptArgs.levelOrdinal(context.evaluate((ScriptValue) list.get(0)).toNumber())) {
            case 2:
                i = 4;
                break;
            case 3:
                i = 1;
                break;
            case 5:
                i = 5;
                break;
            case 6:
                i = 2;
                break;
            default:
                i = 3;
                break;
        }
        String message2 = context.evaluate((ScriptValue) list.get(1)).asString();
        if (list.size() == 2) {
            AdRequestConfig adRequestConfig2 = (AdRequestConfig) target.sink;
            adRequestConfig2.log(i, message2, Collections.emptyList(), this.persist, this.flush);
            return undefined;
        }
        ArrayList arrayList = new ArrayList();
        // Only indices 2 to 4 are read, so with seven arguments the last two are never evaluated
        // or logged.
        for (int i2 = 2; i2 < Math.min(list.size(), 5); i2++) {
            arrayList.add(context.evaluate((ScriptValue) list.get(i2)).asString());
        }
        AdRequestConfig adRequestConfig3 = (AdRequestConfig) target.sink;
        adRequestConfig3.log(i, message2, arrayList, this.persist, this.flush);
        return undefined;
    }

    public LogFunction(LogTarget logTarget, boolean z, boolean z2) {
        super("log");
        this.handler = logTarget;
        this.persist = z;
        this.flush = z2;
    }
}
