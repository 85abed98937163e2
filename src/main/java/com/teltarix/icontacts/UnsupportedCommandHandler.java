/*
 * rejectCommand always throws. It throws UnsupportedOperationException naming the original command
 * when the normalized name is in commands, and IllegalArgumentException otherwise.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;

public abstract class UnsupportedCommandHandler {
    public final ArrayList commands = new ArrayList();

    public final void rejectCommand(String str) {
        if (commands.contains(CommandNames.normalize(str))) {
            String command = String.valueOf(str);
            throw new UnsupportedOperationException("Command not implemented: ".concat(command));
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
