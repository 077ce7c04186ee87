package com.zenritec.app.ui;

import java.util.Objects;

import java.util.Arrays;

/**
 * Immutable map over an alternating key/value array with an open-addressed index table; keys and
 * values are never null.
 */
public final class CompactImmutableMap extends ImmutableMapBase {
  public static final CompactImmutableMap EMPTY =
          new CompactImmutableMap(0, null, new Object[0]);

  // Hash table of indexes into entries: a byte[], short[] or int[] depending on its size, or null
  // for maps with fewer than two entries.
  public final transient Object table;
  // Keys and values, alternating.
  public final transient Object[] entries;

  // The number of key/value pairs in this map.
  public final transient int count;

  public CompactImmutableMap(int count, Object table, Object[] entries) {
    this.table = table;
    this.entries = entries;
    this.count = count;
  }

  /**
   * Builds the map in place: entryArray itself is compacted and overwritten, so callers must not
   * reuse it. With a null builder a duplicate key throws. Otherwise the last conflict is recorded
   * on the builder and later values win.
   */
  public static CompactImmutableMap create(
          int entryCount, Object[] entryArray, JsonMapper builder) {
    Object[] entries = entryArray;
    Object table;
    KeyConflict conflict = null;
    int count = entryCount;
    if (count == 0) {
      return EMPTY;
    } else if (count == 1) {
      // The single pair is kept as given, with no table and no trimming of the array.
      Objects.requireNonNull(entries[0]);
      Objects.requireNonNull(entries[1]);
      return new CompactImmutableMap(1, null, entries);
    }
    // entryCount is checked against the pair capacity of entryArray, length / 2.
    Checks.checkPositionIndex(entryCount, entryArray.length >> 1);
    int tableSize = TableSizing.chooseTableSize(count);
    if (count == 1) {
      Objects.requireNonNull(entries[0]);
      Objects.requireNonNull(entries[1]);
      table = null;
    } else {
      Object[] entryInternalArray = entries;
      // A byte slot holds entry indexes up to 254, because 0xFF is reserved as the empty marker.
      if (tableSize <= 128) {
        // Use 8 bits per entry.
        byte[] bytePairTable = new byte[tableSize];
        Arrays.fill(bytePairTable, (byte) -1);
        int uniqueCount = 0;
        for (int i = 0; i < count; i++) {
          int keyIndex = i * 2;
          int entryIndex = uniqueCount * 2;
          Object key = Objects.requireNonNull(entries[keyIndex]);
          // Keys sit at even indexes, so index ^ 1 is the value: for {k0, v0, k1, v1}, key index 2
          // pairs with value index 3.
          Object value = Objects.requireNonNull(entries[keyIndex ^ 1]);
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            // tableSize - 1 is used as a mask, so tableSize must be a power of two; probing only
            // ends because some slot stays free.
            int keyHash = tableIndex & (tableSize - 1);
            int foundIndex = bytePairTable[keyHash] & 0xFF; // reinterpret as unsigned

            if (foundIndex == 0xFF) {
              // Free entry case. The key is not already in this map. We will put it at
              // position uniqueCount.
              bytePairTable[keyHash] = (byte) entryIndex;
              // After a duplicate, later pairs shift down to close the gap: with keys a, b, a, c,
              // the c pair moves from index 6 to 4.
              if (uniqueCount < i) { // If we skipped a duplicate key.
                entryInternalArray[entryIndex] = key;
                entryInternalArray[entryIndex ^ 1] = value;
              }
              uniqueCount++;
              break;
            } else if (key.equals(entryInternalArray[foundIndex])) {
              // Duplicate key: remember the conflict and let the later value win.
              int outputIndex = foundIndex ^ 1;
              Object oldValue = Objects.requireNonNull(entryInternalArray[outputIndex]);
              conflict = new KeyConflict(key, value, oldValue);
              entryInternalArray[outputIndex] = value;
              break;
            }
            // Linear probing: try the next slot, wrapping through the mask.
            tableIndex++;
          }
        }
        if (uniqueCount == count) {
          table = bytePairTable;
        } else {
          // Duplicates were found, so the table, unique count and last conflict are carried to the
          // check below.
          table = new Object[]{bytePairTable, uniqueCount, conflict};
        }
      } else if (tableSize > 32768) {
        // Use 32 bits per entry.
        int[] triplePairTable = new int[tableSize];
        Arrays.fill(triplePairTable, -1);
        int uniqueCount = 0;
        for (int i = 0; i < count; i++) {
          int keyIndex = i * 2;
          int entryIndex = uniqueCount * 2;
          Object key = Objects.requireNonNull(entries[keyIndex]);
          Object value = Objects.requireNonNull(entries[keyIndex ^ 1]);
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            int keyHash = tableIndex & (tableSize - 1);
            // Int slots use -1 as the empty marker, so no unsigned reinterpretation is needed.
            int foundIndex = triplePairTable[keyHash];

            if (foundIndex == -1) {
              // Free entry case. The key is not already in this map. We will put it at
              // position uniqueCount.
              triplePairTable[keyHash] = entryIndex;
              if (uniqueCount < i) { // If we skipped a duplicate key.
                entryInternalArray[entryIndex] = key;
                entryInternalArray[entryIndex ^ 1] = value;
              }
              uniqueCount++;
              break;
            } else if (key.equals(entryInternalArray[foundIndex])) {
              // Duplicate key: remember the conflict and let the later value win.
              int outputIndex = foundIndex ^ 1;
              Object oldValue = Objects.requireNonNull(entryInternalArray[outputIndex]);
              conflict = new KeyConflict(key, value, oldValue);
              entryInternalArray[outputIndex] = value;
              break;
            }
            tableIndex++;
          }
        }
        if (uniqueCount == count) {
          table = triplePairTable;
        } else {
          table = new Object[]{triplePairTable, uniqueCount, conflict};
        }
      } else {
        // Use 16 bits per entry.
        short[] shortPairTable = new short[tableSize];
        Arrays.fill(shortPairTable, (short) -1);
        int uniqueCount = 0;
        for (int i = 0; i < count; i++) {
          int keyIndex = i * 2;
          int entryIndex = uniqueCount * 2;
          Object key = Objects.requireNonNull(entries[keyIndex]);
          Object value = Objects.requireNonNull(entries[keyIndex ^ 1]);
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            int keyHash = tableIndex & (tableSize - 1);
            // Unsigned 16-bit slots hold entry indexes up to 65534, because 0xFFFF marks an empty
            // slot.
            int foundIndex = shortPairTable[keyHash] & 0xFFFF; // reinterpret as unsigned

            if (foundIndex == 0xFFFF) {
              // Free entry case. The key is not already in this map. We will put it at
              // position uniqueCount.
              shortPairTable[keyHash] = (short) entryIndex;
              if (uniqueCount < i) { // If we skipped a duplicate key.
                entryInternalArray[entryIndex] = key;
                entryInternalArray[entryIndex ^ 1] = value;
              }
              uniqueCount++;
              break;
            } else if (key.equals(entryInternalArray[foundIndex])) {
              // Duplicate key: remember the conflict and let the later value win.
              int outputIndex = foundIndex ^ 1;
              Object oldValue = Objects.requireNonNull(entryInternalArray[outputIndex]);
              conflict = new KeyConflict(key, value, oldValue);
              entryInternalArray[outputIndex] = value;
              break;
            }
            tableIndex++;
          }
        }
        if (uniqueCount == count) {
          table = shortPairTable;
        } else {
          table = new Object[]{shortPairTable, uniqueCount, conflict};
        }
      }
    }
    // Duplicates were found: report them through the builder or throw.
    if (table instanceof Object[]) {
      Object[] tableAndSizeAndConflict = (Object[]) table;
      KeyConflict knownFailure = (KeyConflict) tableAndSizeAndConflict[2];
      if (builder == null) {
        throw knownFailure.duplicateKeyException();
      }
      builder.duplicateKey = knownFailure;
      table = tableAndSizeAndConflict[0];
      count = (Integer) tableAndSizeAndConflict[1];
      // Trims the array to the unique pairs so no stale tail entries remain.
      entries = Arrays.copyOf(entries, count * 2);
    }
    return new CompactImmutableMap(count, table, entries);
  }

  @Override
  public final Object get(Object key) {
    Object result = null;
    // A null key is never present, so get returns null.
    if (key != null) {
      if (count == 1) {
        // Instant match check for single-entry maps.
        Object k = Objects.requireNonNull(entries[0]);
        if (k.equals(key)) {
          result = Objects.requireNonNull(entries[1]);
        }
      } else if (table != null) {
        if (table instanceof byte[]) {
          byte[] bytePairTable = (byte[]) table;
          int bytePairTableSize = bytePairTable.length - 1;
          // Probing mirrors create: with 8 slots, a smeared hash of 13 starts at slot 5, then 6,
          // 7, 0.
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            tableIndex &= bytePairTableSize;
            int keyIndex = bytePairTable[tableIndex] & 0xFF; // unsign the byte
            // A free slot ends the search, since entries are never removed.
            if (keyIndex == 0xFF) {
              // Free table entry means that the key is not present in the map.
              break;
            } else if (key.equals(entries[keyIndex])) {
              result = entries[keyIndex ^ 1];
              break;
            }
            tableIndex++;
          }
        } else if (table instanceof short[]) {
          short[] shortPairTable = (short[]) table;
          int shortPairTableSize = shortPairTable.length - 1;
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            tableIndex &= shortPairTableSize;
            int keyIndex = shortPairTable[tableIndex] & 0xFFFF;
            if (keyIndex == 0xFFFF) {
              break;
            } else if (key.equals(entries[keyIndex])) {
              result = entries[keyIndex ^ 1];
              break;
            }
            tableIndex++;
          }
        } else {
          int[] triplePairTable = (int[]) table;
          int triplePairTableSize = triplePairTable.length - 1;
          int tableIndex = HashUtils.smear(key.hashCode());
          while (true) {
            tableIndex &= triplePairTableSize;
            int keyIndex = triplePairTable[tableIndex];
            if (keyIndex == -1) {
              break;
            } else if (key.equals(entries[keyIndex])) {
              result = entries[keyIndex ^ 1];
              break;
            }
            tableIndex++;
          }
        }
      }
    }
    return result;
  }

  @Override
  public final int size() {
    return count;
  }

}
