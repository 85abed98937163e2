/*
 * Holds a vector path's node array together with its name and version. setPathData reuses the
 * existing nodes when the new array has the same shape and replaces them with a copy otherwise.
 * The copy constructor copies nodes through PathDataUtils.copyNodes.
 */
package com.teltarix.icontacts;

public abstract class PathDataHolder extends VectorItem {
    public PathNode[] pathData;
    public int flags;
    public String pathName;
    public int pathVersion;

    public PathDataHolder() {
        this.pathData = null;
        this.flags = 0;
    }

    public void setPathData(PathNode[] nodes) {
        // getPathData returns the stored array itself, so updating in place keeps node objects
        // that callers already hold and shows them the new values.
        if (!PathDataUtils.sameShape(this.pathData, nodes)) {
            this.pathData = PathDataUtils.copyNodes(nodes);
            return;
        }
        // Same shape: copy the values in place
        PathNode[] current = this.pathData;
        for (int i = 0; i < nodes.length; i++) {
            current[i].type = nodes[i].type;
            for (int j = 0; j < nodes[i].params.length; j++) {
                current[i].params[j] = nodes[i].params[j];
            }
        }
    }

    /**
     * This constructor leaves flags at Java's default of 0.
     */
    public PathDataHolder(PathDataHolder pathDataHolder) {
        this.pathName = pathDataHolder.pathName;
        this.pathVersion = pathDataHolder.pathVersion;
        this.pathData = PathDataUtils.copyNodes(pathDataHolder.pathData);
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }
}
