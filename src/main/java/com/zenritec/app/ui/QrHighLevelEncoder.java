/*
 * Picks the lowest-cost split of a text into QR encoding modes by a shortest-path search over
 * character positions. encode fills a three-level edge table indexed by row, by charset encoder
 * and by one of four mode slots. It seeds the table from position 0 and then extends every stored
 * edge with addTransitions. updateEdge keeps only the cheapest edge in each cell. The cheapest
 * edge in the row for the full text length is wrapped, with the version, in a SettingsBinding.
 */
package com.zenritec.app.ui;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class QrHighLevelEncoder {
    /**
     * Holds the candidate charset encoders and an optional priority encoder index, both read by
     * addTransitions and encode.
     */
    public final EncoderSet encoderSet;
    public final boolean isLatin1;
    public final int versionCount;
    public final String text;

    public QrHighLevelEncoder(final String text, final Charset charset, final boolean isLatin1, final int versionCount) {
        this.text = text;
        this.isLatin1 = isLatin1;
        this.encoderSet = new EncoderSet(text, charset);
        this.versionCount = versionCount;
    }

    // Keeps only the cheapest edge per end position, encoder and mode slot.
    public static void updateEdge(final Edge[][][] edges, final int position, final Edge edge) {
        // The row is the start position plus the edge's rowOffset, and the column is the edge's
        // encoder.
        final Edge[] slots = edges[position + edge.rowOffset][edge.column];
        final Mode mode = edge.mode;
        // Slot by mode ordinal: 1 goes to 2, 2 goes to 1, 4 goes to 3, and 6 or a null mode goes
        // to 0. Any other mode throws IllegalStateException.
        int slot = 0;
        if (mode != null) {
            final int ordinal = mode.ordinal();
            if (ordinal == 1) {
                slot = 2;
            }
            else if (ordinal == 2) {
                slot = 1;
            }
            else if (ordinal == 4) {
                slot = 3;
            }
            else if (ordinal != 6) {
                final StringBuilder sb = new StringBuilder("Illegal mode ");
                sb.append((Object)mode);
                throw new IllegalStateException(sb.toString());
            }
        }
        final Edge current = slots[slot];
        // On equal cost the edge already stored is kept, so the first edge inserted wins a tie.
        if (current == null || current.cost > edge.cost) {
            slots[slot] = edge;
        }
    }

    /**
     * Ordinal 1 accepts ASCII digits. Ordinal 2 accepts characters below '`' that have a table
     * entry other than -1. Ordinal 4 accepts any character. Ordinal 6 asks
     * CharacterTables.isSupported. Every other ordinal rejects.
     */
    public static boolean canEncodeMode(final Mode mode, final char c) {
        final int ordinal = mode.ordinal();
        if (ordinal == 1) {
            return c >= '0' && c <= '9';
        }
        if (ordinal == 2) {
            final int[] table = CharacterTables.alphanumericTable;
            // Characters at or above '`' are rejected without a table lookup, so only code units
            // below that character index the table.
            return (c < '`' ? table[c] : -1) != -1;
        }
        if (ordinal == 4) {
            return true;
        }
        if (ordinal != 6) {
            return false;
        }
        return CharacterTables.isSupported(String.valueOf(c));
    }

    /**
     * Maps the classified version size to a VersionSpec: 9 for class 0, 26 for class 1, and 40 for
     * anything else.
     */
    public static VersionSpec characterCountBits(final int versionSize) {
        final int classify = BoolStringBuilderHelper.classify(versionSize);
        if (classify == 0) {
            return VersionSpec.forNumber(9);
        }
        if (classify != 1) {
            return VersionSpec.forNumber(40);
        }
        return VersionSpec.forNumber(26);
    }

    /**
     * Adds one candidate edge per usable mode that starts at position and follows the given
     * predecessor edge. The predecessor is null at the start of the text.
     */
    public final void addTransitions(final VersionSpec version, final Edge[][][] edges, final int position, final Edge edge) {
        final EncoderSet encoderSet = this.encoderSet;
        final CharsetEncoder[] encoders = encoderSet.encoders;
        final CharsetEncoder[] encoders2 = encoderSet.encoders;
        int length = encoders.length;
        // If the priority encoder can encode this character, the loop below tries only that
        // encoder. Example: priority index 2 gives i=2 and length=3, so the loop runs once.
        // Otherwise, and also when the index is negative, every encoder from 0 upward is tried.
        int i = encoderSet.priorityEncoderIndex;
        if (i >= 0) {
            if (encoders2[i].canEncode(String.valueOf(this.text.charAt(position)))) {
                length = i + 1;
            }
            else {
                i = 0;
            }
        }
        else {
            i = 0;
        }
        while (i < length) {
            if (encoders2[i].canEncode(String.valueOf(this.text.charAt(position)))) {
                // A byte-mode edge covers one character, and one such edge is offered per encoder
                // that can encode it.
                updateEdge(edges, position, new Edge(this, Mode.BYTE, position, i, 1, edge, version, null));
            }
            ++i;
        }
        // Kanji edges always use encoder column 0 and cover one character.
        if (QrHighLevelEncoder.canEncodeMode(Mode.KANJI, this.text.charAt(position))) {
            updateEdge(edges, position, new Edge(this, Mode.KANJI, position, 0, 1, edge, version, null));
        }
        final int length2 = this.text.length();
        int count;
        if (QrHighLevelEncoder.canEncodeMode(Mode.ALPHANUMERIC, this.text.charAt(position))) {
            // An alphanumeric edge covers two characters when the next character also qualifies
            // and lies inside the text. Otherwise it covers one.
            if (position + 1 < length2 && QrHighLevelEncoder.canEncodeMode(Mode.ALPHANUMERIC, this.text.charAt(position + 1))) {
                count = 2;
            }
            else {
                count = 1;
            }
            updateEdge(edges, position, new Edge(this, Mode.ALPHANUMERIC, position, 0, count, edge, version, null));
        }
        if (QrHighLevelEncoder.canEncodeMode(Mode.NUMERIC, this.text.charAt(position))) {
            // A numeric edge covers up to three qualifying characters in a row and stops at the
            // text end. Example: if positions 4 and 5 qualify but 6 does not, the edge from 4
            // covers 2.
            if (position + 1 < length2 && QrHighLevelEncoder.canEncodeMode(Mode.NUMERIC, this.text.charAt(position + 1))) {
                if (position + 2 < length2 && QrHighLevelEncoder.canEncodeMode(Mode.NUMERIC, this.text.charAt(position + 2))) {
                    count = 3;
                }
                else {
                    count = 2;
                }
            }
            else {
                count = 1;
            }
            updateEdge(edges, position, new Edge(this, Mode.NUMERIC, position, 0, count, edge, version, null));
        }
    }

    public final SettingsBinding encode(final VersionSpec version) {
        try {
            final String text = this.text;
            final int length = text.length();
            final EncoderSet encoderSet = this.encoderSet;
            final CharsetEncoder[] encoders = encoderSet.encoders;
            final CharsetEncoder[] encoders2 = encoderSet.encoders;
            final int length2 = encoders.length;
            // The table has length+1 rows, one column per encoder and 4 mode slots. Row length
            // collects the candidates that cover the whole text.
            final int[] dimensions = new int[3];
            dimensions[2] = 4;
            dimensions[1] = length2;
            dimensions[0] = length + 1;
            final Class<Edge> clazz = Edge.class;
            final Edge[][][] edges = (Edge[][][])Array.newInstance(clazz, dimensions);
            // Seeds the table with the edges that begin the text, which have no predecessor.
            this.addTransitions(version, edges, 0, null);
            // Visits rows in increasing order and extends every edge stored there from the
            // position it has reached.
            for (int i = 1; i <= length; ++i) {
                for (int j = 0; j < encoders2.length; ++j) {
                    for (int k = 0; k < 4; ++k) {
                        final Edge edge = edges[i][j][k];
                        // Edges in the last row already cover the text, so they are not extended.
                        if (edge != null && i < length) {
                            this.addTransitions(version, edges, i, edge);
                        }
                    }
                }
            }
            // Scans the final row for the cheapest edge. On equal cost the first one found wins,
            // meaning the lowest encoder and then the lowest slot.
            int minCost = Integer.MAX_VALUE;
            int bestSlot = -1;
            int bestEncoder = -1;
            for (int j = 0; j < encoders2.length; ++j) {
                for (int k = 0; k < 4; ++k) {
                    final Edge edge = edges[length][j][k];
                    if (edge != null && edge.cost < minCost) {
                        bestEncoder = j;
                        bestSlot = k;
                        minCost = edge.cost;
                    }
                }
            }
            // With no edge in the final row the text could not be covered, and an
            // EncodingException is raised with the text in its message.
            if (bestEncoder >= 0) {
                return new SettingsBinding(this, version, edges[length][bestEncoder][bestSlot]);
            }
            final StringBuilder sb = new StringBuilder("Internal error: failed to encode \"");
            sb.append(text);
            sb.append("\"");
            throw new EncodingException(sb.toString());
        } catch (Throwable thrown) {
            // Any throwable, checked or unchecked, is rethrown unchanged, so encode declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
