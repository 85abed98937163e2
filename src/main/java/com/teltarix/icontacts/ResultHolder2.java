/*
 * Holds a list of results: either the single wrapped result of one source, or a list that is
 * stored as given.
 */
package com.teltarix.icontacts;

import java.util.Collections;
import java.util.List;

public final class ResultHolder2 {
    public final List results;

    public ResultHolder2(ResultSource source) {
        // Collections.singletonList is fixed in size, so this list always holds exactly one entry.
        this.results = Collections.singletonList(TaskLists.wrap(source));
    }

    public ResultHolder2(List pendingResults) {
        this.results = pendingResults;
    }
}
