/*
 * Sorts ContactItem objects on two keys, the AlphabetIndexer section first and then the trimmed
 * name ignoring case; any other element type fails the casts.
 */
package com.teltarix.icontacts;

import java.util.Comparator;

/**
 * Orders contacts by index section (A to Z, then #) and by name within a section, so that each
 * section's rows are contiguous for AlphabetIndexer.
 */
public final class ContactComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        String firstName = ((ContactItem) first).name;
        String secondName = ((ContactItem) second).name;
        int bySection = Integer.compare(AlphabetIndexer.sectionOf(firstName), AlphabetIndexer.sectionOf(secondName));
        if (bySection != 0) {
            return bySection;
        }
        // Null names compare as ""; within one section, " anna" and "Anna" tie at 0 once trimmed
        // and compared without case.
        return String.CASE_INSENSITIVE_ORDER.compare(firstName == null ? "" : firstName.trim(), secondName == null ? "" : secondName.trim());
    }
}
