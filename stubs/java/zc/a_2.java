/* Stand-in for the NewPipe extractor (not served here), called members only; see stubs/java/org/schabi/newpipe/extractor/StreamingService.java. */
package zc;

/** The extractor's logger: b(format, args) logs at info level, {} replaced by the arguments in turn. */
public final class a_2 {
    private a_2() {}

    public static void b(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) break;
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        out.append(format.substring(from));
        System.out.println("NewPipe: " + out);
    }
}
