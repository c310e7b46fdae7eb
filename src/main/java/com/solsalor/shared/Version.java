/*
 * Immutable major.minor.patch value with named constants for known levels, parsing from dotted
 * text, formatting back to it, and numeric ordering checks. Comparisons go through equals and
 * isAtLeast rather than identity, so a parsed Version matches its named constant even though the
 * instances differ. LATEST and the three header constants are aliases of list entries, so
 * repointing one changes every check that uses it.
 */
package com.solsalor.shared;

import com.solsalor.util.StringUtil;

public class Version {
	public static final Version V3_0_0   = new Version(3, 0, 0);
	public static final Version V3_1_0   = new Version(3, 1, 0);
	public static final Version V3_2_0   = new Version(3, 2, 0);
	public static final Version V3_2_1   = new Version(3, 2, 1);
	public static final Version V3_3_0   = new Version(3, 3, 0);
	public static final Version V3_3_1   = new Version(3, 3, 1);
	public static final Version V3_3_2   = new Version(3, 3, 2);
	public static final Version V3_3_3   = new Version(3, 3, 3);
	public static final Version V3_3_4   = new Version(3, 3, 4);
	public static final Version V3_3_5   = new Version(3, 3, 5);
	public static final Version V3_3_6   = new Version(3, 3, 6);
	public static final Version V3_3_7   = new Version(3, 3, 7);
	public static final Version V3_4_0   = new Version(3, 4, 0);
	public static final Version V3_4_1   = new Version(3, 4, 1);
	public static final Version V3_4_2   = new Version(3, 4, 2);
	public static final Version V3_4_3   = new Version(3, 4, 3);
	public static final Version V3_4_4   = new Version(3, 4, 4);
	public static final Version V3_4_5   = new Version(3, 4, 5);
	public static final Version V3_4_6   = new Version(3, 4, 6);
	public static final Version V3_4_7   = new Version(3, 4, 7);
	public static final Version V3_4_8   = new Version(3, 4, 8);
	public static final Version V3_4_9   = new Version(3, 4, 9);
	public static final Version V3_4_10   = new Version(3, 4, 10);
	public static final Version V3_4_11   = new Version(3, 4, 11);
	public static final Version V3_4_12   = new Version(3, 4, 12);
	public static final Version V3_4_13   = new Version(3, 4, 13);
	public static final Version V3_4_14   = new Version(3, 4, 14);
	public static final Version V3_4_15   = new Version(3, 4, 15);
	public static final Version V3_4_16   = new Version(3, 4, 16);	
	public static final Version V3_4_17   = new Version(3, 4, 17);
	public static final Version V3_4_18   = new Version(3, 4, 18);
	public static final Version V3_4_19   = new Version(3, 4, 19);
	public static final Version V3_4_20   = new Version(3, 4, 20);
	public static final Version V3_4_21   = new Version(3, 4, 21);
	
	public static final Version V3_4_73   = new Version(3, 4, 73);
	public static final Version V3_4_74   = new Version(3, 4, 74);
	public static final Version V3_4_75   = new Version(3, 4, 75);
	public static final Version V3_4_76   = new Version(3, 4, 76);
	public static final Version V3_4_77   = new Version(3, 4, 77);
	public static final Version V3_4_78   = new Version(3, 4, 78);
	public static final Version V3_4_79   = new Version(3, 4, 79);
	public static final Version V3_4_80   = new Version(3, 4, 80);
	public static final Version V3_4_81   = new Version(3, 4, 81);	
	public static final Version V3_4_82   = new Version(3, 4, 82);
	public static final Version V3_4_83   = new Version(3, 4, 83);
	public static final Version V3_4_84   = new Version(3, 4, 84);
	public static final Version V3_4_85   = new Version(3, 4, 85);
	public static final Version V3_4_86   = new Version(3, 4, 86);
	public static final Version V3_4_87   = new Version(3, 4, 87);
	public static final Version V3_4_88   = new Version(3, 4, 88);
	public static final Version V3_4_89   = new Version(3, 4, 89);
	public static final Version V3_4_90   = new Version(3, 4, 90);	
	public static final Version V3_4_91   = new Version(3, 4, 91);
	public static final Version V3_4_92   = new Version(3, 4, 92);
	public static final Version V3_4_93   = new Version(3, 4, 93);
	
	/**
	 * Aliases the highest listed constant; adding a newer constant leaves LATEST at 3.4.93 until
	 * this line is changed.
	 */
	public static final Version LATEST   = V3_4_93;

	/**
	 * Header version of ItemReference messages.
	 */
	public static final Version ITEM_REFERENCE_VERSION = V3_0_0;

	/**
	 * Header version of SettingsRecord messages, the same as the other device records bound beside
	 * it (PurchaseRecord2, ProductRecord).
	 */
	public static final Version SETTINGS_RECORD = V3_4_75;

	/**
	 * First version whose ProfileRecord carries its extras map; the record's own header version.
	 */
	public static final Version EXTRAS_SUPPORTED = V3_4_83;
	
	/**
	 * All three parts are fixed at construction, and the constructor guarantees each is zero or
	 * above.
	 */
	private final int major;
	private final int minor;
	private final int patch;

	/**
	 * The boxed parameters accept parsed Integer values directly, and the int literals in the
	 * constants are autoboxed. A null or negative part throws IllegalArgumentException before any
	 * field is set.
	 */
	public Version(Integer major, Integer minor, Integer patch){
		if (major == null || minor == null || patch == null) throw new IllegalArgumentException();
		if (major < 0 || minor < 0 || patch < 0) throw new IllegalArgumentException();
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}
	
	// Parses "major.minor.patch"; falls back to V3_0_0 when the text is empty or not in three parts
	public static Version parse(String asString){
		if (StringUtil.isNotEmpty(asString)){
			String[] split = asString.split("\\.");
			// Non-numeric parts such as "3.x.1" raise NumberFormatException, which is rethrown as
			// IllegalArgumentException rather than falling back. "3.4" has two parts and yields
			// V3_0_0, while "3.4.83" builds a new instance equal to V3_4_83. A negative part such
			// as "-1" passes valueOf and is then rejected by the constructor.
			if (split.length == 3) try{
				return new Version(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
			} catch(NumberFormatException e){
				throw new IllegalArgumentException(e);
			}
		}
		return V3_0_0;
	}

	public int getMajor() {
        return major;
	}

	/**
	 * Compares the parts as integers, most significant first, so 3.4.10 is at least 3.4.9 even
	 * though it sorts lower as text. 3.5.0 against 3.4.93 is true at the minor step, and equal
	 * versions return true through the final >=.
	 */
	public boolean isAtLeast(Version version) {
		if (version == null) throw new IllegalArgumentException();
        return (major > version.major) ||
            ((major == version.major) && (minor > version.minor)) ||
            ((major == version.major) && (minor == version.minor) && (patch >= version.patch));

	}

	public int getMinor() {
        return minor;
	}

	/**
	 * True only when this version sorts strictly below the argument; the null check comes from
	 * isAtLeast.
	 */
	public boolean isLessThan(Version version) {
        return !isAtLeast(version);
	}

	public int getPatch() {
        return patch;
	}

	/**
	 * Produces the same dotted form that parse accepts, so parse(v.asString()) equals v.
	 */
	public String asString() {
        return major+"."+minor+"."+patch;
	}

	/**
	 * Value equality over all three parts. The getClass check means an instance of a subclass
	 * never equals a plain Version.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (getClass() != o.getClass()) return false;
		Version other = (Version) o;
		if (patch != other.patch) return false;
		if (major != other.major) return false;
        return minor == other.minor;
	}

	@Override
	public int hashCode() {
        int result = 1;
        result = 31 * result + patch;
        result = 31 * result + major;
        result = 31 * result + minor;
        return result;
	}
	
	@Override
	public String toString() {
        // Gives, for example, "Version: 3.4.83"; asString gives the bare dotted text.
        return this.getClass().getSimpleName() + ": " + asString();
	}
}
