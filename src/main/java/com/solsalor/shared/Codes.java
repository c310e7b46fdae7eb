/*
 * Integer codes, available unqualified to any implementer, which also inherits the BitMasks
 * fields. Each constant's name spells its decimal value. In most entries bits 16 to 23 hold a high
 * part and bits 0 to 7 a running number, while some entries also set bits 8 to 11 and others set
 * FLAG_BIT28, FLAG_BIT29 or FLAG_BIT30. Entries are written either as literals or as a base ORed
 * with an offset. The bases and CODE_65536 are primitive int compile-time constants, while every
 * later entry is a boxed Integer.
 */
package com.solsalor.shared;

/**
 * Extending BitMasks makes the MASK_ and FLAG_ names visible here unqualified, which lets
 * CODE_16711680 reuse MASK_RED; an implementing class inherits both sets of names.
 */
public interface Codes extends BitMasks {
    /**
     * The int constants from here to CODE_65536 are compile-time constants, so javac copies their
     * values into callers and they can serve as switch case labels; changing one needs a rebuild
     * of every class that reads it. CODE_458752 is 7 << 16 (0x70000), the base ORed into
     * CODE_458753 onward.
     */
    public static final int CODE_458752 = 458752;
    /**
     * 2 << 16 (0x20000); base for CODE_131073 to CODE_131076.
     */
    public static final int CODE_131072 = 131072;
    /**
     * 3 << 16 (0x30000); CODE_196609, CODE_196613 and CODE_196614 OR small offsets into it.
     */
    public static final int CODE_196608 = 196608;
    /**
     * 5 << 16 (0x50000); base for the derived CODE_3276xx entries.
     */
    public static final int CODE_327680 = 327680;
    /**
     * 9 << 16 (0x90000); base for the derived CODE_5898xx and CODE_5899xx entries.
     */
    public static final int CODE_589824 = 589824;
    /**
     * 10 << 16 (0xA0000); base for the derived CODE_6553xx and CODE_6554xx entries.
     */
    public static final int CODE_655360 = 655360;
    /**
     * Same value as MASK_RED (0xFF0000), so a test against either name gives the same result.
     */
    public static final int CODE_16711680 = MASK_RED;

    /**
     * These eight are FLAG_BIT28 | MASK_RED | n for n from 1 to 8: 268435456 + 16711680 + 1 =
     * 285147137 (0x10FF0001), and each next name adds one.
     */
    public static final int CODE_285147137 = 285147137;
    public static final int CODE_285147138 = 285147138;
    public static final int CODE_285147139 = 285147139;
    public static final int CODE_285147140 = 285147140;
    public static final int CODE_285147141 = 285147141;
    public static final int CODE_285147142 = 285147142;
    public static final int CODE_285147143 = 285147143;
    public static final int CODE_285147144 = 285147144;

    /**
     * 1 << 16 (0x10000), kept as a primitive int while the following entries with the same high
     * part are boxed; none of them is derived from it here.
     */
    public static final int CODE_65536 = 65536;
    /**
     * From here on constants are boxed Integer objects, not compile-time constants: they cannot be
     * switch case labels, and since their values lie outside the default cache of Integer.valueOf,
     * comparing one with a separately boxed equal value using == may be false; use equals or unbox
     * first. This one is FLAG_BIT29 | 0x10001, that is 536870912 + 65536 + 1.
     */
    public static final Integer CODE_536936449 = 536936449;
    /**
     * The low byte counts up through this block, 2 here, then 3, 4 and so on, with some entries
     * adding flag bits above bit 27 instead of breaking the count.
     */
    public static final Integer CODE_65538 = 65538;
    public static final Integer CODE_65539 = 65539;
    public static final Integer CODE_65540 = 65540;
    public static final Integer CODE_65541 = 65541;
    public static final Integer CODE_65542 = 65542;
    public static final Integer CODE_65543 = 65543;
    /**
     * FLAG_BIT29 | 0x10008: 536870912 + 65536 + 8 = 536936456.
     */
    public static final Integer CODE_536936456 = 536936456;
    public static final Integer CODE_65545 = 65545;
    /**
     * Both FLAG_BIT28 and FLAG_BIT29 set: 268435456 + 536870912 = 805306368, plus 65536 + 10 gives
     * 805371914; CODE_805371916 below has the same flags with low byte 12.
     */
    public static final Integer CODE_805371914 = 805371914;
    public static final Integer CODE_65547 = 65547;
    public static final Integer CODE_805371916 = 805371916;
    /**
     * Only FLAG_BIT30 is set here: 1073741824 + 65536 + 13 = 1073807373, the largest value in this
     * interface and still below Integer.MAX_VALUE.
     */
    public static final Integer CODE_1073807373 = 1073807373;
    public static final Integer CODE_65550 = 65550;
    public static final Integer CODE_65551 = 65551;
    public static final Integer CODE_65552 = 65552;
    public static final Integer CODE_65553 = 65553;
    public static final Integer CODE_65554 = 65554;
    public static final Integer CODE_65555 = 65555;
    public static final Integer CODE_65556 = 65556;
    public static final Integer CODE_65557 = 65557;
    /**
     * FLAG_BIT29 | 0x10016 (22), continuing the count after CODE_65557 (21).
     */
    public static final Integer CODE_536936470 = 536936470;
    /**
     * 66327 is 0x10317: the low byte is 23, matching the count, and an extra 0x300 sits in bits 8
     * and 9; CODE_66328 is the same with 24.
     */
    public static final Integer CODE_66327 = 66327;
    public static final Integer CODE_66328 = 66328;
    public static final Integer CODE_65561 = 65561;
    public static final Integer CODE_65562 = 65562;
    /**
     * FLAG_BIT29 is set on 27 and 28, then again on 30 to 34 below; 29 (CODE_65565) carries no
     * flag.
     */
    public static final Integer CODE_536936475 = 536936475;
    public static final Integer CODE_536936476 = 536936476;
    public static final Integer CODE_65565 = 65565;
    public static final Integer CODE_536936478 = 536936478;
    public static final Integer CODE_536936479 = 536936479;
    public static final Integer CODE_536936480 = 536936480;
    public static final Integer CODE_536936481 = 536936481;
    public static final Integer CODE_536936482 = 536936482;
    public static final Integer CODE_65571 = 65571;
    public static final Integer CODE_65572 = 65572;
    public static final Integer CODE_65573 = 65573;
    public static final Integer CODE_65574 = 65574;
    public static final Integer CODE_65575 = 65575;
    public static final Integer CODE_65576 = 65576;
    public static final Integer CODE_65577 = 65577;
    /**
     * FLAG_BIT29 | 0x1002A (42); the next entry jumps to low byte 48 (0x30).
     */
    public static final Integer CODE_536936490 = 536936490;
    public static final Integer CODE_65584 = 65584;
    public static final Integer CODE_65585 = 65585;
    /**
     * FLAG_BIT28 | 0x10032: 268435456 + 65536 + 50 = 268501042.
     */
    public static final Integer CODE_268501042 = 268501042;

    /**
     * These OR a small offset into a base whose low 16 bits are zero, so OR equals addition:
     * 131072 | 1 = 131073, and the int result is boxed on assignment. An offset of 65536 or more
     * would overlap the base bits and change the result; every offset in this interface stays
     * below 256.
     */
    public static final Integer CODE_131073 = CODE_131072 | 1;
    public static final Integer CODE_131074 = CODE_131072 | 2;
    public static final Integer CODE_131075 = CODE_131072 | 3;
    public static final Integer CODE_131076 = CODE_131072 | 4;
    public static final Integer CODE_196609 = CODE_196608 | 1;
    /**
     * 0x30303 and 0x30304: low bytes 3 and 4 continue after CODE_196609, with 0x300 set in bits 8
     * and 9 as in CODE_66327.
     */
    public static final Integer CODE_197379 = 197379;
    public static final Integer CODE_197380 = 197380;
    public static final Integer CODE_196613 = CODE_196608 | 5;
    public static final Integer CODE_196614 = CODE_196608 | 6;
    /**
     * 4 << 16 | 1 = 262145, the only entry with 4 in bits 16 to 23.
     */
    public static final Integer CODE_262145 = 262145;
    public static final Integer CODE_327681 = CODE_327680 | 1;
    public static final Integer CODE_327682 = CODE_327680 | 2;
    public static final Integer CODE_327683 = CODE_327680 | 3;
    public static final Integer CODE_327684 = CODE_327680 | 4;
    public static final Integer CODE_327685 = CODE_327680 | 5;
    public static final Integer CODE_327686 = CODE_327680 | 6;
    public static final Integer CODE_327687 = CODE_327680 | 7;
    public static final Integer CODE_327688 = CODE_327680 | 8;
    public static final Integer CODE_327689 = CODE_327680 | 9;
    public static final Integer CODE_327690 = CODE_327680 | 10;
    /**
     * The offset skips from 10 to 13 and then to 15, so 11, 12 and 14 have no name under
     * CODE_327680.
     */
    public static final Integer CODE_327693 = CODE_327680 | 13;
    public static final Integer CODE_327695 = CODE_327680 | 15;
    public static final Integer CODE_327696 = CODE_327680 | 16;
    public static final Integer CODE_327697 = CODE_327680 | 17;
    public static final Integer CODE_327698 = CODE_327680 | 18;
    public static final Integer CODE_327699 = CODE_327680 | 19;
    /**
     * 6 << 16 | 1 and | 2, written as literals since 393216 has no named base.
     */
    public static final Integer CODE_393217 = 393217;
    public static final Integer CODE_393218 = 393218;

    /**
     * CODE_458752 | n, one per line, where each name equals 458752 plus its operand, e.g. 458752 |
     * 43 = 458795.
     */
    public static final Integer CODE_458753 = CODE_458752 | 1;
    public static final Integer CODE_458754 = CODE_458752 | 2;
    public static final Integer CODE_458755 = CODE_458752 | 3;
    public static final Integer CODE_458756 = CODE_458752 | 4;
    public static final Integer CODE_458757 = CODE_458752 | 5;
    public static final Integer CODE_458758 = CODE_458752 | 6;
    public static final Integer CODE_458759 = CODE_458752 | 7;
    public static final Integer CODE_458760 = CODE_458752 | 8;
    public static final Integer CODE_458761 = CODE_458752 | 9;
    public static final Integer CODE_458762 = CODE_458752 | 10;
    public static final Integer CODE_458763 = CODE_458752 | 11;
    public static final Integer CODE_458764 = CODE_458752 | 12;
    public static final Integer CODE_458765 = CODE_458752 | 13;
    public static final Integer CODE_458766 = CODE_458752 | 14;
    public static final Integer CODE_458767 = CODE_458752 | 15;
    public static final Integer CODE_458768 = CODE_458752 | 16;
    public static final Integer CODE_458769 = CODE_458752 | 17;
    public static final Integer CODE_458770 = CODE_458752 | 18;
    public static final Integer CODE_458771 = CODE_458752 | 19;
    public static final Integer CODE_458772 = CODE_458752 | 20;
    public static final Integer CODE_458773 = CODE_458752 | 21;
    public static final Integer CODE_458774 = CODE_458752 | 22;
    public static final Integer CODE_458775 = CODE_458752 | 23;
    public static final Integer CODE_458776 = CODE_458752 | 24;
    public static final Integer CODE_458777 = CODE_458752 | 25;
    public static final Integer CODE_458778 = CODE_458752 | 26;
    public static final Integer CODE_458779 = CODE_458752 | 27;
    public static final Integer CODE_458780 = CODE_458752 | 28;
    public static final Integer CODE_458781 = CODE_458752 | 29;
    public static final Integer CODE_458782 = CODE_458752 | 30;
    public static final Integer CODE_458783 = CODE_458752 | 31;
    public static final Integer CODE_458784 = CODE_458752 | 32;
    public static final Integer CODE_458785 = CODE_458752 | 33;
    public static final Integer CODE_458786 = CODE_458752 | 34;
    public static final Integer CODE_458787 = CODE_458752 | 35;
    public static final Integer CODE_458788 = CODE_458752 | 36;
    public static final Integer CODE_458789 = CODE_458752 | 37;
    public static final Integer CODE_458790 = CODE_458752 | 38;
    public static final Integer CODE_458791 = CODE_458752 | 39;
    public static final Integer CODE_458792 = CODE_458752 | 40;
    public static final Integer CODE_458793 = CODE_458752 | 41;
    public static final Integer CODE_458794 = CODE_458752 | 42;
    public static final Integer CODE_458795 = CODE_458752 | 43;
    /**
     * Offsets resume at 48 (0x30) after 43; 44 through 47 are not defined in this run.
     */
    public static final Integer CODE_458800 = CODE_458752 | 48;
    public static final Integer CODE_458801 = CODE_458752 | 49;
    public static final Integer CODE_458802 = CODE_458752 | 50;
    public static final Integer CODE_458803 = CODE_458752 | 51;
    public static final Integer CODE_458804 = CODE_458752 | 52;
    public static final Integer CODE_458805 = CODE_458752 | 53;
    public static final Integer CODE_458806 = CODE_458752 | 54;
    public static final Integer CODE_458807 = CODE_458752 | 55;
    public static final Integer CODE_458808 = CODE_458752 | 56;
    public static final Integer CODE_458809 = CODE_458752 | 57;
    public static final Integer CODE_458810 = CODE_458752 | 58;
    public static final Integer CODE_458811 = CODE_458752 | 59;
    public static final Integer CODE_458812 = CODE_458752 | 60;
    public static final Integer CODE_458813 = CODE_458752 | 61;
    public static final Integer CODE_458814 = CODE_458752 | 62;
    public static final Integer CODE_458815 = CODE_458752 | 63;
    public static final Integer CODE_458816 = CODE_458752 | 64;
    public static final Integer CODE_458817 = CODE_458752 | 65;
    public static final Integer CODE_458818 = CODE_458752 | 66;
    public static final Integer CODE_458819 = CODE_458752 | 67;
    public static final Integer CODE_458820 = CODE_458752 | 68;
    public static final Integer CODE_458821 = CODE_458752 | 69;
    public static final Integer CODE_458822 = CODE_458752 | 70;
    public static final Integer CODE_458823 = CODE_458752 | 71;
    public static final Integer CODE_458824 = CODE_458752 | 72;
    public static final Integer CODE_458825 = CODE_458752 | 73;
    public static final Integer CODE_458826 = CODE_458752 | 74;
    public static final Integer CODE_458827 = CODE_458752 | 75;
    public static final Integer CODE_458828 = CODE_458752 | 76;
    public static final Integer CODE_458829 = CODE_458752 | 77;
    public static final Integer CODE_458830 = CODE_458752 | 78;
    public static final Integer CODE_458831 = CODE_458752 | 79;
    public static final Integer CODE_458832 = CODE_458752 | 80;
    public static final Integer CODE_458833 = CODE_458752 | 81;
    public static final Integer CODE_458834 = CODE_458752 | 82;
    public static final Integer CODE_458835 = CODE_458752 | 83;
    public static final Integer CODE_458836 = CODE_458752 | 84;
    public static final Integer CODE_458837 = CODE_458752 | 85;
    public static final Integer CODE_458838 = CODE_458752 | 86;
    public static final Integer CODE_458839 = CODE_458752 | 87;
    public static final Integer CODE_458840 = CODE_458752 | 88;
    public static final Integer CODE_458841 = CODE_458752 | 89;
    public static final Integer CODE_458842 = CODE_458752 | 90;
    public static final Integer CODE_458843 = CODE_458752 | 91;
    public static final Integer CODE_458844 = CODE_458752 | 92;
    public static final Integer CODE_458845 = CODE_458752 | 93;
    public static final Integer CODE_458846 = CODE_458752 | 94;
    public static final Integer CODE_458847 = CODE_458752 | 95;
    public static final Integer CODE_458848 = CODE_458752 | 96;
    public static final Integer CODE_458849 = CODE_458752 | 97;
    public static final Integer CODE_458850 = CODE_458752 | 98;
    public static final Integer CODE_458851 = CODE_458752 | 99;
    /**
     * Last of the run: 458752 | 100 = 458852, still within the low byte since 100 < 256.
     */
    public static final Integer CODE_458852 = CODE_458752 | 100;

    /**
     * 0x90201 to 0x90209: 589824 + 512 + 1 = 590337; the low byte counts 1 to 9 with 0x200 set in
     * bit 9, and the count then continues with derived entries from 10.
     */
    public static final Integer CODE_590337 = 590337;
    public static final Integer CODE_590338 = 590338;
    public static final Integer CODE_590339 = 590339;
    public static final Integer CODE_590340 = 590340;
    public static final Integer CODE_590341 = 590341;
    public static final Integer CODE_590342 = 590342;
    public static final Integer CODE_590343 = 590343;
    public static final Integer CODE_590344 = 590344;
    public static final Integer CODE_590345 = 590345;
    /**
     * Derived from CODE_589824 with no extra bits: 589824 | 10 = 589834, through 16.
     */
    public static final Integer CODE_589834 = CODE_589824 | 10;
    public static final Integer CODE_589835 = CODE_589824 | 11;
    public static final Integer CODE_589836 = CODE_589824 | 12;
    public static final Integer CODE_589837 = CODE_589824 | 13;
    public static final Integer CODE_589838 = CODE_589824 | 14;
    public static final Integer CODE_589839 = CODE_589824 | 15;
    public static final Integer CODE_589840 = CODE_589824 | 16;
    /**
     * 0x90111 to 0x90115: low byte 17 to 21 continues the count from CODE_589840, with 0x100 set
     * in bit 8.
     */
    public static final Integer CODE_590097 = 590097;
    public static final Integer CODE_590098 = 590098;
    public static final Integer CODE_590099 = 590099;
    public static final Integer CODE_590100 = 590100;
    public static final Integer CODE_590101 = 590101;
    /**
     * Back to plain offsets: 22 to 27 here, then runs starting at 32, 48, 65, 96, 112 and 128,
     * with gaps between them.
     */
    public static final Integer CODE_589846 = CODE_589824 | 22;
    public static final Integer CODE_589847 = CODE_589824 | 23;
    public static final Integer CODE_589848 = CODE_589824 | 24;
    public static final Integer CODE_589849 = CODE_589824 | 25;
    public static final Integer CODE_589850 = CODE_589824 | 26;
    public static final Integer CODE_589851 = CODE_589824 | 27;
    public static final Integer CODE_589856 = CODE_589824 | 32;
    public static final Integer CODE_589857 = CODE_589824 | 33;
    public static final Integer CODE_589858 = CODE_589824 | 34;
    public static final Integer CODE_589859 = CODE_589824 | 35;
    public static final Integer CODE_589860 = CODE_589824 | 36;
    public static final Integer CODE_589861 = CODE_589824 | 37;
    public static final Integer CODE_589862 = CODE_589824 | 38;
    public static final Integer CODE_589863 = CODE_589824 | 39;
    public static final Integer CODE_589864 = CODE_589824 | 40;
    public static final Integer CODE_589865 = CODE_589824 | 41;
    public static final Integer CODE_589866 = CODE_589824 | 42;
    public static final Integer CODE_589872 = CODE_589824 | 48;
    public static final Integer CODE_589873 = CODE_589824 | 49;
    public static final Integer CODE_589874 = CODE_589824 | 50;
    public static final Integer CODE_589875 = CODE_589824 | 51;
    public static final Integer CODE_589876 = CODE_589824 | 52;
    public static final Integer CODE_589877 = CODE_589824 | 53;
    public static final Integer CODE_589878 = CODE_589824 | 54;
    public static final Integer CODE_589879 = CODE_589824 | 55;
    public static final Integer CODE_589880 = CODE_589824 | 56;
    public static final Integer CODE_589881 = CODE_589824 | 57;
    public static final Integer CODE_589882 = CODE_589824 | 58;
    /**
     * Offsets 65 to 89 in one unbroken run: 589824 | 89 = 589913.
     */
    public static final Integer CODE_589889 = CODE_589824 | 65;
    public static final Integer CODE_589890 = CODE_589824 | 66;
    public static final Integer CODE_589891 = CODE_589824 | 67;
    public static final Integer CODE_589892 = CODE_589824 | 68;
    public static final Integer CODE_589893 = CODE_589824 | 69;
    public static final Integer CODE_589894 = CODE_589824 | 70;
    public static final Integer CODE_589895 = CODE_589824 | 71;
    public static final Integer CODE_589896 = CODE_589824 | 72;
    public static final Integer CODE_589897 = CODE_589824 | 73;
    public static final Integer CODE_589898 = CODE_589824 | 74;
    public static final Integer CODE_589899 = CODE_589824 | 75;
    public static final Integer CODE_589900 = CODE_589824 | 76;
    public static final Integer CODE_589901 = CODE_589824 | 77;
    public static final Integer CODE_589902 = CODE_589824 | 78;
    public static final Integer CODE_589903 = CODE_589824 | 79;
    public static final Integer CODE_589904 = CODE_589824 | 80;
    public static final Integer CODE_589905 = CODE_589824 | 81;
    public static final Integer CODE_589906 = CODE_589824 | 82;
    public static final Integer CODE_589907 = CODE_589824 | 83;
    public static final Integer CODE_589908 = CODE_589824 | 84;
    public static final Integer CODE_589909 = CODE_589824 | 85;
    public static final Integer CODE_589910 = CODE_589824 | 86;
    public static final Integer CODE_589911 = CODE_589824 | 87;
    public static final Integer CODE_589912 = CODE_589824 | 88;
    public static final Integer CODE_589913 = CODE_589824 | 89;
    public static final Integer CODE_589920 = CODE_589824 | 96;
    public static final Integer CODE_589921 = CODE_589824 | 97;
    public static final Integer CODE_589922 = CODE_589824 | 98;
    public static final Integer CODE_589923 = CODE_589824 | 99;
    public static final Integer CODE_589924 = CODE_589824 | 100;
    public static final Integer CODE_589925 = CODE_589824 | 101;
    public static final Integer CODE_589926 = CODE_589824 | 102;
    public static final Integer CODE_589927 = CODE_589824 | 103;
    public static final Integer CODE_589928 = CODE_589824 | 104;
    public static final Integer CODE_589929 = CODE_589824 | 105;
    public static final Integer CODE_589936 = CODE_589824 | 112;
    public static final Integer CODE_589937 = CODE_589824 | 113;
    public static final Integer CODE_589938 = CODE_589824 | 114;
    public static final Integer CODE_589939 = CODE_589824 | 115;
    public static final Integer CODE_589940 = CODE_589824 | 116;
    public static final Integer CODE_589941 = CODE_589824 | 117;
    public static final Integer CODE_589942 = CODE_589824 | 118;
    public static final Integer CODE_589943 = CODE_589824 | 119;
    public static final Integer CODE_589944 = CODE_589824 | 120;
    public static final Integer CODE_589945 = CODE_589824 | 121;
    /**
     * Offsets 128 to 132 still fit in bits 0 to 7 (below 256), so OR equals addition: 589824 | 132
     * = 589956.
     */
    public static final Integer CODE_589952 = CODE_589824 | 128;
    public static final Integer CODE_589953 = CODE_589824 | 129;
    public static final Integer CODE_589954 = CODE_589824 | 130;
    public static final Integer CODE_589955 = CODE_589824 | 131;
    public static final Integer CODE_589956 = CODE_589824 | 132;

    /**
     * CODE_655360 | n for 1 and 2, then 4 to 22; offset 3 has no entry.
     */
    public static final Integer CODE_655361 = CODE_655360 | 1;
    public static final Integer CODE_655362 = CODE_655360 | 2;
    public static final Integer CODE_655364 = CODE_655360 | 4;
    public static final Integer CODE_655365 = CODE_655360 | 5;
    public static final Integer CODE_655366 = CODE_655360 | 6;
    public static final Integer CODE_655367 = CODE_655360 | 7;
    public static final Integer CODE_655368 = CODE_655360 | 8;
    public static final Integer CODE_655369 = CODE_655360 | 9;
    public static final Integer CODE_655370 = CODE_655360 | 10;
    public static final Integer CODE_655371 = CODE_655360 | 11;
    public static final Integer CODE_655372 = CODE_655360 | 12;
    public static final Integer CODE_655373 = CODE_655360 | 13;
    public static final Integer CODE_655374 = CODE_655360 | 14;
    public static final Integer CODE_655375 = CODE_655360 | 15;
    public static final Integer CODE_655376 = CODE_655360 | 16;
    public static final Integer CODE_655377 = CODE_655360 | 17;
    public static final Integer CODE_655378 = CODE_655360 | 18;
    public static final Integer CODE_655379 = CODE_655360 | 19;
    public static final Integer CODE_655380 = CODE_655360 | 20;
    public static final Integer CODE_655381 = CODE_655360 | 21;
    public static final Integer CODE_655382 = CODE_655360 | 22;
    /**
     * FLAG_BIT28 with 0xA0017: 268435456 + 655360 + 23 = 269090839, continuing the count after
     * CODE_655382 (22); the next adds 24.
     */
    public static final Integer CODE_269090839 = 269090839;
    public static final Integer CODE_269090840 = 269090840;
    /**
     * Plain offset 25; CODE_269090848 next is FLAG_BIT28 with offset 32 (0x20).
     */
    public static final Integer CODE_655385 = CODE_655360 | 25;
    public static final Integer CODE_269090848 = 269090848;
    /**
     * 656417 is 0xA0421: 655360 + 1024 + 33, so low byte 33 continues after 32 with 0x400 set; 34
     * and 35 follow the same way.
     */
    public static final Integer CODE_656417 = 656417;
    public static final Integer CODE_656418 = 656418;
    public static final Integer CODE_656419 = 656419;
    /**
     * 0xA0524: low byte 36 with 0x500 in bits 8 and 10 (655360 + 1280 + 36 = 656676).
     */
    public static final Integer CODE_656676 = 656676;
    public static final Integer CODE_655397 = CODE_655360 | 37;
    public static final Integer CODE_655398 = CODE_655360 | 38;
    public static final Integer CODE_655399 = CODE_655360 | 39;
    public static final Integer CODE_655400 = CODE_655360 | 40;
    /**
     * 0xA0829 and 0xA0830: low bytes 41 and 48 with 0x800 set, e.g. 655360 + 2048 + 41 = 657449.
     */
    public static final Integer CODE_657449 = 657449;
    public static final Integer CODE_657456 = 657456;
    /**
     * FLAG_BIT28 | 0xA0031 (49); CODE_656435 is 0xA0433, low byte 51 with 0x400 set, and
     * CODE_655412 is plain 52.
     */
    public static final Integer CODE_269090865 = 269090865;
    public static final Integer CODE_655410 = CODE_655360 | 50;
    public static final Integer CODE_656435 = 656435;
    public static final Integer CODE_655412 = CODE_655360 | 52;
    /**
     * FLAG_BIT28 with 11 << 16: 268435456 + 720896 + 1 = 269156353; the block of 0xB0000 values
     * that follows has no named base.
     */
    public static final Integer CODE_269156353 = 269156353;
    public static final Integer CODE_269156354 = 269156354;

    /**
     * 0xB0103: 720896 + 256 + 3, low byte 3 with 0x100 set; the literals below then run from 5
     * (720901).
     */
    public static final Integer CODE_721155 = 721155;
    public static final Integer CODE_720901 = 720901;
    public static final Integer CODE_720902 = 720902;
    public static final Integer CODE_720903 = 720903;
    public static final Integer CODE_720904 = 720904;
    public static final Integer CODE_720905 = 720905;
    public static final Integer CODE_720906 = 720906;
    public static final Integer CODE_720907 = 720907;
    /**
     * 0xB020C to 0xB020E: low bytes 12 to 14 carrying 0x200, e.g. 720896 + 512 + 12 = 721420; 15
     * (CODE_720911) drops it again.
     */
    public static final Integer CODE_721420 = 721420;
    public static final Integer CODE_721421 = 721421;
    public static final Integer CODE_721422 = 721422;
    public static final Integer CODE_720911 = 720911;
    public static final Integer CODE_720912 = 720912;
    public static final Integer CODE_720913 = 720913;
    public static final Integer CODE_720914 = 720914;
    public static final Integer CODE_720915 = 720915;
    public static final Integer CODE_720916 = 720916;
    public static final Integer CODE_720917 = 720917;
    public static final Integer CODE_720918 = 720918;
    public static final Integer CODE_720919 = 720919;
    public static final Integer CODE_720920 = 720920;
    public static final Integer CODE_720921 = 720921;
    /**
     * FLAG_BIT28 | 0xB0020 (32), that is 269156352 + 32; plain offsets then run 33 to 54.
     */
    public static final Integer CODE_269156384 = 269156384;
    public static final Integer CODE_720929 = 720929;
    public static final Integer CODE_720930 = 720930;
    public static final Integer CODE_720931 = 720931;
    public static final Integer CODE_720932 = 720932;
    public static final Integer CODE_720933 = 720933;
    public static final Integer CODE_720934 = 720934;
    public static final Integer CODE_720935 = 720935;
    public static final Integer CODE_720936 = 720936;
    public static final Integer CODE_720937 = 720937;
    public static final Integer CODE_720938 = 720938;
    public static final Integer CODE_720939 = 720939;
    public static final Integer CODE_720940 = 720940;
    public static final Integer CODE_720941 = 720941;
    public static final Integer CODE_720942 = 720942;
    public static final Integer CODE_720943 = 720943;
    public static final Integer CODE_720944 = 720944;
    public static final Integer CODE_720945 = 720945;
    public static final Integer CODE_720946 = 720946;
    public static final Integer CODE_720947 = 720947;
    public static final Integer CODE_720948 = 720948;
    public static final Integer CODE_720949 = 720949;
    public static final Integer CODE_720950 = 720950;
    /**
     * FLAG_BIT28 with 12 << 16: 268435456 + 786432 + 1 = 269221889, counting to 4.
     */
    public static final Integer CODE_269221889 = 269221889;
    public static final Integer CODE_269221890 = 269221890;
    public static final Integer CODE_269221891 = 269221891;
    public static final Integer CODE_269221892 = 269221892;

    /**
     * 12 << 16 = 786432 plus 5 to 12; 786957 and 786958 then add 0x200 to 13 and 14, and 786703
     * adds 0x100 to 15.
     */
    public static final Integer CODE_786437 = 786437;
    public static final Integer CODE_786438 = 786438;
    public static final Integer CODE_786439 = 786439;
    public static final Integer CODE_786440 = 786440;
    public static final Integer CODE_786441 = 786441;
    public static final Integer CODE_786442 = 786442;
    public static final Integer CODE_786443 = 786443;
    public static final Integer CODE_786444 = 786444;
    public static final Integer CODE_786957 = 786957;
    public static final Integer CODE_786958 = 786958;
    public static final Integer CODE_786703 = 786703;
    public static final Integer CODE_786448 = 786448;
    public static final Integer CODE_786449 = 786449;
    /**
     * FLAG_BIT28 | 0xC0012 (18); 19 is plain, 20 is flagged again as CODE_269221908, then 22 to 24
     * are plain.
     */
    public static final Integer CODE_269221906 = 269221906;
    public static final Integer CODE_786451 = 786451;
    public static final Integer CODE_269221908 = 269221908;
    public static final Integer CODE_786454 = 786454;
    public static final Integer CODE_786455 = 786455;
    public static final Integer CODE_786456 = 786456;
    /**
     * 25 and 32 carry FLAG_BIT28; CODE_786464 also has offset 32, so 269221920 and 786464 differ
     * only in bit 28, and clearing the top nibble with ~MASK_TOP_NIBBLE maps both to 786464.
     */
    public static final Integer CODE_269221913 = 269221913;
    public static final Integer CODE_269221920 = 269221920;
    public static final Integer CODE_786464 = 786464;
    public static final Integer CODE_786465 = 786465;
    public static final Integer CODE_786466 = 786466;
    public static final Integer CODE_786467 = 786467;
    public static final Integer CODE_786468 = 786468;
    public static final Integer CODE_786469 = 786469;
    public static final Integer CODE_786470 = 786470;

    /**
     * 13 << 16 = 851968 plus 1 to 6; CODE_853511 is 0xD0607, low byte 7 with 0x600 set (851968 +
     * 1536 + 7).
     */
    public static final Integer CODE_851969 = 851969;
    public static final Integer CODE_851970 = 851970;
    public static final Integer CODE_851971 = 851971;
    public static final Integer CODE_851972 = 851972;
    public static final Integer CODE_851973 = 851973;
    public static final Integer CODE_851974 = 851974;
    public static final Integer CODE_853511 = 853511;

    /**
     * 14 << 16 plus 1 and 2: 917504 + 1 = 917505.
     */
    public static final Integer CODE_917505 = 917505;
    public static final Integer CODE_917506 = 917506;

    /**
     * 15 << 16 | 1 = 983041, the last entry.
     */
    public static final Integer CODE_983041 = 983041;
}
