/*
 * Treats a list of child contents, built from a shape group model, as one unit for drawing,
 * bounds, path building and key-path lookup. An optional transform, taken from the first
 * TransformModel among the items, is applied on top of the caller's matrix and supplies an
 * opacity. The constructor builds the children, wires the transform to the layer and lets each
 * mergeable child absorb the contents after it. After that, draw, getBounds and getPath walk the
 * children from last to first. The matrix, path and rect fields are scratch state that each of
 * these calls overwrites.
 */
package com.teltarix.icontacts;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawableContent, PathContent, ChangeListener, ResultListener {

    /**
     * Carries only the group alpha for the offscreen layer that draw opens; nothing here sets its
     * color.
     */
    public final AlphaPaint fillPaint = new AlphaPaint();

    /**
     * Filled on the first getPathContents call and cached; it is not rebuilt if contents change
     * later.
     */
    public ArrayList pathContents;
    public final boolean hidden;
    public final List contents;
    public final String name;
    /**
     * Host whose invalidateSelf is called by invalidate, and whose applyOpacityToLayers flag
     * decides whether draw may use an offscreen layer.
     */
    public final TaskDispatcher drawable;
    public final RectF boundsRect = new RectF();
    /**
     * Scratch matrix shared by getBounds, getPath and draw; each of them overwrites it before use.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tempBounds = new RectF();
    /**
     * Null unless a TransformModel was among the items; every method here that uses it checks for
     * null first.
     */
    public ActivityBinding transform;

    /**
     * Adds to accumulator each element that keyPath resolves to, from this group downward. A group
     * named "__container" is passed through: it need not match and is not added to the partial
     * path, but its children are still searched.
     */
    @Override
    public void onMove(ContentKeyPath keyPath, int depth, ArrayList accumulator, ContentKeyPath partialKeyPath) {
        String name = this.name;
        if (!keyPath.matches(depth, name) && !"__container".equals(name)) {
            return;
        }

        if (!"__container".equals(name)) {
            // The partial path is copied before the name is added, so the caller's path stays
            // unchanged for sibling searches.
            ContentKeyPath extendedPath = new ContentKeyPath(partialKeyPath);
            extendedPath.keys.add(name);

            if (keyPath.fullyResolvesTo(depth, name)) {
                // A further copy records this group as the match, so later extensions of
                // extendedPath cannot alter the stored result.
                ContentKeyPath resolvedPath = new ContentKeyPath(extendedPath);
                resolvedPath.resolvedElement = this;
                accumulator.add(resolvedPath);
            }
            partialKeyPath = extendedPath;
        }

        if (keyPath.propagateToChildren(depth, name)) {
            // keyPath decides how far the depth advances for this name.
            int newDepth = depth + keyPath.incrementDepthBy(depth, name);
            for (int i = 0; i < contents.size(); i++) {
                Object liveSource = contents.get(i);
                // Only children that are ResultListeners take part in the search; the others are
                // skipped.
                if (liveSource instanceof ResultListener) {
                    ((ResultListener) liveSource).onMove(keyPath, newDepth, accumulator, partialKeyPath);
                }
            }
        }
    }

    public ContentGroup(TaskDispatcher drawable, SourceCollector layer, ShapeGroupModel shapeGroup,
                        AnimationComposition composition) {
        this(drawable, layer, shapeGroup.name, shapeGroup.hidden,
                createContents(drawable, layer, composition, shapeGroup.items), findMask(shapeGroup.items));
    }

    /**
     * Builds one content per item, in item order. An item whose toContent returns null is dropped,
     * so the result can be shorter than the item list. Every item must be a PathOperationFactory,
     * or the cast throws.
     */
    private static ArrayList createContents(TaskDispatcher drawable, SourceCollector layer,
                                            AnimationComposition composition, List shapeGroupItems) {
        ArrayList result = new ArrayList<>(shapeGroupItems.size());
        for (int i = 0; i < shapeGroupItems.size(); i++) {
            LiveSource content = ((PathOperationFactory) shapeGroupItems.get(i)).toContent(drawable, composition, layer);
            if (content != null) {
                result.add(content);
            }
        }
        return result;
    }

    /**
     * Returns the first TransformModel among the items, or null if there is none; any later ones
     * are ignored.
     */
    private static TransformModel findMask(List shapeGroupItems) {
        for (int i = 0; i < shapeGroupItems.size(); i++) {
            PathOperationFactory item = (PathOperationFactory) shapeGroupItems.get(i);
            if (item instanceof TransformModel) {
                return (TransformModel) item;
            }
        }
        return null;
    }

    public ContentGroup(TaskDispatcher drawable, SourceCollector layer, String name, boolean hidden,
                        ArrayList contents, TransformModel mask) {
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;

        // The transform's animations are handed to the layer, and this group registers as a
        // listener on the transform.
        if (mask != null) {
            transform = new ActivityBinding(mask);
            transform.addAnimationsTo(layer);
            transform.addListener(this);
        }

        // Mergeable contents take in the contents that follow them in the list.
        ArrayList keyedListeners = new ArrayList<>();
        // Mergeable contents are collected from last to first, and the loop below walks that list
        // backwards, so absorbContent runs in list order. Example: for contents [A*, B, C*, D],
        // where * marks mergeable, keyedListeners is [C, A], so A absorbs first and then C. Each
        // call gets an iterator placed at the current end of contents, and that end is read after
        // any earlier absorption.
        for (int i = contents.size() - 1; i >= 0; i--) {
            LiveSource content = (LiveSource) contents.get(i);
            if (content instanceof MergeableContent) {
                keyedListeners.add((MergeableContent) content);
            }
        }
        for (int i = keyedListeners.size() - 1; i >= 0; i--) {
            ((MergeableContent) keyedListeners.get(i)).absorbContent(contents.listIterator(contents.size()));
        }
    }

    /**
     * Unions the bounds of each drawable child, measured under the parent matrix times the
     * transform, into outBounds. outBounds is only grown and never cleared, so callers must reset
     * it first. tempBounds is cleared once and then handed to each child in turn.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyBoundsToChildren) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }

        tempBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            LiveSource content = (LiveSource) contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(tempBounds, matrix, applyBoundsToChildren);
                outBounds.union(tempBounds);
            }
        }
    }

    /**
     * Hands each child, from last to first, the contents before it and its earlier siblings. With
     * outer list P and children [A, B, C]: C gets P and [A, B], B gets P+[C] and [A], and A gets
     * P+[C, B] and an empty list.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        int i = 0;
        List myContentsBefore = new ArrayList(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (i = contents.size() - 1; i >= 0; i--) {
            LiveSource content = (LiveSource) contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    /**
     * Returns the children that can supply paths, in list order, and builds that list on the first
     * call only.
     */
    public List getPathContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                LiveSource content = (LiveSource) contents.get(i);
                if (content instanceof PathContent) {
                    pathContents.add((PathContent) content);
                }
            }
        }
        return pathContents;
    }

    /**
     * Combines the children's paths under the group transform only, not under any parent matrix.
     * The same Path object is reset and returned on every call, so a hidden group yields it empty,
     * and callers must use it before calling again.
     */
    @Override
    public Path getPath() {
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();

        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            LiveSource content = (LiveSource) contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    /**
     * Draws nothing when hidden; otherwise it draws the children last to first under the parent
     * matrix extended by the transform.
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        matrix.set(parentMatrix);

        int alpha = parentAlpha;
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());

            SourceHandle transformOpacity = (SourceHandle) transform.opacity;
            // Opacity is treated as a percentage of the parent alpha, and a missing opacity counts
            // as 100. Example: opacity 50 with parentAlpha 255 gives (0.5 * 255 / 255) * 255 =
            // 127.5, which truncates to 127.
            alpha = (int) ((((transformOpacity == null ? 100 : ((Integer) transformOpacity.getValue()).intValue()) / 100f) * parentAlpha / 255f) * 255);
        }

        boolean isRenderingWithEffects = false;
        boolean isMultipleDrawableContentContsAndVisible = false;
        // An offscreen layer is considered only when the host allows it and at least two drawable
        // children exist; counting stops at two.
        if (drawable.applyOpacityToLayers) {
            int countDrawableContents = 0;
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof DrawableContent) {
                    countDrawableContents++;
                    if (countDrawableContents >= 2) {
                        isMultipleDrawableContentContsAndVisible = true;
                        break;
                    }
                }
            }
        }

        // With partial alpha and several children, drawing them into one layer and fading that
        // layer once keeps overlapping children from blending with each other.
        if (isMultipleDrawableContentContsAndVisible && alpha != 255) {
            isRenderingWithEffects = true;
        }

        if (isRenderingWithEffects) {
            boundsRect.set(0, 0, 0, 0);
            // boundsRect is cleared first because getBounds only unions into it; the layer is then
            // sized to those bounds.
            getBounds(boundsRect, matrix, true);
            fillPaint.setAlpha(alpha);
            DrawUtils.saveLayerCompat(canvas, boundsRect, fillPaint, 31 /* all */);
        }

        // Children draw at full opacity because the layer paint already holds the group alpha.
        if (isRenderingWithEffects) {
            alpha = 255;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).draw(canvas, matrix, alpha);
            }
        }

        if (isRenderingWithEffects) {
            // Matches the saveLayerCompat call above, since both run under the same condition.
            canvas.restore();
        }
    }

    /**
     * Value callbacks go only to the transform; when there is no transform, they are dropped.
     */
    @Override
    public void onResult(Object value, ApiInfo callback) {
        if (transform != null) {
            transform.applyValueCallback(value, callback);
        }
    }
}
