/*
 * Models a text leaf node named #text. Copying and clone all go through the parent's shallow copy,
 * and rendering escapes the raw text using the settings' escape mode and encoder.
 */
package com.zenritec.app.ui;

public class TextNode extends LeafElement {

    public TextNode(String str) {
        super(str);
    }

    public static boolean endsWithSpace(StringBuilder sb) {
        // The emptiness check comes first, so charAt is never called with -1.
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    public TextNode copyText() {
        return (TextNode) super.shallowCopy();
    }

    @Override
    public Object clone() {
        return copyText();
    }

    @Override
    public DomNode shallowCopy() {
        return copyText();
    }

    @Override
    public void render(Animations animations, RenderSettings settings) {
        String text = rawText();
        char[] table = EntityEscaper.table;
        EntityEscaper.escape(text, animations, settings.escapeMode, settings.encoder, 1);
    }

    @Override
    public final String toString() {
        return outerHtml();
    }
}
