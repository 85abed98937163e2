/*
 * Listener for item moves between nodes and for results paired with API info.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;

public interface ResultListener {
    void onMove(ItemNode first, int position, ArrayList items, ItemNode second);

    void onResult(Object obj, ApiInfo apiInfo);
}
