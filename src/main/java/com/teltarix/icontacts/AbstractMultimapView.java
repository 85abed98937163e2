/*
 * Gives a multimap its equality, hash code and string form by delegating all three to one lazily
 * built map view of its backing map, whose class follows the backing map's type so that sorted and
 * navigable backing maps keep their ordering operations in the view.
 */
package com.teltarix.icontacts;

import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public abstract class AbstractMultimapView implements MultimapView {
    public transient KeySetView keySetCache;
    public transient AsMapView asMapCache;
    public transient ValuesView valuesCache;

    /**
     * The view is built on the first call and cached in asMapCache for later calls. The cast
     * requires the instance to be a ConcreteMultimap. NavigableMap is tested before SortedMap
     * because every NavigableMap is also a SortedMap, and the navigable view would otherwise never
     * be chosen.
     */
    public final Map asMap() {
        AsMapView asMapView = this.asMapCache;
        if (asMapView == null) {
            MultimapBase multimapBase = (ConcreteMultimap) this;
            Map map = multimapBase.backingMap;
            if (map instanceof NavigableMap) {
                asMapView = new NavigableAsMapView(multimapBase, (NavigableMap) map);
            } else {
                if (map instanceof SortedMap) {
                    asMapView = new SortedAsMapView(multimapBase, (SortedMap) map);
                } else {
                    asMapView = new AsMapView(multimapBase, map);
                }
            }
            this.asMapCache = asMapView;
            return asMapView;
        }
        return asMapView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MultimapView) {
            return asMap().equals(((AbstractMultimapView) ((MultimapView) obj)).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
