package app.text;

public final class SnakeCaseConverter {
    /**
     * Only delegates. An empty text gives an empty string, and a null text throws at
     * text.length().
     */
    public static final String toSnakeCase(String text) {
        return convertToSnakeCase(text);
    }

    // Replaces every code point that can't be part of an identifier with '_',
    // and prefixes '_' when the first code point can be part of one but can't start it.
    public static final String convertToSnakeCase(String text) {
        StringBuilder result = new StringBuilder();
        int codePoint;

        // Stepping by the char count reads a surrogate pair once, as one code point.
        for (int i = 0; i < text.length(); i += CodePoints.charCount(codePoint)) {
            codePoint = CodePoints.codePointAt(text, i);
            if (i == 0 && !CodePoints.isIdentifierStart(codePoint) && CodePoints.isIdentifierPart(codePoint)) {
                result.append("_");
            }

            // 95 is '_', the same character prefixed above.
            CodePoints.appendCodePoint(result, CodePoints.isIdentifierPart(codePoint) ? codePoint : CodePoint.constructor_impl(95));
        }

        return result.toString();
    }
}
