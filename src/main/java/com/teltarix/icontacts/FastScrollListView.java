/*
 * A ListView that draws a section index bar inset from its right edge and, while the bar is
 * dragged, a centered preview square showing the touched section's label. All layout and drag
 * state lives in public fields of a SectionScroller. setFastScrollEnabled creates the scroller,
 * onSizeChanged places the bar rectangle, setAdapter forwards the adapter, draw paints over the
 * list, and onTouchEvent turns touches on the bar into setSelection jumps through the scroller's
 * indexer. Every override checks for a null scroller first. Touches the bar does not consume go to
 * a lazily built GestureDetector and then to the normal ListView handling.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teltarix.icontacts.contact.contactlist.ExampleContactListView;

public abstract class FastScrollListView extends ListView
{
    /**
     * Null until fast scroll is enabled, and set back to null when it is disabled. Each override
     * skips its scroller work while this is null.
     */
    public SectionScroller scroller;
    public boolean fastScrollEnabled;
    public GestureDetector gestureDetector;
    /**
     * Only draw reads this flag: in search mode nothing from the scroller is painted, but touches
     * on the bar are still handled.
     */
    public boolean searchMode;

    public FastScrollListView(final Context context, final AttributeSet set) {
        super(context, set);
        this.fastScrollEnabled = false;
        this.scroller = null;
        this.gestureDetector = null;
        this.searchMode = false;
    }

    @Override
    public void setFastScrollEnabled(final boolean enabled) {
        // The flag is stored before the branch, so isFastScrollEnabled reports the request even
        // when a scroller already exists and nothing else changes.
        this.fastScrollEnabled = enabled;
        if (this.fastScrollEnabled) {
            if (this.scroller == null) {
                final ExampleContactListView listView = (ExampleContactListView)this;
                (listView.scroller = new SectionScroller(listView.getContext(), listView)).autoHide = false;
                listView.scroller.indexColor = Color.parseColor("#314E68");
                final SectionScroller sectionScroller = listView.scroller;
                final int state = sectionScroller.state;
                // A newly built scroller at state 0 is moved to state 1; at state 0, draw paints
                // nothing and ACTION_DOWN skips the bar hit test.
                if (state == 0) {
                    sectionScroller.setState(1);
                }
                else if (state == 3) {
                    sectionScroller.setState(3);
                }
            }
        }
        else if (this.scroller != null) {
            // A scroller caught in state 2 is set to state 3 before the reference is dropped.
            if (this.scroller.state == 2) {
                this.scroller.setState(3);
            }
            this.scroller = null;
        }
    }
    
    @Override
    public final boolean isFastScrollEnabled() {
        return this.fastScrollEnabled;
    }
    
    public void setInSearchMode(final boolean searchMode) {
        this.searchMode = searchMode;
    }
    
    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (this.scroller != null) {
            final SectionScroller sectionScroller = this.scroller;
            sectionScroller.listViewWidth = width;
            sectionScroller.listViewHeight = height;
            // The bar spans the full height minus the margin on both ends and sits the margin away
            // from the right edge. With width 480, height 800, margin 10 and bar width 20, the
            // rectangle is (450, 10, 470, 790).
            sectionScroller.indexBarRect = new RectF(width - sectionScroller.indexBarMargin - sectionScroller.indexBarWidth, sectionScroller.indexBarMargin, width - sectionScroller.indexBarMargin, height - sectionScroller.indexBarMargin);
        }
    }
    
    @Override
    public void setAdapter(final ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        if (this.scroller != null) {
            this.scroller.setAdapter(listAdapter);
        }
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        if (!this.searchMode && this.scroller != null) {
            final SectionScroller sectionScroller = this.scroller;
            // Nothing is painted at state 0, when there are no sections, or when the sections
            // array is empty.
            if (sectionScroller.state != 0 && sectionScroller.sections != null && sectionScroller.sections.length > 0) {
                // currentSection is -1 once the finger lifts, so the preview shows only while the
                // bar is being dragged.
                if (sectionScroller.currentSection >= 0) {
                    // Preview box with the section currently touched
                    final String section = sectionScroller.sections[sectionScroller.currentSection];
                    final Paint paint = new Paint();
                    // Opaque black made translucent by alpha 96; the text paint below uses opaque
                    // white.
                    paint.setColor(Color.BLACK);
                    paint.setAlpha(96);
                    paint.setAntiAlias(true);
                    paint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.argb(64, 0, 0, 0));
                    final Paint textPaint = new Paint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(50.0f * sectionScroller.scaledDensity);
                    final float measureText = textPaint.measureText(sectionScroller.sections[sectionScroller.currentSection]);
                    // The preview is a square whose side is the text height plus the padding on
                    // both sides.
                    final float previewSize = sectionScroller.previewPadding * 2.0f + (textPaint.descent() - textPaint.ascent());
                    // The square is centered in the view: a 480x800 view with a side of 100 gives
                    // (190, 350, 290, 450).
                    final RectF previewRect = new RectF((sectionScroller.listViewWidth - previewSize) / 2.0f, (sectionScroller.listViewHeight - previewSize) / 2.0f, (sectionScroller.listViewWidth - previewSize) / 2.0f + previewSize, (sectionScroller.listViewHeight - previewSize) / 2.0f + previewSize);
                    canvas.drawRoundRect(previewRect, 5.0f * sectionScroller.density, 5.0f * sectionScroller.density, paint);
                    // The label is centered horizontally in the square. Its baseline sits the
                    // padding below the top by subtracting ascent, which is negative. The -1 and
                    // +1 shift it one pixel left and one pixel down.
                    canvas.drawText(section, (previewSize - measureText) / 2.0f + previewRect.left - 1.0f, previewRect.top + sectionScroller.previewPadding - textPaint.ascent() + 1.0f, textPaint);
                }
                final Paint indexPaint = sectionScroller.indexPaint;
                indexPaint.setColor(sectionScroller.indexColor);
                // alphaRate is scaled to an alpha in 0–255, so 1.0 gives fully opaque labels.
                indexPaint.setAlpha((int)(sectionScroller.alphaRate * 255.0f));
                // The bar height minus both margins is split evenly among the sections. A 780-high
                // bar with margin 10 and 26 sections gives 760 / 26 ≈ 29.2 per slot.
                final float sectionHeight = (sectionScroller.indexBarRect.height() - sectionScroller.indexBarMargin * 2.0f) / sectionScroller.sections.length;
                // This offset centers each label's text height vertically inside its slot.
                final float textOffset = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2.0f;
                for (int i = 0; i < sectionScroller.sections.length; ++i) {
                    // Each label is centered in the bar width, and its baseline is set at the slot
                    // top plus the offset, minus ascent.
                    canvas.drawText(sectionScroller.sections[i], (sectionScroller.indexBarWidth - indexPaint.measureText(sectionScroller.sections[i])) / 2.0f + sectionScroller.indexBarRect.left, sectionScroller.indexBarRect.top + sectionScroller.indexBarMargin + i * sectionHeight + textOffset - indexPaint.ascent(), indexPaint);
                }
            }
        }
    }
    
    public SectionScroller getScroller() {
        return this.scroller;
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        if (this.scroller != null) {
            final SectionScroller sectionScroller = this.scroller;
            // This only becomes true when the index bar consumes the event; otherwise the event
            // falls through to the gesture detector and ListView.
            boolean handled = false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    sectionScroller.touchDownX = motionEvent.getX();
                    motionEvent.getY();
                    // The hit test requires x at or past the bar's left edge and y between its top
                    // and bottom; the right edge is not checked.
                    if (sectionScroller.state != 0) {
                        boolean inIndexBar = false;
                        if (motionEvent.getX() >= sectionScroller.indexBarRect.left) {
                            if (motionEvent.getY() >= sectionScroller.indexBarRect.top) {
                                if (motionEvent.getY() <= sectionScroller.indexBarRect.height() + sectionScroller.indexBarRect.top) {
                                    inIndexBar = true;
                                }
                            }
                        }
                        if (inIndexBar) {
                            // The drag begins here. The list jumps straight to the indexer's
                            // position for the section under the finger.
                            sectionScroller.setState(2);
                            sectionScroller.indexing = true;
                            sectionScroller.currentSection = sectionScroller.getSectionByPoint(motionEvent.getY());
                            sectionScroller.listView.setSelection(sectionScroller.indexer.getPositionForSection(sectionScroller.currentSection));
                            handled = true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Clearing currentSection removes the preview on the next draw. ACTION_UP is
                    // never marked handled, so the list also sees the lift.
                    if (sectionScroller.indexing) {
                        sectionScroller.indexing = false;
                        sectionScroller.currentSection = -1;
                    }
                    if (sectionScroller.autoHide && sectionScroller.state == 2) {
                        sectionScroller.setState(3);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Once a drag has started, every move is consumed; moves outside the bar only
                    // leave the selection unchanged.
                    if (sectionScroller.indexing) {
                        boolean inIndexBar = false;
                        if (motionEvent.getX() >= sectionScroller.indexBarRect.left) {
                            if (motionEvent.getY() >= sectionScroller.indexBarRect.top) {
                                if (motionEvent.getY() <= sectionScroller.indexBarRect.height() + sectionScroller.indexBarRect.top) {
                                    inIndexBar = true;
                                }
                            }
                        }
                        if (inIndexBar) {
                            sectionScroller.currentSection = sectionScroller.getSectionByPoint(motionEvent.getY());
                            sectionScroller.listView.setSelection(sectionScroller.indexer.getPositionForSection(sectionScroller.currentSection));
                        }
                        // Moves are consumed for as long as the index is being dragged
                        handled = true;
                    }
                    break;
                }
            }
            if (handled) {
                return true;
            }
        }
        if (this.gestureDetector == null) {
            // The detector is created on the first touch that reaches this point and is reused
            // afterwards.
            this.gestureDetector = new GestureDetector(this.getContext(), new ScrollGestureListener(this));
        }
        // The detector sees every event the bar did not consume, before ListView's own scrolling
        // handles it.
        this.gestureDetector.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }
    
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Returning true for every event takes all touch streams away from the child rows, so they
        // arrive at onTouchEvent instead.
        return true;
    }
}
