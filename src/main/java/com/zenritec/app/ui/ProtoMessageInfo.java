/*
 * Holds a message's default instance, info string and objects, and decodes a flags integer from
 * the start of info once, in the constructor. hasSpecialWireFormat and getSyntaxCode answer from
 * the bits of flags.
 */
package com.zenritec.app.ui;

public final class ProtoMessageInfo implements MessageInfoSource {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The leading characters of info hold the flags, 13 bits per character below 0xD800
        char firstChar = info.charAt(0);
        if (firstChar < '\ud800') {
            this.flags = firstChar;
            return;
        }
        // Example: char 0xD801 followed by char 0x0002 gives 0xD801 & 0x1FFF = 6145, then 6145 |
        // (2 << 13) = 22529.
        int i = firstChar & '\u1fff';
        int i2 = 13;
        int index = 1;
        while (true) {
            int index2 = index + 1;
            char straggler = info.charAt(index);
            if (straggler >= '\ud800') {
                i |= (straggler & '\u1fff') << i2;
                i2 += 13;
                index = index2;
            } else {
                this.flags = i | (straggler << i2);
                return;
            }
        }
    }

    @Override
    public final boolean hasSpecialWireFormat() {
        return (flags & 2) == 2;
    }

    @Override
    public final ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final int getSyntaxCode() {
        int flags = this.flags;
        // Bit 1 takes precedence and gives 1 even when bit 4 is set; otherwise bit 4 gives 3, and
        // neither bit gives 2.
        if ((flags & 1) != 0) {
            return 1;
        }
        if ((flags & 4) == 4) {
            return 3;
        }
        return 2;
    }

}
