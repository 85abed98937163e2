/*
 * Parses the nextRequestWaitMillis field out of a JSON object. The result is a value object whose
 * equality, hash and text all come from that one long.
 */
package com.teltarix.icontacts;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long millis) {
        this.nextRequestWaitMillis = millis;
    }

    public static LogResponse parse(BufferedReader jsonReader) throws IOException {
        JsonReader containerIds = new JsonReader(jsonReader);
        try {
            containerIds.beginObject();
            while (containerIds.hasNext()) {
                if (containerIds.nextName().equals("nextRequestWaitMillis")) {
                    // The first matching field ends the scan. Returning from inside the try still
                    // runs finally, which closes the reader. The value may be a JSON string such
                    // as "30000" or a plain number.
                    return containerIds.peek() == JsonToken.STRING ? new LogResponse(Long.parseLong(containerIds.nextString())) : new LogResponse(containerIds.nextLong());
                }
                // Any other field's value is skipped whole, including nested objects and arrays.
                containerIds.skipValue();
            }
            // Reached when the object ends without the field. A non-numeric string value makes
            // parseLong throw NumberFormatException instead.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            containerIds.close();
        }
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LogResponse)) {
            return false;
        }
        return this.nextRequestWaitMillis == ((LogResponse) other).nextRequestWaitMillis;
    }

    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together with XOR, then XORs with 1000003. For example, 1
        // gives 1000003 ^ 1 = 1000002.
        return 1000003 ^ (int) (millis ^ (millis >>> 32));
    }

    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
