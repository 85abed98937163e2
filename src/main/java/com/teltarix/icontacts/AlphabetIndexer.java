/*
 * Splits a contact list into 27 sections, A to Z then #, for fast scrolling. The constructor
 * stores each section's first list position and fills the empty sections, getPositionForSection
 * reads that table, and getSectionForPosition binary-searches it. The search needs the list sorted
 * by section, so that the table only ever rises.
 */
package com.teltarix.icontacts;

import android.widget.SectionIndexer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AlphabetIndexer implements SectionIndexer {
    public static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public final int count;
    /**
     * Indexed by section number. Sections that come before the first item keep -1, because no
     * earlier start exists to copy.
     */
    public int[] sectionStarts;

    public AlphabetIndexer(List list) {
        this.count = list.size();
        int[] starts = new int[27];
        this.sectionStarts = starts;
        Arrays.fill(starts, -1);
        Iterator it = list.iterator();
        int section = 0;
        int position = 0;
        while (it.hasNext()) {
            int sectionOf = sectionOf(((ContactItem) it.next()).name);
            int[] currentStarts = this.sectionStarts;
            // Only the first item met in a section sets its start; later items in the same section
            // leave it unchanged.
            if (currentStarts[sectionOf] == -1) {
                currentStarts[sectionOf] = position;
            }
            position++;
        }
        // Sections without items take the start position of the section before them
        int previousStart = -1;
        while (section < 27) {
            int[] currentStarts = this.sectionStarts;
            if (currentStarts[section] == -1) {
                currentStarts[section] = previousStart;
            }
            previousStart = currentStarts[section];
            section++;
        }
    }

    /**
     * Null or blank names fall into section 0. Only the first non-space character is upper-cased
     * and compared.
     */
    public static int sectionOf(String name) {
        if (name == null) {
            return 0;
        }
        String trim = name.trim();
        if (trim.length() == 0) {
            return 0;
        }
        String firstLetter = String.valueOf(trim.charAt(0));
        String upperCase = firstLetter.toUpperCase();
        for (int i = 0; i < 27; i++) {
            if (SECTIONS[i].equals(upperCase)) {
                return i;
            }
        }
        // Names that start with no letter go under "#"
        return 26;
    }

    @Override // android.widget.SectionIndexer
    public final int getPositionForSection(int section) {
        if (section < 0 || section >= 27) {
            // This is the same -1 that a section before the first item holds.
            return -1;
        }
        return this.sectionStarts[section];
    }

    @Override // android.widget.SectionIndexer
    public final int getSectionForPosition(int position) {
        if (position < 0 || position >= this.count) {
            return -1;
        }
        // Example: for Bob, Carl, Cy, Zed the table is -1, 0, then 1 from C through Y, then 3, 3.
        // Position 2 is not found, and insertion point 25 gives -26, so section 24. The loop below
        // then walks back to section 2, which is C.
        int binarySearch = Arrays.binarySearch(this.sectionStarts, position);
        int section = binarySearch < 0 ? (-binarySearch) - 2 : binarySearch;
        // Empty sections repeat the start before them: the row belongs to the first of the run
        while (section > 0 && this.sectionStarts[section - 1] == this.sectionStarts[section]) section--;
        return section;
    }

    @Override // android.widget.SectionIndexer
    public final Object[] getSections() {
        return SECTIONS;
    }
}
