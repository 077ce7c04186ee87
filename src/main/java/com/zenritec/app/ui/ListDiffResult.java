/*
 * Turns a list of matching runs (snakes) between an old and a new list into per-item status
 * tables, then into insert, remove, move and change callbacks. The constructor brackets the snakes
 * with empty start and end snakes and flags every item on a snake as changed or unchanged. It then
 * pairs leftover old and new items that the callback calls the same item, marking them as moves.
 * dispatchUpdatesTo and convertOldPositionToNew both read those tables afterwards.
 */
package com.zenritec.app.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ListDiffResult {

    public final boolean detectMoves;
    public final int oldListSize;
    public final int newListSize;
    public final ModifierUtils callback;
    public final ArrayList snakes;


    /**
     * Each entry packs the matched position in the other list above bit 4 and a flag in the low
     * four bits, and 0 means unmatched. For example, old item 3 matched unchanged to new item 5
     * stores 5 << 4 | 1 = 81.
     */
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;

    /**
     * Returns -1 for an old item with no match, because that item was removed. Otherwise it
     * returns the packed position; for the example above, 81 >> 4 = 5.
     */
    public final int convertOldPositionToNew(int oldListPosition) {
        if (oldListPosition < 0 || oldListPosition >= oldListSize) {
            throw new IndexOutOfBoundsException(StringHelpers.joinWithInts(
                    "Index out of bounds - passed position = ", oldListPosition, oldListSize,
                    ", old list size = "));
        }
        final int status = oldItemStatuses[oldListPosition];
        if ((status & FLAG_MASK) == 0) {
            return -1;
        } else {
            return status >> FLAG_OFFSET;
        }
    }


    public final void dispatchUpdatesToAdapter(androidx.recyclerview.widget.e updateCallback) {
        dispatchUpdatesTo(new FlowHolder(updateCallback, 14));
    }

    /**
     * Reuses the callback if it is already batching and wraps it otherwise. The final
     * dispatchLastEvent flushes the last batched event.
     */
    public final void dispatchUpdatesTo(ListUpdateCallback cb) {
        final BatchingListUpdateCallback updateCallback;
        if (cb instanceof BatchingListUpdateCallback) {
            updateCallback = (BatchingListUpdateCallback) cb;
        } else {
            updateCallback = new BatchingListUpdateCallback(cb);
        }
        // These are add/remove ops that are converted to moves. We track their positions until
        // their respective update operations are processed.
        final ArrayDeque postponedUpdates = new ArrayDeque<>();
        // Snakes are processed from the end, so positions below posOld have not yet been touched
        // by any callback and still match the old list.
        int currentListSize = oldListSize;
        int posOld = oldListSize;
        int posNew = newListSize;
        for (int snakeIndex = snakes.size() - 1; snakeIndex >= 0; snakeIndex--) {
            final DiffSnake snake = (DiffSnake) snakes.get(snakeIndex);
            final int snakeSize = snake.size;
            final int endX = snake.oldPos + snakeSize;
            final int endY = snake.newPos + snakeSize;

            // old items between this snake and the next one: removals or moves
            while (posOld > endX) {
                posOld--;
                final int status = oldItemStatuses[posOld];
                if ((status & (FLAG_MOVED_CHANGED | FLAG_MOVED_NOT_CHANGED)) != 0) {
                    final int newPos = status >> FLAG_OFFSET;
                    final PendingMove postponed = findAndRemoveMatchingSnake(postponedUpdates, newPos, false);
                    if (postponed != null) {
                        // Queued entries store their offset from the end of the list, which edits
                        // at lower positions do not disturb. The current index is recovered as
                        // size - offset - 1; for example, size 10 and offset 2 give 7.
                        final int updatedNewPos = currentListSize - postponed.currentIndex - 1;
                        updateCallback.onMoved(posOld, updatedNewPos);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            updateCallback.onChanged(updatedNewPos, 1, callback.getChangePayload(posOld, newPos));
                        }
                    } else {
                        // No insertion for this moved item has been seen yet, so the removal is
                        // queued. With size 10 and posOld 7, its offset from the end is 2.
                        postponedUpdates.add(new PendingMove(posOld, currentListSize - posOld - 1, true));
                    }
                } else {
                    updateCallback.onRemoved(posOld, 1);
                    currentListSize--;
                }
            }
            // new items between this snake and the next one: insertions or moves
            while (posNew > endY) {
                posNew--;
                final int status = newItemStatuses[posNew];
                if ((status & (FLAG_MOVED_CHANGED | FLAG_MOVED_NOT_CHANGED)) != 0) {
                    final int oldPos = status >> FLAG_OFFSET;
                    final PendingMove postponed = findAndRemoveMatchingSnake(postponedUpdates, oldPos, true);
                    if (postponed == null) {
                        postponedUpdates.add(new PendingMove(posNew, currentListSize - posOld, false));
                    } else {
                        // The queued removal's offset is turned back into a current index, and the
                        // item is moved to posOld, where the new item belongs.
                        updateCallback.onMoved(currentListSize - postponed.currentIndex - 1, posOld);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            updateCallback.onChanged(posOld, 1, callback.getChangePayload(oldPos, posNew));
                        }
                    }
                } else {
                    // Everything before posOld is still in old-list order, so the old position
                    // marks where the inserted item goes.
                    updateCallback.onInserted(posOld, 1);
                    currentListSize++;
                }
            }
            // items on the snake whose contents changed
            int changedOld = snake.oldPos;
            int changedNew = snake.newPos;
            for (int i = 0; i < snakeSize; i++) {
                // Items on a snake are the same item in both lists. Only those flagged CHANGED
                // produce an onChanged carrying the callback's payload.
                if ((oldItemStatuses[changedOld] & FLAG_MASK) == FLAG_CHANGED) {
                    updateCallback.onChanged(changedOld, 1,
                            callback.getChangePayload(changedOld, changedNew));
                }
                changedOld++;
                changedNew++;
            }
            posOld = snake.oldPos;
            posNew = snake.newPos;
        }
        updateCallback.dispatchLastEvent();
    }

    /**
     * Removes and returns the first queued entry with the given index and matching flag, and
     * returns null when there is none. After a match, every entry queued after it has its offset
     * shifted by one: down when removal is true, up otherwise. If nothing matches, the first loop
     * consumes the whole queue and no offsets change.
     */
    public static PendingMove findAndRemoveMatchingSnake(
            ArrayDeque snakes, int position, boolean removal) {

        Iterator iter = snakes.iterator();
        PendingMove result = null;
        while (iter.hasNext()) {
            PendingMove pendingMove = (PendingMove) iter.next();
            if (pendingMove.index == position && pendingMove.isVertical == removal) {
                iter.remove();
                result = pendingMove;
                break;
            }
        }
        // shift the positions of the moves queued after the match
        while (iter.hasNext()) {
            PendingMove pendingMove = (PendingMove) iter.next();
            if (removal) {
                pendingMove.currentIndex--;
            } else {
                pendingMove.currentIndex++;
            }
        }
        return result;
    }

    /**
     * Flag values: 1 is on a snake and unchanged, 2 is on a snake and changed, 4 is moved and
     * changed, 8 is moved and unchanged. FLAG_MASK is 15.
     */
    static final int FLAG_NOT_CHANGED = 1;

    static final int FLAG_CHANGED = FLAG_NOT_CHANGED << 1;

    static final int FLAG_MOVED_NOT_CHANGED = FLAG_NOT_CHANGED << 3;

    static final int FLAG_MOVED_CHANGED = FLAG_NOT_CHANGED << 2;

    static final int FLAG_OFFSET = 4;

    private static final int FLAG_MASK = (1 << FLAG_OFFSET) - 1;

    public ListDiffResult(
         ModifierUtils callback,
         ArrayList snakes,
        int[] oldItemStatuses,
        int[] newItemStatuses) {
        this.snakes = snakes;
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
        // Zero-filled because 0 marks an item as unmatched. Both arrays must be at least as long
        // as their list sizes.
        Arrays.fill(oldItemStatuses, 0);
        Arrays.fill(newItemStatuses, 0);
        this.callback = callback;
        oldListSize = callback.getOldListSize();
        newListSize = callback.getNewListSize();
        detectMoves = true;
        // The leading empty snake and the trailing sentinel at (oldListSize, newListSize) make the
        // gaps before the first real snake and after the last one get handled like any other gap.
        final DiffSnake firstSnake = snakes.isEmpty() ? null : (DiffSnake) snakes.get(0);
        // add an empty leading snake at 0,0 if the first one does not start there
        if (firstSnake == null || firstSnake.oldPos != 0 || firstSnake.newPos != 0) {
            this.snakes.add(0, new DiffSnake(0, 0, 0));
        }
        // add an empty sentinel snake at the end of both lists
        this.snakes.add(new DiffSnake(oldListSize, newListSize, 0));

        for (DiffSnake snake : (ArrayList<DiffSnake>) snakes) {
            // mark the items on each snake as unchanged or changed
            for (int i = 0; i < snake.size; i++) {
                int posOld = snake.oldPos + i;
                int posNew = snake.newPos + i;
                int theFlag = callback.areContentsTheSame(posOld, posNew)
                        ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                oldItemStatuses[posOld] = (posNew << FLAG_OFFSET) | theFlag;
                newItemStatuses[posNew] = (posOld << FLAG_OFFSET) | theFlag;
            }
        }

        if (detectMoves) {
            findMatchingItems();
        }
    }

    /**
     * For each gap before a snake, tries to pair every old item still at 0. Items left at 0 are
     * reported as removals during dispatch.
     */
    private void findMatchingItems() {
        int posOld = 0;
        for (DiffSnake snake : (ArrayList<DiffSnake>) snakes) {
            // look for a moved counterpart of each unmatched old item before this snake
            while (posOld < snake.oldPos) {
                if (oldItemStatuses[posOld] == 0) {
                    findMatchingItem(posOld);
                }
                posOld++;
            }
            // skip the items on the snake itself
            posOld = snake.oldPos + snake.size;
        }

    }

    /**
     * Scans the new items in the gaps between snakes from the start. It takes the first one that
     * is still unmatched and reported as the same item, and gives both entries a moved flag and
     * each other's position. The cost grows with gap old items times gap new items.
     */
    private void findMatchingItem(final int pos) {

        final int myItemPosition = pos;
        int posNew = 0;
        for (int i = 0, size = snakes.size(); i < size; i++) {
            final DiffSnake snake = (DiffSnake) snakes.get(i);
            DiffSnake workingSnake = snake;
            while (posNew < snake.newPos) {
                // find a matching addition
                if (newItemStatuses[posNew] == 0  // not yet matched
                        && callback.areItemsTheSame(pos, posNew)) {
                    int theFlag = callback.areContentsTheSame(myItemPosition, posNew)
                            ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                    // mark both items as moved
                    oldItemStatuses[myItemPosition] = (posNew << FLAG_OFFSET) | theFlag;
                    newItemStatuses[posNew] = (myItemPosition << FLAG_OFFSET) | theFlag;
                    return;
                }
                posNew++;
            }
            posNew = workingSnake.newPos + workingSnake.size;
        }
    }
}
