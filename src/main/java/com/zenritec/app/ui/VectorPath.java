/*
 * Base vector path element holding a name, an array of path nodes and flags; the copy constructor
 * deep-copies the nodes.
 */
package com.zenritec.app.ui;

public abstract class VectorPath extends VectorElement {
    public String pathName;
    public PathNode[] pathData = null;
    public int flags = 0;

    public VectorPath() {
        super(null);
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathNode[] nodes) {
        // When canMorph accepts the pair, the existing nodes are overwritten in place, type and
        // params, so the same array is kept; otherwise the field is replaced by a deep copy of
        // nodes.
        PathNode[] pathData = this.pathData;
        if (!BitmaskUtil.canMorph(pathData, nodes)) {
            this.pathData = BitmaskUtil.deepCopy(nodes);
            return;
        }
        for (int i = 0; i < nodes.length; i++) {
            pathData[i].type = nodes[i].type;
            for (int j = 0; j < nodes[i].params.length; j++) {
                pathData[i].params[j] = nodes[i].params[j];
            }
        }
    }

    public VectorPath(VectorPath copy) {
        // Only the name and nodes are copied; flags keeps its default value of 0.
        super(null);
        this.pathName = copy.pathName;
        this.pathData = BitmaskUtil.deepCopy(copy.pathData);
    }
}
