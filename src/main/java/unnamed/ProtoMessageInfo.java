/*
 * Holds a message's info string and object table, and unpacks a flags integer from the start of
 * that string for getSyntax to read.
 */
package unnamed;

public final class ProtoMessageInfo {
    public final ProtoMessage messageInfo;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(GeneratedProtoMessage message, String str, Object[] objArr) {
        this.messageInfo = message;
        this.info = str;
        this.objects = objArr;
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Chars at or above 0xD800 carry 13 bits each until a smaller char ends the value
        int value = charAt & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char current = str.charAt(index);
            if (current < 55296) {
                // The terminating char supplies the top bits. For example, chars 0xD801 then
                // 0x0005 give 1 | (5 << 13) = 40961.
                this.flags = value | (current << shift);
                return;
            } else {
                value |= (current & 8191) << shift;
                shift += 13;
                index = next;
            }
        }
    }

    public final ProtoSyntax getSyntax() {
        int i = this.flags;
        // Bit 0 takes priority over bit 2: flags 5 yields PROTO2, flags 4 yields EDITIONS and
        // flags 0 yields PROTO3.
        if ((i & 1) != 0) {
            return ProtoSyntax.PROTO2;
        }
        return (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
