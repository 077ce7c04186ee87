/*
 * Plays several unrelated roles chosen by kind, each giving its own types to the shared fields
 * primary, delegate and paused, so a method works only on an instance built for its role and
 * otherwise fails on a cast. Kind 4 caches one QueuedLogger per name over a shared queue, and kind
 * 3 tracks requests in a weak set and a strong set. Other int kinds make primary a lock for a task
 * deque that drainQueue empties. A TimeSource instance (kind 5) turns the TimedStore methods into
 * text selection moves, with paused flagging that primary holds a range to restore.
 */
package com.zenritec.app.ui;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;

public final class PlaybackSession implements ILoggerFactory, TimedStore {
    public final int kind;
    public Object primary;
    public boolean paused;
    public Object delegate;


    public PlaybackSession(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            case 3:
                this.primary = Collections.newSetFromMap(new WeakHashMap<>());
                this.delegate = new HashSet<>();
                break;
            case 4:
                this.paused = false;
                this.primary = new HashMap<>();
                this.delegate = new LinkedBlockingQueue<>();
                break;
            default:
                this.primary = new Object(); // Lock for the task queue
                break;
        }
    }

    @Override
    public void clear() {
        if (this.paused) {
            // Restores the range saved in primary only while paused is set; seekInternal clears
            // the flag once a computed selection differs from that range.
            TimeSource.applySelection((TimeSource) this.delegate, (TextRange2) this.primary);
        }
    }

    @Override
    public boolean put2(long pos, FactoryProvider delta) {
        TimeSource target = (TimeSource) this.delegate;
        // Needs an editable field with non-empty text and a layout result; otherwise it returns
        // false and the selection is not moved.
        if (target.isEditable() && target.currentValue().annotated.text.length() != 0) {
            TextFieldState state = target.fieldState;
            if (state != null && state.layoutResult() != null) {
                this.seekInternal(target.currentValue(), pos, false, delta);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean contains(long pos) {
        TimeSource target = (TimeSource) this.delegate;
        if (target.isEditable() && target.currentValue().annotated.text.length() != 0) {
            TextFieldState state = target.fieldState;
            if (state != null && state.layoutResult() != null) {
                // Moves the selection to pos the way put2 does, but with the fixed
                // FLOAT_CONVERTER_19 in place of a caller-supplied one.
                this.seekInternal(target.currentValue(), pos, false, AppHelpers2.FLOAT_CONVERTER_19);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean putWithFlags(long pos, FactoryProvider delta, int flags) {
        TimeSource target = (TimeSource) this.delegate;
        if (target.isEditable() && target.currentValue().annotated.text.length() != 0) {
            TextFieldState state = target.fieldState;
            if (state != null && state.layoutResult() != null) {
                FocusController fingerprinter = target.focus;
                if (fingerprinter != null) {
                    FocusController.dismiss(fingerprinter);
                }
                target.dragStart = pos;
                target.previousIndex = -1;
                target.setHandlesVisible(true);
                long pos2 = this.seekInternal(target.currentValue(), target.dragStart, true, delta);
                // Only flags of 2 or more save the result and set paused, so clear can restore it;
                // with flags 1, any range saved earlier is left as it was.
                if (flags >= 2) {
                    this.paused = true;
                    this.primary = TextRange2.box(pos2);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized LogSink getLogger(String name) {
        QueuedLogger logger = (QueuedLogger) ((HashMap) this.primary).get(name);
        if (logger == null) {
            logger = new QueuedLogger(name, (LinkedBlockingQueue) this.delegate, this.paused);
            ((HashMap) this.primary).put(name, logger);
        }
        return logger;
    }

    @Override
    public boolean remove2(long pos) {
        TimeSource target2 = (TimeSource) this.delegate;
        TextFieldState state = target2.fieldState;
        // Unlike put2, empty text is allowed here; only a layout result and editability are
        // required.
        if (state != null && state.layoutResult() != null && target2.isEditable()) {
            target2.previousIndex = -1;
            FocusController fingerprinter = target2.focus;
            if (fingerprinter != null) {
                FocusController.dismiss(fingerprinter);
            }
            this.seekInternal(target2.currentValue(), pos, false, AppHelpers2.FLOAT_CONVERTER_19);
            return true;
        }
        return false;
    }

    public boolean isPointerPressed(long pointerId) {
        // Returns the pressed flag of the first change whose id matches pointerId, or false when
        // none matches or the list is empty.
        List changes = (List) ((StateRememberer) this.delegate).changes;
        int size = changes.size();
        Object found = null;
        for (int i = 0; i < size; i++) {
            Object candidate = changes.get(i);
            if (PointerIds.matches(((PointerChange) candidate).id, pointerId)) {
                found = candidate;
                break;
            }
        }
        PointerChange change = (PointerChange) found;
        if (change != null) {
            return change.pressed;
        }
        return false;
    }

    public boolean discard(Request2 current) {
        // A null request counts as already discarded.
        if (current == null) {
            return true;
        }
        boolean removed = ((Set) this.primary).remove(current);
        // Both sets are always searched, because removed is computed first and this remove runs
        // before the && test; false means neither set held the request, and otherwise the request
        // is cleared.
        if (!((HashSet) this.delegate).remove(current) && !removed) {
            return false;
        }
        current.clear();
        return true;
    }

    public long seekInternal(TextFieldOutput input, long pos, boolean onlySelection, FactoryProvider delta) {
        TimeSource target = (TimeSource) this.delegate;
        long rawSeek = TimeSource.computeSelection(target, input, pos, onlySelection, false, delta, false, null);
        // A result that differs from the saved range clears paused, so clear will not restore an
        // outdated selection.
        if (!TextRange2.equalsPacked(rawSeek, (TextRange2) this.primary)) {
            this.paused = false;
        }
        target.setHandleMode(TextRange2.isCollapsed(rawSeek) ? HandleMode.Cursor : HandleMode.Selection);
        return rawSeek;
    }

    public PlaybackSession(TimeSource timeSource) {
        this.kind = 5;
        this.delegate = timeSource;
        this.paused = true;
    }

    public void drainQueue(TaskContext device) {
        // Setting paused inside the lock lets only one caller drain at a time; a second caller
        // returns at once, as does a caller when there is no deque.
        synchronized (this.primary) {
            if ((ArrayDeque) this.delegate == null || this.paused) {
                return;
            }
            this.paused = true;
        }
        for (;;) {
            QueuedTask task;
            synchronized (this.primary) {
                // Each task is polled under the lock but run outside it, so other threads can
                // enqueue while it runs. paused is reset under the same lock that finds the deque
                // empty, so work added after that is drained by the next call.
                task = (QueuedTask) ((ArrayDeque) this.delegate).poll();
                if (task == null) {
                    this.paused = false;
                    return;
                }
            }
            task.run(device);
        }
    }

    public PlaybackSession(StreamOwner owner, StreamEntry[] entries, boolean enabled) {
        this.kind = 6;
        this.delegate = owner;
        this.primary = entries;
        // For kind 6, paused is true only when entries is non-null and enabled is set.
        this.paused = entries != null && enabled;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        // Only kind 3 adds state. For example, two requests in the weak set and paused false give
        // the default text followed by {numRequests=2, isPaused=false}; the strong set is not
        // counted.
        switch (this.kind) {
            case 3:
                sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{numRequests=");
                sb.append(((Set) this.primary).size());
                sb.append(", isPaused=");
                sb.append(this.paused);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public PlaybackSession(EventSource event, StateRememberer helper) {
        this.kind = 2;
        this.primary = event;
        this.delegate = helper;
    }
}
