/*
 * Scans number, quoted-string and unquoted tokens, using position, current character, buffer and
 * value state held in JsonScannerBase. Subclasses supply the source-specific steps: locating a
 * closing quote and loading a text range as the current value. scanNumber reads a number, but it
 * treats the token as unquoted text when a non-stop character follows. That path throws
 * JsonScanException unless unquoted values are allowed. scanString reads a quoted string and takes
 * a fast path when its contents hold no backslash.
 */
package app.threeds.message;

import com.solretix.threeds.JsonScanException;

import java.io.IOException;

/**
 * Scanner base class used to scan quoted strings, unquoted text and numbers.
 */
abstract class JsonTokenScanner extends JsonScannerBase {

    // Offset reported when a string has no closing quote.
    protected int inputLength;

    public JsonTokenScanner(int flags) {
        super(flags);
    }

    /**
     * Returns the offset of the closing delimiter searched from the given offset, or -1 if there is none.
     */
    protected abstract int findClosingQuote(char delimiter, int offset);

    /**
     * Loads the text between the given offsets as the current value.
     */
    protected abstract void markEscape(int start, int end);

    /**
     * Loads the text between the given offsets as the current value for unquoted text and numbers.
     */
    protected abstract void copyRange(int start, int end);

    @Override
    protected final Object scanNumber(boolean[] stop) throws JsonScanException, IOException {
        // Every return path copies the range from start to position, so a number taken as text
        // keeps its leading digits in value.
        int start = position;
        next();
        skipDigits();
        char c = current;
        // A '.' or exponent marker leads to parseDecimal; without either the token ends in
        // parseInteger.
        if (c == '.' || c == 'E' || c == 'e') {
            if (c == '.') {
                next();
                skipDigits();
            }
            char marker = current;
            if (marker == 'E' || marker == 'e') {
                // The exponent marker goes into buffer as 'E' whichever case the input used.
                buffer.append('E');
                next();
                char sign = current;
                // An exponent marker followed by anything but a sign or digit makes the token
                // unquoted text, and checkNumber then runs on it unless skipNumberCheck is set.
                if (sign == '+' || sign == '-' || (sign >= '0' && sign <= '9')) {
                    buffer.append(current);
                    next();
                    skipDigits();
                    skipSpaces();
                    char last = current;
                    // stop is indexed by any char below '~', so it needs at least 126 entries; a
                    // character outside that range, one flagged in stop, or 26 ends the number
                    // normally.
                    if (last >= '\0' && last < '~' && !stop[last] && last != 26) {
                        advanceTo(stop);
                        copyRange(start, position);
                        if (!allowUnquoted) {
                            throw new JsonScanException(position, 1, value);
                        }
                        return value;
                    }
                } else {
                    advanceTo(stop);
                    copyRange(start, position);
                    if (!allowUnquoted) {
                        throw new JsonScanException(position, 1, value);
                    }
                    if (!skipNumberCheck) {
                        checkNumber();
                    }
                    return value;
                }
            } else {
                skipSpaces();
                char last = current;
                if (last >= '\0' && last < '~' && !stop[last] && last != 26) {
                    advanceTo(stop);
                    copyRange(start, position);
                    if (!allowUnquoted) {
                        throw new JsonScanException(position, 1, value);
                    }
                    return value;
                }
            }
            // Reached after a fraction or a signed or digit exponent when a stop character
            // follows.
            copyRange(start, position);
            return parseDecimal();
        }
        skipSpaces();
        char last = current;
        if (last >= '\0' && last < '~' && !stop[last] && last != 26) {
            advanceTo(stop);
            copyRange(start, position);
            if (!allowUnquoted) {
                throw new JsonScanException(position, 1, value);
            }
            return value;
        } else {
            copyRange(start, position);
            return parseInteger(value);
        }
    }

    @Override
    protected final void scanString() throws JsonScanException, IOException {
        // Without single-quote support, a leading quote is no delimiter: it is read with what
        // follows as unquoted text up to unquotedStopChars, or rejected with the quote character
        // when unquoted text is off.
        if (!allowSingleQuote && current == '\'') {
            if (!allowUnquoted) {
                throw new JsonScanException(position, 0, Character.valueOf(current));
            }
            boolean[] stopChars = JsonScannerBase.unquotedStopChars;
            int start = position;
            advanceTo(stopChars);
            copyRange(start, position);
            return;
        }
        // The delimiter is the character at position, so a string opened with ' closes with ' and
        // one opened with a double quote closes with a double quote.
        int closing = findClosingQuote(current, position + 1);
        if (closing == -1) {
            // A missing closing quote is reported at inputLength, not at the opening quote.
            throw new JsonScanException(inputLength, 3, null);
        }
        markEscape(position + 1, closing);
        // Without a backslash the range loaded by markEscape is final, so position jumps to the
        // closing quote and next() moves past it.
        if (value.indexOf('\\') == -1) {
            checkPlainString();
            position = closing;
            next();
            return;
        }
        buffer.size = -1;
        readEscapedString();
    }

    @Override
    protected final void skipUntil(boolean[] stop) throws IOException {
        // Loads the skipped text as value, so the caller can read what was passed over.
        int start = position;
        advanceTo(stop);
        copyRange(start, position);
    }

}
