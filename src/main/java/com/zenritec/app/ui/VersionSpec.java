/*
 * Describes one symbol size: its version number, its full and data-region dimensions, and an
 * error-correction block layout, from which the constructor sums the total codeword count once.
 * The static VERSIONS table lists 48 entries numbered 1 to 48 in order, so VERSIONS[v - 1] has
 * version v. Entries 1 to 24 are square, with totalWidth equal to totalHeight, and entries 25 to
 * 48 are narrower than they are tall. Only version 24 passes two BlockGroup arguments to its
 * layout.
 */
package com.zenritec.app.ui;

public final class VersionSpec {
    /**
     * Entry number; toString prints this alone.
     */
    public final int version;
    /**
     * Full size; dataWidth and dataHeight are given separately, not derived from it. Version 9 is
     * 26 wide with dataWidth 24, while version 10 is 32 wide with dataWidth 14.
     */
    public final int totalWidth;
    public final int totalHeight;
    public final int dataWidth;
    /**
     * Like dataWidth but vertical; for rectangular entries the gap to totalHeight varies, for
     * example 18 against 16 in version 25 but 32 against 14 in version 26.
     */
    public final int dataHeight;
    public final BlockLayout blockLayout;
    /**
     * Sum over all block groups of data plus error-correction codewords per block, times the block
     * count, fixed at construction.
     */
    public final int codewordCount;

    /**
     * The constructor reads blockLayout.eccPerBlock and blockLayout.groups directly, so a null
     * layout or a null groups array throws NullPointerException.
     */
    public VersionSpec(int version, int totalWidth, int totalHeight, int dataWidth, int dataHeight,
                BlockLayout blockLayout) {
        this.version = version;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.blockLayout = blockLayout;
        // Counting starts at zero, so an empty groups array yields a codewordCount of 0.
        int total = 0;
        // One eccPerBlock value is shared by every group and added to each group's dataCodewords
        // before multiplying by count.
        int eccPerBlock = blockLayout.eccPerBlock;
        BlockGroup[] groups = blockLayout.groups;
        for (BlockGroup group : groups) {
            // Example: eccPerBlock 5 and one group with dataCodewords 3 and count 1 give (3 + 5) *
            // 1 = 8. With eccPerBlock 62, groups of 156 by 8 and 155 by 2 give 218 * 8 + 217 * 2 =
            // 2178.
            total += (group.dataCodewords + eccPerBlock) * group.count;
        }
        this.codewordCount = total;
    }

    @Override
    public String toString() {
        // Prints only the version number, with no dimensions.
        return String.valueOf(this.version);
    }

    // Symbol sizes with their error-correction block layouts
    public static final VersionSpec[] VERSIONS = {
            new VersionSpec(1,  10, 10,  8,  8, new BlockLayout(5, new BlockGroup(1, 3, null), null)),
            new VersionSpec(2,  12, 12, 10, 10, new BlockLayout(7, new BlockGroup(1, 5, null), null)),
            new VersionSpec(3,  14, 14, 12, 12, new BlockLayout(10, new BlockGroup(1, 8, null), null)),
            new VersionSpec(4,  16, 16, 14, 14, new BlockLayout(12, new BlockGroup(1, 12, null), null)),
            new VersionSpec(5,  18, 18, 16, 16, new BlockLayout(14, new BlockGroup(1, 18, null), null)),
            new VersionSpec(6,  20, 20, 18, 18, new BlockLayout(18, new BlockGroup(1, 22, null), null)),
            new VersionSpec(7,  22, 22, 20, 20, new BlockLayout(20, new BlockGroup(1, 30, null), null)),
            new VersionSpec(8,  24, 24, 22, 22, new BlockLayout(24, new BlockGroup(1, 36, null), null)),
            new VersionSpec(9,  26, 26, 24, 24, new BlockLayout(28, new BlockGroup(1, 44, null), null)),
            new VersionSpec(10, 32, 32, 14, 14, new BlockLayout(36, new BlockGroup(1, 62, null), null)),
            new VersionSpec(11, 36, 36, 16, 16, new BlockLayout(42, new BlockGroup(1, 86, null), null)),
            new VersionSpec(12, 40, 40, 18, 18, new BlockLayout(48, new BlockGroup(1, 114, null), null)),
            new VersionSpec(13, 44, 44, 20, 20, new BlockLayout(56, new BlockGroup(1, 144, null), null)),
            new VersionSpec(14, 48, 48, 22, 22, new BlockLayout(68, new BlockGroup(1, 174, null), null)),
            new VersionSpec(15, 52, 52, 24, 24, new BlockLayout(42, new BlockGroup(2, 102, null), null)),
            new VersionSpec(16, 64, 64, 14, 14, new BlockLayout(56, new BlockGroup(2, 140, null), null)),
            new VersionSpec(17, 72, 72, 16, 16, new BlockLayout(36, new BlockGroup(4, 92, null), null)),
            new VersionSpec(18, 80, 80, 18, 18, new BlockLayout(48, new BlockGroup(4, 114, null), null)),
            new VersionSpec(19, 88, 88, 20, 20, new BlockLayout(56, new BlockGroup(4, 144, null), null)),
            new VersionSpec(20, 96, 96, 22, 22, new BlockLayout(68, new BlockGroup(4, 174, null), null)),
            new VersionSpec(21, 104, 104, 24, 24, new BlockLayout(56, new BlockGroup(6, 136, null), null)),
            new VersionSpec(22, 120, 120, 18, 18, new BlockLayout(68, new BlockGroup(6, 175, null), null)),
            new VersionSpec(23, 132, 132, 20, 20, new BlockLayout(62, new BlockGroup(8, 163, null), null)),
            new VersionSpec(24, 144, 144, 22, 22, new BlockLayout(62, new BlockGroup(8, 156, null), new BlockGroup(2, 155, null), null)),
            new VersionSpec(25, 8,  18, 6, 16, new BlockLayout(7, new BlockGroup(1, 5, null), null)),
            new VersionSpec(26, 8,  32, 6, 14, new BlockLayout(11, new BlockGroup(1, 10, null), null)),
            new VersionSpec(27, 12, 26, 10, 24, new BlockLayout(14, new BlockGroup(1, 16, null), null)),
            new VersionSpec(28, 12, 36, 10, 16, new BlockLayout(18, new BlockGroup(1, 22, null), null)),
            new VersionSpec(29, 16, 36, 14, 16, new BlockLayout(24, new BlockGroup(1, 32, null), null)),
            new VersionSpec(30, 16, 48, 14, 22, new BlockLayout(28, new BlockGroup(1, 49, null), null)),
            new VersionSpec(31, 8,  48, 6, 22, new BlockLayout(15, new BlockGroup(1, 18, null), null)),
            new VersionSpec(32, 8,  64, 6, 14, new BlockLayout(18, new BlockGroup(1, 24, null), null)),
            new VersionSpec(33, 8,  80, 6, 18, new BlockLayout(22, new BlockGroup(1, 32, null), null)),
            new VersionSpec(34, 8,  96, 6, 22, new BlockLayout(28, new BlockGroup(1, 38, null), null)),
            new VersionSpec(35, 8, 120, 6, 18, new BlockLayout(32, new BlockGroup(1, 49, null), null)),
            new VersionSpec(36, 8, 144, 6, 22, new BlockLayout(36, new BlockGroup(1, 63, null), null)),
            new VersionSpec(37, 12, 64, 10, 14, new BlockLayout(27, new BlockGroup(1, 43, null), null)),
            new VersionSpec(38, 12, 88, 10, 20, new BlockLayout(36, new BlockGroup(1, 64, null), null)),
            new VersionSpec(39, 16, 64, 14, 14, new BlockLayout(36, new BlockGroup(1, 62, null), null)),
            new VersionSpec(40, 20, 36, 18, 16, new BlockLayout(28, new BlockGroup(1, 44, null), null)),
            new VersionSpec(41, 20, 44, 18, 20, new BlockLayout(34, new BlockGroup(1, 56, null), null)),
            new VersionSpec(42, 20, 64, 18, 14, new BlockLayout(42, new BlockGroup(1, 84, null), null)),
            new VersionSpec(43, 22, 48, 20, 22, new BlockLayout(38, new BlockGroup(1, 72, null), null)),
            new VersionSpec(44, 24, 48, 22, 22, new BlockLayout(41, new BlockGroup(1, 80, null), null)),
            new VersionSpec(45, 24, 64, 22, 14, new BlockLayout(46, new BlockGroup(1, 108, null), null)),
            new VersionSpec(46, 26, 40, 24, 18, new BlockLayout(38, new BlockGroup(1, 70, null), null)),
            new VersionSpec(47, 26, 48, 24, 22, new BlockLayout(42, new BlockGroup(1, 90, null), null)),
            new VersionSpec(48, 26, 64, 24, 14, new BlockLayout(50, new BlockGroup(1, 118, null), null)),
    };
}
