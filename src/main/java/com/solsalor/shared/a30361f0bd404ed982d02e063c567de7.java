package com.solsalor.shared;

/**
 * Protocol versions under short names, each one of the Version constants. The names are kept as
 * the callers write them.
 */
public final class a30361f0bd404ed982d02e063c567de7 {

    private a30361f0bd404ed982d02e063c567de7() {
    }

    public static final Version F = Version.V3_4_80;
    public static final Version K = Version.V3_4_81;
    public static final Version M = Version.V3_4_82;
    public static final Version Q = Version.V3_4_83;
    public static final Version S = Version.V3_4_84;
    public static final Version U = Version.V3_4_85;
    public static final Version X = Version.V3_4_86;
    public static final Version a = Version.V3_4_87;
    public static final Version b = Version.V3_4_88;
    public static final Version c = Version.V3_4_89;
    public static final Version e = Version.V3_4_90;
    public static final Version q = Version.V3_4_91;
    public static final Version r = Version.V3_4_92;
    public static final Version u = Version.V3_4_93;
}
