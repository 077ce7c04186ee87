/*
 * Turns a key event into a text-editing command. Backspace and Enter are tried first, then Ctrl
 * and Ctrl+Shift with arrow keys, Shift with Home/End, and Alt with Delete. Modifiers are compared
 * by exact equality, so a key with extra modifiers matches no case here. Anything not matched is
 * handed to the delegate, which alone decides the result for unhandled keys.
 */
package com.zenritec.app.ui;

import android.view.KeyEvent;

public final class KeyEventMapper implements KeyEventHandler {
    /**
     * Consulted only when none of the combinations in this class match.
     */
    public final KeyEventDelegate delegate;

    public KeyEventMapper(KeyEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final KeyCommand toKeyCommand(KeyEvent event) {
        int modifiers = ComposeHelpers.keyModifiers(event);
        long key = KeyCodes.toKey(event.getKeyCode());
        Keys.COMPANION.getClass();
        boolean isBackspace = Keys.same(key, Keys.BACKSPACE);
        KeyCommand command = null;
        KeyCommand basicCommand;
        if (isBackspace) {
            KeyModifiers.COMPANION.getClass();
            // Alt+Backspace matches neither branch, so it gets null here. It is also not handled
            // in the second stage, which only maps Alt with Delete, so it ends at the delegate.
            if (modifiers == 0 || modifiers == KeyModifiers.SHIFT || modifiers == KeyModifiers.ALT_SHIFT) {
                basicCommand = KeyCommand.DELETE_PREV_CHAR;
            } else if (modifiers == KeyModifiers.CTRL || modifiers == KeyModifiers.CTRL_SHIFT) {
                basicCommand = KeyCommand.DELETE_PREV_WORD;
            } else {
                basicCommand = null;
            }
        } else if (Keys.same(key, Keys.ENTER) || Keys.same(key, Keys.NUMPAD_ENTER)) {
            KeyModifiers.COMPANION.getClass();
            // Alt+Enter is excluded and continues to the second stage, which maps Enter with no
            // modifier set.
            if (modifiers == 0 || modifiers == KeyModifiers.SHIFT || modifiers == KeyModifiers.CTRL
                    || modifiers == KeyModifiers.CTRL_SHIFT) {
                basicCommand = KeyCommand.NEW_LINE;
            } else {
                basicCommand = null;
            }
        } else {
            basicCommand = null;
        }
        // A match here returns at once, so Backspace and Enter never reach the combinations below.
        if (basicCommand != null) {
            return basicCommand;
        }
        // Modifiers are read again from the same event, so this equals the earlier value.
        int modifiers2 = ComposeHelpers.keyModifiers(event);
        KeyModifiers.COMPANION.getClass();
        // With Ctrl+Shift, left and right select by word and up and down select by paragraph;
        // numpad arrows act the same as the main arrows.
        if (modifiers2 == KeyModifiers.CTRL_SHIFT) {
            long key2 = KeyCodes.toKey(event.getKeyCode());
            if (!Keys.same(key2, Keys.DIRECTION_LEFT) && !Keys.same(key2, Keys.NUMPAD_LEFT)) {
                if (!Keys.same(key2, Keys.DIRECTION_RIGHT) && !Keys.same(key2, Keys.NUMPAD_RIGHT)) {
                    if (!Keys.same(key2, Keys.DIRECTION_UP) && !Keys.same(key2, Keys.NUMPAD_UP)) {
                        if (Keys.same(key2, Keys.DIRECTION_DOWN) || Keys.same(key2, Keys.NUMPAD_DOWN)) {
                            command = KeyCommand.SELECT_NEXT_PARAGRAPH;
                        }
                    } else {
                        command = KeyCommand.SELECT_PREV_PARAGRAPH;
                    }
                } else {
                    command = KeyCommand.SELECT_RIGHT_WORD;
                }
            } else {
                command = KeyCommand.SELECT_LEFT_WORD;
            }
        } else if (modifiers2 == KeyModifiers.CTRL) {
            // Plain Ctrl moves by word or paragraph with the same arrow pairs. A few letters and
            // keys are mapped as editing shortcuts.
            long key2 = KeyCodes.toKey(event.getKeyCode());
            if (!Keys.same(key2, Keys.DIRECTION_LEFT) && !Keys.same(key2, Keys.NUMPAD_LEFT)) {
                if (!Keys.same(key2, Keys.DIRECTION_RIGHT) && !Keys.same(key2, Keys.NUMPAD_RIGHT)) {
                    if (!Keys.same(key2, Keys.DIRECTION_UP) && !Keys.same(key2, Keys.NUMPAD_UP)) {
                        if (!Keys.same(key2, Keys.DIRECTION_DOWN) && !Keys.same(key2, Keys.NUMPAD_DOWN)) {
                            // Ctrl+H deletes the previous character, Ctrl+Delete deletes the next
                            // word and Ctrl+Backslash deselects.
                            if (Keys.same(key2, Keys.LETTER_H)) {
                                command = KeyCommand.DELETE_PREV_CHAR;
                            } else if (Keys.same(key2, Keys.DELETE)) {
                                command = KeyCommand.DELETE_NEXT_WORD;
                            } else if (Keys.same(key2, Keys.BACKSLASH)) {
                                command = KeyCommand.DESELECT;
                            }
                        } else {
                            command = KeyCommand.NEXT_PARAGRAPH;
                        }
                    } else {
                        command = KeyCommand.PREV_PARAGRAPH;
                    }
                } else {
                    command = KeyCommand.RIGHT_WORD;
                }
            } else {
                command = KeyCommand.LEFT_WORD;
            }
        } else if (modifiers2 == KeyModifiers.SHIFT) {
            long key2 = KeyCodes.toKey(event.getKeyCode());
            // Shift+Home selects to the line start and Shift+End to the line end; numpad Home and
            // End act the same.
            if (!Keys.same(key2, Keys.MOVE_HOME) && !Keys.same(key2, Keys.NUMPAD_HOME)) {
                if (Keys.same(key2, Keys.MOVE_END) || Keys.same(key2, Keys.NUMPAD_END)) {
                    command = KeyCommand.SELECT_LINE_END;
                }
            } else {
                command = KeyCommand.SELECT_LINE_START;
            }
        } else if (modifiers2 == KeyModifiers.ALT && Keys.same(KeyCodes.toKey(event.getKeyCode()), Keys.DELETE)) {
            // Alt+Delete deletes to the end of the line; Alt with any other key reaches the
            // delegate.
            command = KeyCommand.DELETE_TO_LINE_END;
        }
        if (command == null) {
            // For example, Ctrl+A matches nothing above and is resolved by the delegate.
            return delegate.toKeyCommand(event);
        }
        return command;
    }
}
