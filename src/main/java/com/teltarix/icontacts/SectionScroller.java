/*
 * Holds the geometry and state of the contact list's index bar and maps a touch height to a
 * section. The constructor measures the list once, places the bar as a margin-inset strip along
 * the right edge and takes the section labels from the list's adapter. setState changes the state
 * and the alpha used for drawing, then asks the list to redraw. getSectionByPoint splits the bar's
 * inner height into equal slots, one per label.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.teltarix.icontacts.contact.contactlist.ExampleContactListView;

/**
 * State of the index bar that FastScrollListView draws on the list's right edge: its size and
 * place, the section labels of the list's ContactListAdapter and the touched section. States: 0
 * hidden, 1 shown, 2 dragged, 3 hiding.
 */
public final class SectionScroller {
    public boolean autoHide = false;
    public boolean indexing = false;
    public int indexColor;
    public int state = 0;
    public int listViewWidth;
    public int listViewHeight;
    public int currentSection = -1;
    public RectF indexBarRect;
    public float indexBarMargin;
    public float indexBarWidth;
    public float previewPadding;
    public float density;
    public float scaledDensity;
    public float alphaRate = 0.0f;
    public float touchDownX;
    public String[] sections;
    public final Paint indexPaint;
    public final ListView listView;
    public SectionIndexer indexer;

    public SectionScroller(Context context, ExampleContactListView listView) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        // Sizes are in dp times density; for example, at density 2 the bar is 40 px wide with a 20
        // px margin.
        this.indexBarWidth = 20.0f * density;
        this.indexBarMargin = 10.0f * density;
        this.previewPadding = 5.0f * density;
        // Read once here; if the list hasn't been laid out yet, both are 0 and the rectangle below
        // is built from those zeros.
        this.listViewWidth = listView.getWidth();
        this.listViewHeight = listView.getHeight();
        // Example at density 1 with a 400 by 520 px list: left 370, right 390, top 10, bottom 510.
        this.indexBarRect = new RectF(listViewWidth - indexBarMargin - indexBarWidth, indexBarMargin,
                listViewWidth - indexBarMargin, listViewHeight - indexBarMargin);
        this.indexPaint = new Paint();
        this.indexPaint.setAntiAlias(true);
        this.indexPaint.setTextSize(12.0f * scaledDensity);
        setAdapter(listView.getAdapter());
    }

    /**
     * Takes the section labels from a ContactListAdapter; any other adapter leaves the bar empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof ContactListAdapter && ((ContactListAdapter) adapter).sectionIndex != null) {
            this.indexer = ((ContactListAdapter) adapter).sectionIndex;
            // The cast assumes the indexer's sections are Strings; any other element type throws
            // here.
            this.sections = (String[]) indexer.getSections();
        } else {
            this.indexer = null;
            this.sections = null;
        }
    }

    public void setState(int newState) {
        // Values outside 0 to 3 are ignored, with no redraw.
        if (newState < 0 || newState > 3) {
            return;
        }
        this.state = newState;
        switch (newState) {
            case 0:
                // alphaRate is 0 when hidden and 1 when shown or dragged; state 3 changes it only
                // when autoHide is on.
                alphaRate = 0.0f;
                break;
            case 1:
            case 2:
                alphaRate = 1.0f;
                break;
            default:
                // Hiding ends hidden; with autoHide off the bar stays as it is.
                if (autoHide) {
                    alphaRate = 0.0f;
                    this.state = 0;
                }
                break;
        }
        // Redraws after every accepted state, even an unchanged one, so the new alpha shows at
        // once.
        listView.invalidate();
    }

    /**
     * The section whose slot of the bar holds y; above the bar 0, below it the last one.
     */
    public int getSectionByPoint(float y) {
        // With no labels every point maps to 0, so callers need not check sections first.
        if (sections == null || sections.length == 0) {
            return 0;
        }
        float top = indexBarRect.top + indexBarMargin;
        if (y < top) {
            return 0;
        }
        // Mirrors the check above: the bottom margin inside the bar belongs to the last section.
        if (y >= indexBarRect.top + indexBarRect.height() - indexBarMargin) {
            return sections.length - 1;
        }
        // Example at density 1 with a 520 px list: the bar spans 10 to 510, so the inner height is
        // 480 starting at 20. With 24 sections each slot is 20 px, and y = 100 gives (100 - 20) /
        // 20 = section 4.
        int section = (int) ((y - top) / ((indexBarRect.height() - 2.0f * indexBarMargin) / sections.length));
        // The min keeps float rounding just above the lower limit from giving sections.length.
        return Math.min(section, sections.length - 1);
    }
}
