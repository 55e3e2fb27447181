/*
 * Gives the concrete JSON scanners their character-level primitives. Subclasses supply next() and
 * the string, number and skip scanners. They call these helpers to skip whitespace and digits, to
 * check and convert the number text held in value, and to unescape strings through the shared
 * buffer. Every helper reads current and moves only through next(), so current and position must
 * stay in step.
 */
package app.threeds.message;

import com.solretix.threeds.JsonScanException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Shared state and helpers of the JSON scanners: the current character and its offset, the text
 * of the current value and the parser flags (1 single quotes, 2 unquoted text, 8 ignore control
 * characters, 32 leading zeros).
 */
abstract class JsonScannerBase {
    // End of input.
    protected static final char EOI = 26;
    /**
     * Indexed by character code below '~'; advanceTo stops on a true entry, and this table ends
     * unquoted text.
     */
    protected static final boolean[] unquotedStopChars = new boolean['~'];

    static {
        // Unquoted text ends at a comma, a colon, a closing bracket or brace, or the end of input.
        unquotedStopChars[','] = unquotedStopChars[':'] = unquotedStopChars[']'] = unquotedStopChars['}'] = unquotedStopChars[EOI] = true;
    }

    protected final boolean allowSingleQuote;
    protected final boolean allowUnquoted;
    protected final boolean ignoreControlChars;
    protected final boolean skipNumberCheck;
    protected final CharBuffer buffer = new CharBuffer();
    protected char current;
    protected int position;
    protected String value;

    /**
     * Example: flags 3 allows single quotes and unquoted text; bits 4 and 16 are not read here.
     */
    public JsonScannerBase(int flags) {
        allowSingleQuote = (flags & 1) != 0;
        allowUnquoted = (flags & 2) != 0;
        ignoreControlChars = (flags & 8) != 0;
        skipNumberCheck = (flags & 32) != 0;
    }

    /** Moves to the next character of the input, or to EOI. */
    protected abstract void next() throws IOException;

    protected abstract Object scanNumber(boolean[] stop) throws JsonScanException, IOException;

    protected abstract void scanString() throws JsonScanException, IOException;

    protected abstract void skipUntil(boolean[] stop) throws IOException;

    protected void skipDigits() throws IOException {
        while (current >= '0' && current <= '9') {
            next();
        }
    }

    /**
     * EOI is below ' ', so without the EOI test the loop would never end at the end of input;
     * every other control character counts as whitespace.
     */
    protected void skipSpaces() throws IOException {
        while (current <= ' ' && current != EOI) {
            next();
        }
    }

    protected void advanceTo(boolean[] stop) throws IOException {
        // Characters at or above '~' never stop the scan and are never used as an index, so stop
        // arrays need only '~' entries.
        while (current != EOI && !(current < '~' && stop[current])) {
            next();
        }
    }

    /** Rejects a number with a leading zero, such as 01 or -01. */
    protected void checkNumber() throws JsonScanException {
        // Example: -012 becomes 012 and is rejected, while 0.5 and -0 pass.
        String digits = value.startsWith("-") ? value.substring(1) : value;
        if (digits.length() > 1 && digits.charAt(0) == '0' && Character.isDigit(digits.charAt(1))) {
            throw new JsonScanException(position, 6, value);
        }
    }

    protected Number parseDecimal() throws JsonScanException {
        if (!skipNumberCheck) {
            checkNumber();
        }
        // Text of up to 18 characters, sign and point included, becomes a Double; longer text
        // becomes an exact BigDecimal. The length is measured before trimming.
        return value.length() > 18 ? new BigDecimal(value.trim()) : Double.valueOf(value.trim());
    }

    protected Number parseInteger(String text) throws JsonScanException {
        // checkNumber checks the value field, not the text passed in.
        if (!skipNumberCheck) {
            checkNumber();
        }
        BigInteger number = new BigInteger(text.trim());
        // Example: 2147483647 has 31 bits and returns an Integer; 2147483648 has 32 bits and
        // returns a Long; values of 64 bits or more stay BigInteger.
        if (number.bitLength() < 32) {
            return number.intValue();
        }
        return number.bitLength() < 64 ? (Number) number.longValue() : number;
    }

    /** Rejects control characters in a string that holds no escapes. */
    protected void checkPlainString() throws JsonScanException {
        if (ignoreControlChars) {
            return;
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < ' ') {
                // The offset reported is position plus the character's index in value.
                throw new JsonScanException(position + i, 0, value.charAt(i));
            }
        }
    }

    /** Reads a quoted string that holds escapes, from its opening quote, into value. */
    protected void readEscapedString() throws JsonScanException, IOException {
        // The opening character is kept, so the string closes only on the same kind of quote.
        char quote = current;
        for (;;) {
            next();
            char c = current;
            if (c == EOI) {
                // The input ended inside the string.
                throw new JsonScanException(position - 1, 3, null);
            } else if (c == quote) {
                // Steps past the closing quote, so current is the first character after the
                // string.
                next();
                // value takes the whole buffer, so the buffer must be empty on entry.
                value = buffer.toString();
                return;
            } else if (c == '\\') {
                next();
                switch (current) {
                    case 't': buffer.append('\t'); break;
                    case 'r': buffer.append('\r'); break;
                    case 'n': buffer.append('\n'); break;
                    case 'f': buffer.append('\f'); break;
                    case 'b': buffer.append('\b'); break;
                    case 'u': buffer.append(readHex(4)); break;
                    case 'x': buffer.append(readHex(2)); break;
                    // Any other escaped character stands for itself, for example \" or \\.
                    default: buffer.append(current); break;
                }
            } else if (c < ' ' && !ignoreControlChars) {
                throw new JsonScanException(position, 0, c);
            } else {
                buffer.append(c);
            }
        }
    }

    private char readHex(int count) throws JsonScanException, IOException {
        int code = 0;
        for (int i = 0; i < count; i++) {
            next();
            int digit = Character.digit(current, 16);
            if (digit < 0) {
                throw new JsonScanException(position, 4, current);
            }
            code = code * 16 + digit;
        }
        return (char) code;
    }

    /** Growing character buffer; size is the index of the last character, -1 when empty. */
    protected static final class CharBuffer {
        private char[] chars = new char[32];
        int size = -1;

        void append(char c) {
            // size grows before the write; when it reaches capacity the array doubles, so the 33rd
            // character grows it from 32 to 64.
            if (++size == chars.length) {
                chars = java.util.Arrays.copyOf(chars, chars.length * 2);
            }
            chars[size] = c;
        }

        @Override
        public String toString() {
            // Copies size + 1 characters, so an empty buffer gives an empty string.
            return new String(chars, 0, size + 1);
        }
    }
}
