/*
 * Immutable triple that pairs a source class and a target class with a ValueConverter; the
 * constructor takes source, target, then converter.
 */
package com.teltarix.icontacts;

public final class ConverterEntry {

        public final Class sourceType;
    public final ValueConverter converter;
   public final Class targetType;

    public ConverterEntry(Class aMapWithJson, Class paramString, ValueConverter paramValueConverter) {
        this.sourceType = aMapWithJson;
        this.targetType = paramString;
        this.converter = paramValueConverter;
    }

}
