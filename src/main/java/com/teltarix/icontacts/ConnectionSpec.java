/*
 * Describes which TLS protocol versions and cipher suites a connection may use. The static block
 * builds MODERN_TLS with builders and CLEARTEXT directly. isCompatible tests a socket's enabled
 * lists against this spec. equals, hashCode and toString treat all non-TLS specs as one value.
 */
package com.teltarix.icontacts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

/**
 * TLS settings for a connection. A null cipherSuites or tlsVersions imposes no limit, and whatever
 * the socket has enabled is accepted.
 */
public final class ConnectionSpec {
    /**
     * Non-TLS spec with no lists, so toString prints "ConnectionSpec()".
     */
    public static final ConnectionSpec CLEARTEXT;
    public static final ConnectionSpec MODERN_TLS;
    /**
     * Holds Java cipher names; these are the names that forJavaName maps in javaCipherSuites.
     */
    public final String[] cipherSuites;
    public final String[] tlsVersions;
    public final boolean tls;
    public final boolean supportsTlsExtensions;

    static {
        // Filled slot by slot, 0 to 8, and copied in full below.
        TlsCipher[] restricted_ciphers = new TlsCipher[9];
        restricted_ciphers[0] = TlsCipher.MODERN_SUITE_1;
        restricted_ciphers[1] = TlsCipher.MODERN_SUITE_2;
        restricted_ciphers[2] = TlsCipher.MODERN_SUITE_3;
        restricted_ciphers[3] = TlsCipher.MODERN_SUITE_4;
        restricted_ciphers[4] = TlsCipher.MODERN_SUITE_5;
        restricted_ciphers[5] = TlsCipher.MODERN_SUITE_6;
        restricted_ciphers[6] = TlsCipher.MODERN_SUITE_7;
        restricted_ciphers[7] = TlsCipher.MODERN_SUITE_8;
        restricted_ciphers[8] = TlsCipher.MODERN_SUITE_9;
        // The nine restricted suites followed by the suites kept for older peers.
        final TlsCipher[] compatible_ciphers = new TlsCipher[]{
                TlsCipher.MODERN_SUITE_1,
                TlsCipher.MODERN_SUITE_2,
                TlsCipher.MODERN_SUITE_3,
                TlsCipher.MODERN_SUITE_4,
                TlsCipher.MODERN_SUITE_5,
                TlsCipher.MODERN_SUITE_6,
                TlsCipher.MODERN_SUITE_7,
                TlsCipher.MODERN_SUITE_8,
                TlsCipher.MODERN_SUITE_9,
                TlsCipher.COMPAT_SUITE_1,
                TlsCipher.COMPAT_SUITE_2,
                TlsCipher.COMPAT_SUITE_3,
                TlsCipher.COMPAT_SUITE_4,
                TlsCipher.COMPAT_SUITE_5,
                TlsCipher.COMPAT_SUITE_6,
                TlsCipher.COMPAT_SUITE_7,
        };
        final ConnectionSpecBuilder restricted = new ConnectionSpecBuilder();
        restricted.cipherSuites(Arrays.copyOf(restricted_ciphers, 9));
        restricted.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        restricted.supportsTlsExtensions();
        restricted.build();
        final ConnectionSpecBuilder modern = new ConnectionSpecBuilder();
        // Copying 16 entries takes the whole list: the nine restricted suites plus the seven
        // compatibility suites.
        modern.cipherSuites(Arrays.copyOf(compatible_ciphers, 16));
        modern.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        modern.supportsTlsExtensions();
        // MODERN_TLS allows TLS 1.3 and 1.2 and supports extensions.
        MODERN_TLS = modern.build();
        final ConnectionSpecBuilder compatible = new ConnectionSpecBuilder();
        compatible.cipherSuites(Arrays.copyOf(compatible_ciphers, 16));
        compatible.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        compatible.supportsTlsExtensions();
        compatible.build();
        // With tls false, isCompatible always returns false, and equals treats this as equal to
        // every other non-TLS spec.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }

    /**
     * The arrays are stored as given, without a copy, so changing them later changes this spec.
     */
    public ConnectionSpec(boolean tls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * A socket matches only if this spec uses TLS and shares at least one protocol and one cipher
     * suite with what the socket has enabled. A null list here skips that check.
     */
    public final boolean isCompatible(SSLSocket sslSocket) {
        if (!this.tls) {
            return false;
        }
        String[] strArr = this.tlsVersions;
        // A null versions list passes this check, while an empty one can never intersect and so
        // fails.
        if (strArr != null && !ArrayUtils.hasIntersection(strArr, sslSocket.getEnabledProtocols(), NaturalOrder.INSTANCE)) {
            return false;
        }
        String[] strArr2 = this.cipherSuites;
        // Suites are compared with the cipher name order, not plain string order.
        if (strArr2 != null && !ArrayUtils.hasIntersection(strArr2, sslSocket.getEnabledCipherSuites(), TlsCipher.ORDER_BY_NAME)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when no suites are listed. Otherwise it maps each name in its stored order.
     */
    public final List javaCipherSuites() {
        // A null list means no restriction and stays null; it is not turned into an empty list.
        if (this.cipherSuites == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(this.cipherSuites.length);
        for (String s : this.cipherSuites) {
            arrayList.add(TlsCipher.Companion.forJavaName(s));
        }
        return ListUtils.toList(arrayList);
    }

    /**
     * Returns null when no versions are listed. Otherwise it maps each name in its stored order.
     */
    public final List javaTlsVersions() {
        if (this.tlsVersions == null) {
            return null;
        }
        final ArrayList arrayList = new ArrayList(this.tlsVersions.length);
        for (final String str : this.tlsVersions) {
            // Versions are mapped through DispatchHandle.forJavaName in their stored order.
            arrayList.add(DispatchHandle.forJavaName(str));
        }
        return ListUtils.toList(arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        // Non-TLS specs count as equal whatever their other fields hold. TLS specs compare both
        // arrays by content and order.
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        }
        // The instanceof check above already rejects null, so this identity shortcut only saves
        // the field comparisons.
        if (obj == this) {
            return true;
        }
        final ConnectionSpec other = (ConnectionSpec) obj;
        final boolean otherTls = other.tls;
        final boolean tls = this.tls;
        // A TLS spec never equals a non-TLS spec.
        if (tls != otherTls) {
            return false;
        }
        if (tls) {
            // Arrays.equals compares by position, so the same suites listed in a different order
            // are not equal.
            return Arrays.equals(this.cipherSuites, other.cipherSuites) && Arrays.equals(this.tlsVersions, other.tlsVersions) && this.supportsTlsExtensions == other.supportsTlsExtensions;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals: every non-TLS spec hashes to 17. Here 527 is 17 * 31, and a spec
        // without extension support adds 1 where one with it adds 0.
        if (this.tls) {
            // Worked example: TLS with both arrays null gives Arrays.hashCode 0, so (0 + 527) * 31
            // = 16337, then 16337 * 31 = 506447, plus 0 with extensions or 1 without.
            return ((((Arrays.hashCode(this.cipherSuites) + 527) * 31) + Arrays.hashCode(this.tlsVersions)) * 31) + (!this.supportsTlsExtensions ? 1 : 0);
        } else {
            return 17;
        }
    }

    @Override
    public final String toString() {
        // Every non-TLS spec prints the same way, which matches equals treating them as one value.
        if (!this.tls) {
            return "ConnectionSpec()";
        } else {
            final StringBuilder sb = new StringBuilder();
            sb.append("ConnectionSpec(cipherSuites=");
            // A null list prints as "[all enabled]", because null means no restriction.
            sb.append(Objects.toString(this.javaCipherSuites(), "[all enabled]"));
            sb.append(", tlsVersions=");
            sb.append(Objects.toString(this.javaTlsVersions(), "[all enabled]"));
            sb.append(", supportsTlsExtensions=");
            sb.append(this.supportsTlsExtensions);
            sb.append(")");
            return sb.toString();
        }
    }

}
