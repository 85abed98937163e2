/*
 * Holds a fixed attribute id array that begins with the platform minWidth and minHeight
 * attributes.
 */
package com.teltarix.icontacts;

public abstract class AttributeIds
{
  public static final int[] attributeIds = {
    android.R.attr.minWidth, android.R.attr.minHeight,
    2130968738,2130968739,2130968740,2130968742,2130968743,2130968744,2130968899,2130968900,2130968902,2130968903,2130968905
  };
  
  }
