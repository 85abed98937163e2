/*
 * Registers Tink AEAD key managers, a primitive wrapper, and key and parameter serializers and
 * parsers with global registries. The static initializer runs registerAll when the class loads and
 * turns a GeneralSecurityException into ExceptionInInitializerError, so a failed registration
 * leaves the class unusable. Under FIPS mode only the wrapper, the dependency config, two managers
 * and the core serialization set are registered. Otherwise more managers and serialization sets
 * follow, and the GCM-SIV set is added only when the JCA can supply that cipher.
 */
package com.teltarix.icontacts;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class TinkConfig {
    public static final String AES_CTR_HMAC_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";

    static {
        new AeadKeyTypeManager(0);
        new AeadKeyTypeManager(3);
        new AeadKeyTypeManager(4);
        new AeadKeyTypeManager(2);
        new AeadKeyTypeManager(6);
        new AeadKeyTypeManager(7);
        new AeadKeyTypeManager(5);
        new AeadKeyTypeManager(8);

        int i = ItemsSnapshot.UNSET_FLAGS;
        try {
            // Wrapped because a static initializer cannot throw a checked exception.
            TinkConfig.registerAll();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Everything before the FIPS check is registered in every mode; everything after it is
     * registered only outside FIPS mode.
     */
    public static void registerAll()
            throws GeneralSecurityException {
        KeyRegistry.registerWrapper(AeadPrimitiveWrapper.INSTANCE);
        DependencyConfig.register();
        int i = 0;
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(0));
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(3));

        ClassPair classPair = CoreAeadSerialization.PARAMETERS_SERIALIZER;
        // Every registry variable in this method refers to the same GLOBAL instance. Each set
        // registers a parameters serializer, a parameters parser, a key serializer and a key
        // parser.
        SerializationRegistry registry = SerializationRegistry.GLOBAL;
        registry.registerParametersSerializer(classPair);
        registry.registerParametersParser(CoreAeadSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(CoreAeadSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(CoreAeadSerialization.KEY_PARSER);

        if (FipsMode.isEnabled()) {
            return;
        }
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(2));
        registry.registerParametersSerializer(NonFipsAeadSerialization.PARAMETERS_SERIALIZER);
        registry.registerParametersParser(NonFipsAeadSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(NonFipsAeadSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(NonFipsAeadSerialization.KEY_PARSER);

        // Asks the JCA for an AES/GCM-SIV cipher; if no provider supplies it, the exception is
        // swallowed and i stays 0.
        try {
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            i = 1;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException unused) {
        }
        // i is 1 only when the cipher lookup above succeeded.
        if (i != 0) {
            KeyRegistry.registerKeyManager(new AeadKeyTypeManager(4));

            ClassPair sivClassPair = GcmSivSerialization.PARAMETERS_SERIALIZER;
            SerializationRegistry sivRegistry = SerializationRegistry.GLOBAL;
            sivRegistry.registerParametersSerializer(sivClassPair);
            sivRegistry.registerParametersParser(GcmSivSerialization.PARAMETERS_PARSER);
            sivRegistry.registerKeySerializer(GcmSivSerialization.KEY_SERIALIZER);
            sivRegistry.registerKeyParser(GcmSivSerialization.KEY_PARSER);
        }

        // This manager and the ones after it are registered whether or not GCM-SIV is available.
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(5));

        ClassPair secondaryClassPair = SecondaryAeadSerialization.PARAMETERS_SERIALIZER;
        SerializationRegistry secondaryRegistry = SerializationRegistry.GLOBAL;
        secondaryRegistry.registerParametersSerializer(secondaryClassPair);
        secondaryRegistry.registerParametersParser(SecondaryAeadSerialization.PARAMETERS_PARSER);
        secondaryRegistry.registerKeySerializer(SecondaryAeadSerialization.KEY_SERIALIZER);
        secondaryRegistry.registerKeyParser(SecondaryAeadSerialization.KEY_PARSER);

        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(6));
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(7));
        KeyRegistry.registerKeyManager(new AeadKeyTypeManager(8));

        registry.registerParametersSerializer(ExtraAeadSerialization.PARAMETERS_SERIALIZER);
        registry.registerParametersParser(ExtraAeadSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(ExtraAeadSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(ExtraAeadSerialization.KEY_PARSER);
    }
}
