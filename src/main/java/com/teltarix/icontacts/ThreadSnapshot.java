/*
 * Holds one thread's name, importance and stack frames in final fields, with equals, hashCode and
 * toString all built from those three; name and frames must be non-null because those methods call
 * into them.
 */
package com.teltarix.icontacts;

public final class ThreadSnapshot extends ThreadSnapshotBase {
    public final String name;
    public final int importance;
    public final StackFrames frames;

    public ThreadSnapshot(String name, int importance, StackFrames frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ThreadSnapshotBase)) {
            return false;
        }
        ThreadSnapshotBase thread = (ThreadSnapshotBase) obj;
        return this.name.equals(((ThreadSnapshot) thread).name) && this.importance == ((ThreadSnapshot) thread).importance && this.frames.equals(((ThreadSnapshot) thread).frames);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order: the name's hash XOR 1000003, times 1000003, XOR importance,
        // times 1000003, XOR the frames' hash; the products overflow and wrap as int arithmetic
        // does, so equal snapshots still hash alike.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
