/*
 * A plain pair of strings; both fields are public and can change after construction.
 */
package com.teltarix.icontacts;

/**
 * One blocked number and the label shown under it.
 */
public class BlockListModel {
    public String tNumber;
    public String label;

    public BlockListModel(String tNumber, String label) {
        this.tNumber = tNumber;
        this.label = label;
    }
}
