package com.teltarix.icontacts;

/** Marker annotation. */
public @interface MarkerAnnotation {
}
